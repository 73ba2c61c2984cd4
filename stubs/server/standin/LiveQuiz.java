// Part of the API stand-in (see ApiStandIn): the live quiz on a schedule: timing, questions, answers, retries, chat and share.
package standin;

final class LiveQuiz {

    static void register(ApiStandIn api) {
    }
}
