// Part of the API stand-in (see ApiStandIn): daily missions, coin exchange and watched ads.
package standin;

final class Missions {

    static void register(ApiStandIn api) {
    }
}
