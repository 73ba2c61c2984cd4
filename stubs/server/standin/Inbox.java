// Part of the API stand-in (see ApiStandIn): the inbox: list, read and delete.
package standin;

final class Inbox {

    static void register(ApiStandIn api) {
    }
}
