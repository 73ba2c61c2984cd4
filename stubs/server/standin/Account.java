// Part of the API stand-in (see ApiStandIn): coupons, coin history, profile edits and content pages.
package standin;

import standin.ApiStandIn.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Account {

    /** Coupons a new player starts with: more than one page of ten. */
    static final int SEED_COUPONS = 12;

    /** Seed history: description, amount, coin type, GAIN or LOSS. */
    private static final Object[][] SEED_HISTORY = {
            {"Bonus pendaftaran", 100, "SILVER", "GAIN"},
            {"Login harian", 10, "SILVER", "GAIN"},
            {"Misi tonton iklan", 5, "SILVER", "GAIN"},
            {"Hadiah live quiz", 50, "GOLD", "GAIN"},
            {"Login harian", 10, "SILVER", "GAIN"},
            {"Mini game", 5, "SILVER", "GAIN"},
            {"Bagikan live quiz", 5, "SILVER", "GAIN"},
            {"Login harian", 10, "SILVER", "GAIN"},
            {"Hadiah live quiz", 25, "GOLD", "GAIN"},
            {"Misi tonton iklan", 5, "SILVER", "GAIN"},
            {"Login harian", 10, "SILVER", "GAIN"},
            {"Tukar voucher pulsa", 40, "SILVER", "LOSS"},
            {"Tukar koin emas", 20, "GOLD", "LOSS"},
    };

    /** The content pages by key (content/get-content/{key}), as HTML. */
    static final Map<String, Object> CONTENT = ApiStandIn.map("TERM_AND_CONDITIONS",
            "<h1>Syarat dan Ketentuan</h1><p>Koin yang didapat dari kuis tidak dapat diuangkan.</p>");

    private final Map<String, List<Map<String, Object>>> couponsByUser = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> historyByUser = new HashMap<>();
    /** The gold and silver balance a user's history last accounted for. */
    private final Map<String, int[]> seenBalance = new HashMap<>();

    static void register(ApiStandIn api) {
        Account account = new Account();
        api.on("GET", "user/get-profile-coupon", call -> {
            account.coupons(call.user);
            return ApiStandIn.success(call.user.json());
        });
        api.on("PUT", "user/update-profile", call -> {
            User user = call.user;
            String phone = call.text("phoneNumber");
            if (phone != null && !phone.equals(user.phoneNumber)) {
                if (api.usersByPhone.containsKey(phone)) {
                    return ApiStandIn.error("Nomor handphone sudah terdaftar");
                }
                api.usersByPhone.remove(user.phoneNumber);
                user.phoneNumber = phone;
                api.usersByPhone.put(phone, user);
            }
            user.fullName = orKeep(call.text("fullName"), user.fullName);
            user.email = orKeep(call.text("email"), user.email);
            user.address = orKeep(call.text("address"), user.address);
            user.province = orKeep(call.text("province"), user.province);
            user.city = orKeep(call.text("city"), user.city);
            user.district = orKeep(call.text("district"), user.district);
            user.subdistrict = orKeep(call.text("subdistrict"), user.subdistrict);
            user.postcode = orKeep(call.text("postcode"), user.postcode);
            return ApiStandIn.success(user.json());
        });
        api.on("GET", "user/coin-history", call -> {
            String type = call.query.get("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> entry : account.history(call.user)) {
                if (type == null || type.equals(entry.get("kind"))) {
                    items.add(entry);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> entry : ApiStandIn.page(items, call)) {
                page.add(ApiStandIn.map("description", entry.get("description"), "amount", entry.get("amount"),
                        "time", entry.get("time"), "coinType", entry.get("coinType")));
            }
            return ApiStandIn.success(ApiStandIn.map("items", page));
        });
        api.on("GET", "user/coupon-list", call -> {
            Map<String, Object> reply = ApiStandIn.success(null);
            reply.remove("data");
            reply.put("coupons", ApiStandIn.page(account.coupons(call.user), call));
            return reply;
        });
        api.on("GET", "content/get-content/{}", call -> {
            Object value = CONTENT.get(call.param);
            return value == null ? ApiStandIn.error("Konten tidak ditemukan")
                    : ApiStandIn.success(ApiStandIn.map("value", value));
        });
    }

    /**
     * The user's coupons, newest first. A new player gets the seed coupons; coupons other parts add to
     * User.coupons are issued here when the list is next asked for.
     */
    synchronized List<Map<String, Object>> coupons(User user) {
        List<Map<String, Object>> list = couponsByUser.computeIfAbsent(user.id, id -> {
            user.coupons += SEED_COUPONS;
            return new ArrayList<>();
        });
        while (list.size() < user.coupons) {
            int n = list.size() + 1;
            list.add(0, ApiStandIn.map("couponId", String.format("KPN-%s-%03d", user.id, n),
                    "date", String.format("2020-03-%02dT03:00:00.000Z", 1 + (n - 1) % 28)));
        }
        return list;
    }

    /**
     * The user's coin history, newest first: the seed entries, then one entry for each change of the
     * gold or silver balance since the history was last asked for.
     */
    synchronized List<Map<String, Object>> history(User user) {
        List<Map<String, Object>> list = historyByUser.computeIfAbsent(user.id, id -> {
            List<Map<String, Object>> seed = new ArrayList<>();
            for (int i = 0; i < SEED_HISTORY.length; i++) {
                Object[] e = SEED_HISTORY[i];
                seed.add(0, entry((String) e[0], (Integer) e[1], (String) e[2], (String) e[3],
                        String.format("2020-03-%02dT02:30:00.000Z", i + 1)));
            }
            return seed;
        });
        int[] seen = seenBalance.computeIfAbsent(user.id, id -> new int[]{user.gold, user.silver});
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = iso.format(new Date());
        if (user.gold != seen[0]) {
            int diff = user.gold - seen[0];
            list.add(0, entry("Perubahan Gold Coin", Math.abs(diff), "GOLD", diff > 0 ? "GAIN" : "LOSS", now));
        }
        if (user.silver != seen[1]) {
            int diff = user.silver - seen[1];
            list.add(0, entry("Perubahan Silver Coin", Math.abs(diff), "SILVER", diff > 0 ? "GAIN" : "LOSS", now));
        }
        seen[0] = user.gold;
        seen[1] = user.silver;
        return list;
    }

    private static Map<String, Object> entry(String description, int amount, String coinType, String kind, String time) {
        return ApiStandIn.map("description", description, "amount", amount, "time", time, "coinType", coinType,
                "kind", kind);
    }

    private static String orKeep(String value, String current) {
        return value == null ? current : value;
    }
}
