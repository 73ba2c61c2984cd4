// Part of the API stand-in (see ApiStandIn): the main screen's coins, inbox count, daily login, Home banners and the live-quiz schedule.
package standin;

final class MainScreen {

    static void register(ApiStandIn api) {
    }
}
