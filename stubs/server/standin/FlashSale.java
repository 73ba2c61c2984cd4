// Part of the API stand-in (see ApiStandIn): flash-sale sessions, items, joins and winners.
package standin;

import standin.ApiStandIn.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class FlashSale {

    static void register(ApiStandIn api) {
        // Today's two sessions (period ids 1 and 2) and their products; quotas go down as players join.
        List<Map<String, Object>> session1 = new ArrayList<>(Arrays.asList(
                item(101, "Tumbler Kopi", 3, "tumbler.png"),
                item(102, "Voucher Pulsa 50rb", 5, "pulsa.png")));
        List<Map<String, Object>> session2 = new ArrayList<>(Arrays.asList(
                item(201, "Headset Bluetooth", 2, "headset.png"),
                item(202, "Power Bank", 1, "powerbank.png")));
        List<Map<String, Object>> winners = new ArrayList<>(Arrays.asList(
                winner("Siti Rahayu", "Smartwatch", "2024-05-20", "SESSION_1"),
                winner("Agus Salim", "Speaker Mini", "2024-05-20", "SESSION_2")));

        // diffTime: how far the device clock runs ahead of the server's, in ms; this server keeps the same time.
        api.on("GET", "flashsale/today-schedule", call -> {
            Map<String, Object> reply = ApiStandIn.success(Arrays.asList(
                    ApiStandIn.map("id", 1, "name", "SESSION_1"),
                    ApiStandIn.map("id", 2, "name", "SESSION_2")));
            reply.put("diffTime", 0);
            return reply;
        });
        api.on("GET", "flashsale/today/details/{}", call -> {
            List<Map<String, Object>> items = call.param.equals("1") ? session1
                    : call.param.equals("2") ? session2 : new ArrayList<>();
            return ApiStandIn.success(ApiStandIn.map("items", ApiStandIn.page(items, call)));
        });
        // The app sends the session's id as flashSaleId and the chosen product's id as quantity.
        // One join costs 1 gold coin and takes 1 from the product's quota.
        api.on("POST", "flashsale/join", call -> {
            int sessionId = call.body.get("flashSaleId").getAsInt();
            int productId = call.body.get("quantity").getAsInt();
            List<Map<String, Object>> items = sessionId == 1 ? session1 : sessionId == 2 ? session2 : new ArrayList<>();
            User user = call.user;
            for (Map<String, Object> item : items) {
                if ((int) item.get("id") != productId) {
                    continue;
                }
                if ((int) item.get("quota") <= 0) {
                    return ApiStandIn.error("Kuota produk ini sudah habis");
                }
                if (user.gold < 1) {
                    return ApiStandIn.error("Gold coin kamu tidak mencukupi");
                }
                user.gold -= 1;
                item.put("quota", (int) item.get("quota") - 1);
                return ApiStandIn.success(null);
            }
            return ApiStandIn.error("Produk tidak ditemukan");
        });
        api.on("POST", "flashsale/winner-list", call ->
                ApiStandIn.success(ApiStandIn.map("user", ApiStandIn.page(winners, call))));
    }

    private static Map<String, Object> item(int id, String name, int quota, String image) {
        return ApiStandIn.map("id", id, "name", name, "quota", quota, "image", image);
    }

    private static Map<String, Object> winner(String fullName, String prize, String date, String period) {
        return ApiStandIn.map("user", ApiStandIn.map("fullName", fullName),
                "flashSaleProduct", ApiStandIn.map("name", prize,
                        "flashSale", ApiStandIn.map("date", date, "period", period)));
    }
}
