// Part of the API stand-in (see ApiStandIn): flash-sale sessions, items, joins and winners.
package standin;

final class FlashSale {

    static void register(ApiStandIn api) {
    }
}
