// Part of the API stand-in (see ApiStandIn): daily missions, coin exchange and watched ads. The other modules and
// the socket.io stand-in count the users' actions toward the day's missions with count().
package standin;

import standin.ApiStandIn.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Missions {

    /** Silver coins given for one gold coin. */
    static final int SILVER_PER_GOLD = 100;
    /** Silver coins given for one watched ad. */
    static final int AD_REWARD = 5;

    /** The day's quotas (model2.Quota types as util.Constants names them) and their limits. */
    private static final Object[][] LIMITS = {
            {"DAILY_LOGIN", 1},
            {"COIN_CONVERSION", 10},
            {"WATCH_AD", 5},
            {"REWARD_LIVE_QUIZ", 1},
            {"SHARE_LIVE_QUIZ", 1},
            {"MINI_GAME", 3},
    };

    static void register(ApiStandIn api) {
        api.on("GET", "user/daily-mission", call -> {
            Map<String, Integer> counts = counts(api, call.user);
            List<Object> quotas = new ArrayList<>();
            for (Object[] quota : LIMITS) {
                quotas.add(ApiStandIn.map("type", quota[0], "limit", quota[1], "count", counts.get(quota[0])));
            }
            return ApiStandIn.success(quotas);
        });

        // The conversion quota counts gold coins: at most 10 a day.
        api.on("POST", "user/convert-coin", call -> {
            int amount = call.body.get("amount").getAsInt();
            User user = call.user;
            Map<String, Integer> counts = counts(api, user);
            if (amount <= 0) {
                return ApiStandIn.error("Jumlah Gold Coin tidak valid");
            }
            if (user.gold < amount) {
                return ApiStandIn.error("Gold coin tidak mencukupi");
            }
            if (counts.get("COIN_CONVERSION") + amount > limit("COIN_CONVERSION")) {
                return ApiStandIn.error("Permintaan melebihi batas penukaran per hari");
            }
            user.gold -= amount;
            user.silver += amount * SILVER_PER_GOLD;
            counts.merge("COIN_CONVERSION", amount, Integer::sum);
            return ApiStandIn.success("Kamu telah menukarkan " + amount + " Gold Coin menjadi "
                    + amount * SILVER_PER_GOLD + " Silver Coin");
        });

        api.on("GET", "ads/watch", call -> {
            Map<String, Integer> counts = counts(api, call.user);
            if (counts.get("WATCH_AD") >= limit("WATCH_AD")) {
                return ApiStandIn.error("Batas menonton video hari ini sudah tercapai");
            }
            counts.merge("WATCH_AD", 1, Integer::sum);
            call.user.silver += AD_REWARD;
            return ApiStandIn.success("Kamu mendapatkan " + AD_REWARD + " Silver Coin");
        });
    }

    /** Counts one action of the user toward that mission of the day, up to its limit. */
    static void count(ApiStandIn api, User user, String type) {
        counts(api, user).merge(type, 1, (done, one) -> Math.min(done + one, limit(type)));
    }

    /** The user's counts of the day (Jakarta time). */
    private static Map<String, Integer> counts(ApiStandIn api, User user) {
        return api.missionCounts.computeIfAbsent(user.id + " " + MainScreen.today(), key -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Object[] quota : LIMITS) {
                counts.put((String) quota[0], 0);
            }
            return counts;
        });
    }

    private static int limit(String type) {
        for (Object[] quota : LIMITS) {
            if (quota[0].equals(type)) {
                return (Integer) quota[1];
            }
        }
        return 0;
    }
}
