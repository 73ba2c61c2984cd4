// Part of the API stand-in (see ApiStandIn): the live quiz on a schedule: timing, questions, answers, retries, chat and share.
// One show per stand-in, starting a minute after it starts. Question texts, options and the correct answer go
// out encrypted as the app decodes them (AES/ECB/PKCS5, key = first 16 bytes of SHA-256 of the key name, Base64).
// Answering every question right earns REWARD silver coins.
package standin;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.ApiStandIn.User;

final class LiveQuiz {

    static final String QUESTION_KEY = "YOUR_QUESTION_KEY";
    static final String ANSWER_KEY = "YOUR_DECRYPTION_KEY";
    /** Silver coins for answering every question right, as the app's success dialog tells. */
    static final int REWARD = 2000;

    /** Question, options A-D, correct letter. */
    static final String[][] QUESTIONS = {
            {"Ibu kota Indonesia adalah?", "Bandung", "Jakarta", "Surabaya", "Medan", "B"},
            {"Berapa hasil 7 x 8?", "54", "58", "56", "64", "C"},
            {"Planet terbesar di tata surya?", "Jupiter", "Mars", "Bumi", "Venus", "A"},
            {"Warna campuran biru dan kuning?", "Ungu", "Oranye", "Merah", "Hijau", "D"},
            {"Hewan yang disebut raja hutan?", "Gajah", "Singa", "Harimau", "Kuda", "B"},
            {"Jumlah hari dalam seminggu?", "Lima", "Enam", "Tujuh", "Delapan", "C"},
    };

    /** One player's state in the show. */
    static final class Player {
        final Map<Integer, String> answers = new LinkedHashMap<>();
        int correct;
        Integer wrongAt;
        boolean out;
        boolean retried;
        int chatSeen;
    }

    final Map<String, Player> players = new ConcurrentHashMap<>();
    final int[] answered = new int[QUESTIONS.length + 1];
    final int[] answeredRight = new int[QUESTIONS.length + 1];
    final List<Map<String, Object>> chats = new ArrayList<>();
    final List<String> chatAuthors = new ArrayList<>();
    final long showStart = System.currentTimeMillis() + 60_000;

    static void register(ApiStandIn api) {
        new LiveQuiz().serve(api);
    }

    private void serve(ApiStandIn api) {
        chat("0", "Rina", "Semangat semuanya!");
        chat("0", "Agus", "Siap jawab benar semua");

        api.on("GET", "livequiz/question/timing", call -> {
            player(call.user);
            return ApiStandIn.success(timing());
        });
        api.on("GET", "livequiz/question/{}", call -> {
            int n = number(call.param);
            if (n < 1) {
                return ApiStandIn.error("Pertanyaan tidak ditemukan");
            }
            player(call.user);
            String[] q = QUESTIONS[n - 1];
            return ApiStandIn.success(ApiStandIn.map(
                    "questionNumber", n,
                    "question", encrypt(q[0], QUESTION_KEY),
                    "answerA", encrypt(q[1], QUESTION_KEY),
                    "answerB", encrypt(q[2], QUESTION_KEY),
                    "answerC", encrypt(q[3], QUESTION_KEY),
                    "answerD", encrypt(q[4], QUESTION_KEY),
                    "isComplete", false,
                    "startTime", iso(questionStart(n)),
                    "endTime", iso(questionStart(n) + 10_000),
                    "serverTime", iso(System.currentTimeMillis())));
        });
        api.on("POST", "livequiz/answer/{}", call -> {
            int n = number(call.param);
            Player player = player(call.user);
            if (n < 1) {
                return ApiStandIn.error("Pertanyaan tidak ditemukan");
            }
            if (player.out) {
                return ApiStandIn.error("Kamu sudah tidak bisa menjawab");
            }
            String answer = call.text("answer") == null ? "" : call.text("answer");
            String right = QUESTIONS[n - 1][5];
            synchronized (this) {
                player.answers.put(n, answer);
                answered[n]++;
                if (right.equals(answer)) {
                    player.correct++;
                    answeredRight[n]++;
                    if (player.correct == QUESTIONS.length) {
                        call.user.silver += REWARD;
                        Missions.count(api, call.user, "REWARD_LIVE_QUIZ");
                    }
                } else {
                    player.wrongAt = n;
                    player.out = true;
                }
            }
            return ApiStandIn.success(ApiStandIn.map("answer", encrypt(right, ANSWER_KEY)));
        });
        api.on("POST", "livequiz/retry/{}", call -> {
            int n = number(call.param);
            Player player = player(call.user);
            if (player.wrongAt == null || player.wrongAt != n) {
                return ApiStandIn.error("Tidak ada jawaban yang bisa diulang");
            }
            if (player.retried) {
                return ApiStandIn.error("Kesempatan ulang sudah dipakai");
            }
            if (call.user.gold < n) {
                return ApiStandIn.error("Gold Coin kamu tidak cukup");
            }
            call.user.gold -= n;
            player.retried = true;
            player.wrongAt = null;
            player.out = false;
            return ApiStandIn.success(null);
        });
        api.on("POST", "livequiz/chat", call -> {
            Player player = player(call.user);
            JsonElement sent = call.body == null ? null : call.body.get("chats");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement line : sent.getAsJsonArray()) {
                    JsonElement message = line.getAsJsonObject().get("message");
                    if (message != null && !message.isJsonNull() && !message.getAsString().isEmpty()) {
                        chat(call.user.id, call.user.fullName, message.getAsString());
                    }
                }
            }
            List<Map<String, Object>> news = new ArrayList<>();
            synchronized (this) {
                for (int i = player.chatSeen; i < chats.size(); i++) {
                    if (!chatAuthors.get(i).equals(call.user.id)) {
                        news.add(chats.get(i));
                    }
                }
                player.chatSeen = chats.size();
            }
            return ApiStandIn.success(ApiStandIn.map("messages", news, "playerCount", players.size()));
        });
        api.on("GET", "livequiz/share", call -> {
            player(call.user);
            Missions.count(api, call.user, "SHARE_LIVE_QUIZ");
            return ApiStandIn.success(null);
        });
    }

    /** The show's timeline as a QuizSession. */
    private Map<String, Object> timing() {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (int n = 1; n <= QUESTIONS.length; n++) {
            questions.add(ApiStandIn.map("startTime", iso(questionStart(n)), "endTime", iso(questionStart(n) + 10_000)));
        }
        long calculate = questionStart(QUESTIONS.length) + 40_000;
        return ApiStandIn.map(
                "startTime", iso(showStart),
                "startVideoTime", iso(showStart + 60_000),
                "questions", questions,
                "calculateTime", iso(calculate),
                "endTime", iso(calculate + 60_000),
                "callServerTime", 10,
                "dayOffset", 0);
    }

    private long questionStart(int n) {
        return showStart + 60_000 + n * 60_000L;
    }

    private Player player(User user) {
        return players.computeIfAbsent(user.id, id -> new Player());
    }

    private synchronized void chat(String authorId, String username, String message) {
        chats.add(ApiStandIn.map("time", iso(System.currentTimeMillis()), "message", message, "username", username));
        chatAuthors.add(authorId);
    }

    private static int number(String param) {
        try {
            int n = Integer.parseInt(param);
            return n >= 1 && n <= QUESTIONS.length ? n : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String encrypt(String text, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
