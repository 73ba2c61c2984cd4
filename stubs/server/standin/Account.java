// Part of the API stand-in (see ApiStandIn): coupons, coin history, profile edits and content pages.
package standin;

final class Account {

    static void register(ApiStandIn api) {
    }
}
