// Part of the API stand-in (see ApiStandIn): voucher brands, their packages and orders paid in silver coins.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Vouchers {

    /** Brands as model2.Voucher ({name, items}); items as model2.CoinPackage. Transmart has no entry. */
    private static final Object[][] BRANDS = {
            {"Indomaret", new int[][]{{11, 500, 25000}, {12, 900, 50000}}},
            {"Alfamart Digital", new int[][]{{21, 500, 25000}}},
            {"Pulsa", new int[][]{{41, 250, 10000}, {42, 450, 20000}}},
    };

    static void register(ApiStandIn api) {
        api.on("POST", "reward/listBrandAndProduct", call -> {
            List<Object> vouchers = new ArrayList<>();
            for (Object[] brand : BRANDS) {
                List<Object> items = new ArrayList<>();
                for (int[] item : (int[][]) brand[1]) {
                    items.add(ApiStandIn.map("id", item[0], "inAppsPrice", item[1], "voucherAmount", item[2]));
                }
                vouchers.add(ApiStandIn.map("name", brand[0], "items", items));
            }
            return ApiStandIn.success(ApiStandIn.map("vouchers", vouchers));
        });

        api.on("POST", "reward/openorder", call -> {
            int[] item = find(call.body.get("voucherId").getAsInt());
            if (item == null) {
                return ApiStandIn.error("Voucher tidak ditemukan");
            }
            int quantity = call.body.has("quantity") ? call.body.get("quantity").getAsInt() : 1;
            if (call.user.silver < item[1] * quantity) {
                return ApiStandIn.error("Silver coin tidak mencukupi");
            }
            call.user.silver -= item[1] * quantity;
            return ApiStandIn.success(null);
        });
    }

    private static int[] find(int id) {
        for (Object[] brand : BRANDS) {
            for (int[] item : (int[][]) brand[1]) {
                if (item[0] == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
