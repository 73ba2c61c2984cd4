// Part of the API stand-in (see ApiStandIn): the main screen's coins, inbox count, daily login, Home banners and the live-quiz schedule.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class MainScreen {

    /** The Home slider's banners: status and image name; only "PUBLISH" ones are live. */
    private static final String[][] BANNERS = {
            {"PUBLISH", "banner-kuis-live.png"},
            {"DRAFT", "banner-draft.png"},
            {"PUBLISH", "banner-voucher.png"},
            {"PUBLISH", "banner-mini-game.png"},
            {"UNPUBLISH", "banner-lama.png"},
    };

    /** The live quiz opens for joining every four hours on the hour, Jakarta time. */
    private static final int EVERY_HOURS = 4;
    private static final TimeZone JAKARTA = TimeZone.getTimeZone("Asia/Jakarta");

    static void register(ApiStandIn api) {
        // The day (Jakarta time) each user last claimed the daily-login reward.
        Map<String, String> dailyClaimed = new ConcurrentHashMap<>();

        api.on("GET", "user/get-profile-coin", call -> ApiStandIn.success(ApiStandIn.map(
                "id", call.user.id,
                "silverCoinAmount", String.valueOf(call.user.silver),
                "goldCoinAmount", String.valueOf(call.user.gold))));
        api.on("GET", "user/get-profile-inbox", call -> ApiStandIn.success(ApiStandIn.map(
                "id", call.user.id,
                "userUnreadInboxCount", call.user.unreadInbox)));
        api.on("POST", "user/do-daily-login", call -> {
            String today = today();
            if (today.equals(dailyClaimed.put(call.user.id, today))) {
                return ApiStandIn.error("Kamu sudah mendapatkan bonus login hari ini");
            }
            call.user.silver += 10;
            Missions.count(api, call.user, "DAILY_LOGIN");
            return ApiStandIn.success("10");
        });
        api.on("GET", "banner/banner-list", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] banner : BANNERS) {
                items.add(ApiStandIn.map("status", banner[0], "link", banner[1]));
            }
            return ApiStandIn.map("status", "success", "message", "OK", "items", items);
        });
        api.on("GET", "livequiz/schedule", call -> {
            // Today's and tomorrow's openings (Jakarta days), sent as UTC times.
            Calendar at = Calendar.getInstance(JAKARTA);
            at.set(Calendar.HOUR_OF_DAY, 0);
            at.set(Calendar.MINUTE, 0);
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            List<Map<String, Object>> openings = new ArrayList<>();
            for (int i = 0; i < 48 / EVERY_HOURS; i++) {
                openings.add(ApiStandIn.map("openForJoinTime",
                        format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), at.getTime())));
                at.add(Calendar.HOUR_OF_DAY, EVERY_HOURS);
            }
            return ApiStandIn.map("status", "success", "message", "OK", "timeOffset", 0, "joinSchedules", openings);
        });
    }

    /** Today's date in Jakarta, the day the daily login and the missions count by. */
    static String today() {
        return format("yyyy-MM-dd", JAKARTA, new Date());
    }

    private static String format(String pattern, TimeZone zone, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
