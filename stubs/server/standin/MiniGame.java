// Part of the API stand-in (see ApiStandIn): the mini game: join, questions and answers.
package standin;

final class MiniGame {

    static void register(ApiStandIn api) {
    }
}
