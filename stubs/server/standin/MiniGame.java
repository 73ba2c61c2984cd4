// Part of the API stand-in (see ApiStandIn): the mini game: join, questions and answers.
// A player may join PLAYS times; each round asks the QUESTIONS in order, each open SECONDS long. A wrong or late
// answer ends the round; answering all of them right ends it with REWARD silver coins.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class MiniGame {

    public static final int PLAYS = 3;
    public static final int SECONDS = 10;
    static final int REWARD = 5;

    /** The seeded questions: text, options A to D, and the right letter (public so a test can pick an answer). */
    public static final String[][] QUESTIONS = {
            {"Ibu kota Indonesia adalah?", "Bandung", "Jakarta", "Surabaya", "Medan", "B"},
            {"Berapa hasil 7 x 8?", "56", "54", "64", "48", "A"},
            {"Hewan yang disebut raja hutan adalah?", "Gajah", "Harimau", "Singa", "Serigala", "C"},
    };

    /** One player's state: plays used, the open question's index (-1: no round) and its deadline. */
    private static final class Player {
        int plays;
        int question = -1;
        long deadline;
    }

    static void register(ApiStandIn api) {
        Map<String, Player> players = new ConcurrentHashMap<>();
        api.on("GET", "minigames/join", call -> {
            Player player = players.computeIfAbsent(call.user.id, id -> new Player());
            if (player.plays >= PLAYS) {
                return ApiStandIn.error("Kesempatan bermain Mini Game kamu hari ini sudah habis");
            }
            player.plays++;
            player.question = 0;
            Missions.count(api, call.user, "MINI_GAME");
            return ApiStandIn.success("Selamat bermain!");
        });
        api.on("GET", "minigames/question", call -> {
            Player player = players.get(call.user.id);
            if (player == null || player.question < 0) {
                return ApiStandIn.error("Kamu belum bergabung di Mini Game");
            }
            return ApiStandIn.success(question(player));
        });
        api.on("POST", "minigames/answer", call -> {
            Player player = players.get(call.user.id);
            if (player == null || player.question < 0) {
                return ApiStandIn.error("Kamu belum bergabung di Mini Game");
            }
            boolean late = System.currentTimeMillis() > player.deadline + 2000;
            if (late || !QUESTIONS[player.question][5].equals(call.text("submittedAnswer"))) {
                player.question = -1;
                return ApiStandIn.error(late ? "Waktu menjawab sudah habis" : "Jawaban kamu salah");
            }
            player.question++;
            if (player.question == QUESTIONS.length) {
                player.question = -1;
                call.user.silver += REWARD;
                return ApiStandIn.success(ApiStandIn.map("isComplete", true));
            }
            return ApiStandIn.success(question(player));
        });
    }

    /** The open question as model.event.QuestionDetail reads it; the times are UTC in the app's ISO pattern. */
    private static Map<String, Object> question(Player player) {
        String[] current = QUESTIONS[player.question];
        long now = System.currentTimeMillis();
        player.deadline = now + SECONDS * 1000L;
        return ApiStandIn.map("questionNumber", player.question + 1, "question", current[0],
                "answerA", current[1], "answerB", current[2], "answerC", current[3], "answerD", current[4], "isComplete", false,
                "startTime", iso(now), "endTime", iso(player.deadline), "serverTime", iso(now));
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
