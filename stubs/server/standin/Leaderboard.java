// Part of the API stand-in (see ApiStandIn): the leaderboards and the hall of fame.
package standin;

final class Leaderboard {

    static void register(ApiStandIn api) {
    }
}
