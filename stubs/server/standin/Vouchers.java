// Part of the API stand-in (see ApiStandIn): voucher brands, their packages and orders paid in silver coins.
package standin;

final class Vouchers {

    static void register(ApiStandIn api) {
    }
}
