// Part of the API stand-in (see ApiStandIn): the leaderboards and the hall of fame.
// The daily board (type=DAILY) and the all-time board (no type) are seeded players plus the asking user
// once they hold silver coins; a user without silver is not ranked (rank 0, amount 0). Both are paged
// by limit/offset; another type is an error.
package standin;

import standin.ApiStandIn.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Leaderboard {

    /** The seeded players of the daily board: 23, so it has three pages of 10. */
    private static final String[] DAILY_NAMES = {"Andi", "Bayu", "Citra", "Dewi", "Eko", "Fajar", "Gita", "Hadi",
            "Intan", "Joko", "Kartika", "Lukman", "Maya", "Nanda", "Oki", "Putri", "Rudi", "Sari", "Tono", "Umar",
            "Vina", "Wati", "Yusuf"};
    /** The seeded players of the all-time board. */
    private static final String[] ALLTIME_NAMES = {"Rina", "Slamet", "Tuti", "Wahyu", "Yanti"};

    private static final Object[][] GRAND_WINNERS = {
            {"Agus Salim", "Motor Honda Beat", "2020-02-29T13:00:00.000Z"},
            {"Budi Santoso", "Emas 10 gram", "2020-02-22T13:00:00.000Z"},
            {"Cahya Putri", "Emas 5 gram", "2020-02-15T13:00:00.000Z"}};
    /** The daily winners' dates are sent ready to show: the app prints them unchanged. */
    private static final Object[][] DAILY_WINNERS = {
            {"Dimas Pratama", "01/03/2020"},
            {"Endah Lestari", "29/02/2020"}};

    static void register(ApiStandIn api) {
        api.on("GET", "leaderboard/leaderboard-list", call -> {
            String type = call.query.get("type");
            if (type != null && !type.equals("DAILY")) {
                return ApiStandIn.error("Tipe leaderboard tidak dikenal");
            }
            boolean daily = type != null;
            List<Map<String, Object>> board = new ArrayList<>();
            String[] names = daily ? DAILY_NAMES : ALLTIME_NAMES;
            int top = daily ? 500 : 90000;
            for (int i = 0; i < names.length; i++) {
                board.add(ApiStandIn.map("fullName", names[i], "silverCoinAmount", top - i * (top / 50)));
            }
            User user = call.user;
            Map<String, Object> own = ApiStandIn.map("fullName", user.fullName, "silverCoinAmount", user.silver);
            if (user.silver > 0) {
                board.add(own);
            }
            board.sort((a, b) -> (Integer) b.get("silverCoinAmount") - (Integer) a.get("silverCoinAmount"));
            int rank = 0;
            for (int i = 0; i < board.size(); i++) {
                board.get(i).put("rank", i + 1);
                if (board.get(i) == own) {
                    rank = i + 1;
                }
            }
            return ApiStandIn.success(ApiStandIn.map("items", ApiStandIn.page(board, call), "date", now(),
                    "rank", rank, "silverCoinAmount", user.silver));
        });
        api.on("GET", "hall-of-fame/grand-prize-winner-list", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] winner : GRAND_WINNERS) {
                items.add(ApiStandIn.map("fullName", winner[0], "prize", winner[1], "date", winner[2]));
            }
            return ApiStandIn.success(ApiStandIn.map("items", items));
        });
        api.on("GET", "hall-of-fame/daily-winner-list", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] winner : DAILY_WINNERS) {
                items.add(ApiStandIn.map("fullName", winner[0], "date", winner[1]));
            }
            return ApiStandIn.success(ApiStandIn.map("items", items));
        });
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
