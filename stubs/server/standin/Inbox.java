// Part of the API stand-in (see ApiStandIn): the inbox: list, read and delete.
// Each user starts with a few messages (newest first); reading or deleting an unread one lowers
// User.unreadInbox, which the profile replies carry as "userUnreadInboxCount".
package standin;

import standin.ApiStandIn.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Inbox {

    private static final Map<User, List<Map<String, Object>>> INBOXES = Collections.synchronizedMap(new WeakHashMap<>());
    private static int nextId = 1;

    static void register(ApiStandIn api) {
        api.on("GET", "user/inbox", call -> ApiStandIn.success(ApiStandIn.map("items", ApiStandIn.page(of(call.user), call))));
        api.on("POST", "user/read-inbox", call -> {
            Map<String, Object> message = find(call.user, call.text("id"));
            if (message == null) {
                return ApiStandIn.error("Pesan tidak ditemukan");
            }
            if (!"READ".equals(message.get("status"))) {
                message.put("status", "READ");
                call.user.unreadInbox--;
            }
            return ApiStandIn.success(null);
        });
        api.on("POST", "user/delete-inbox", call -> {
            Map<String, Object> message = find(call.user, call.text("id"));
            if (message == null) {
                return ApiStandIn.error("Pesan tidak ditemukan");
            }
            of(call.user).remove(message);
            if (!"READ".equals(message.get("status"))) {
                call.user.unreadInbox--;
            }
            return ApiStandIn.success(null);
        });
    }

    /** Fills a new user's inbox; called when the user is made. */
    static void seed(User user) {
        add(user, "Selamat Datang", "Selamat datang! Ikuti Live Quiz setiap hari dan kumpulkan koin.", "2020-02-20T03:00:00.000Z", "READ");
        send(user, "Misi Harian", "Selesaikan misi harian untuk mendapat Silver Coin tambahan.", "2020-02-25T02:00:00.000Z");
        send(user, "Voucher", "Tukarkan Silver Coin kamu dengan voucher belanja.", "2020-02-28T04:00:00.000Z");
        send(user, "Live Quiz - Hadiah", "Selamat, kamu memenangkan hadiah Live Quiz!", "2020-03-01T06:00:00.000Z");
    }

    /** Puts a new unread message at the top of the user's inbox (other modules deliver through this). */
    public static void send(User user, String title, String description, String createdAt) {
        add(user, title, description, createdAt, "UNREAD");
        user.unreadInbox++;
    }

    private static void add(User user, String title, String description, String createdAt, String status) {
        of(user).add(0, ApiStandIn.map("_id", "inbox-" + nextId++, "title", title, "description", description,
                "createdAt", createdAt, "status", status));
    }

    /** The user's messages, newest first. */
    public static List<Map<String, Object>> of(User user) {
        return INBOXES.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, Object> find(User user, String id) {
        synchronized (of(user)) {
            for (Map<String, Object> message : of(user)) {
                if (message.get("_id").equals(id)) {
                    return message;
                }
            }
        }
        return null;
    }
}
