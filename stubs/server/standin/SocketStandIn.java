// Stand-in for the game's live socket.io server (which cannot be had here), on netty-socketio 1.7.x: it speaks
// the socket.io 2.x protocol of the app's socket.io-client 1.0.0 (see service/SocketService). It answers the
// emits the app sends (mini-game exit; live-quiz join, answer, message, retry, exit, share; server time) with
// payloads shaped as SocketService reads them, records every emit it receives in `received`, and lets a test
// push the events the app listens to with push(event, json). Given the API stand-in, it lets in only
// connections whose "token" query parameter is a signed-in token, names chat lines after that user and counts
// a share toward that user's share mission, as the API stand-in's livequiz/share does.
// Tests start it in-process on a free localhost port and point the setting toraccino.socket.url at url().
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketStandIn {

    /** One emit the app sent: its event name and its payload as JSON (null when it carried none). */
    public static class Received {
        public final String event;
        public final String payload;

        Received(String event, String payload) {
            this.event = event;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return event + " " + payload;
        }
    }

    /** The emits SocketService can send. */
    static final String[] EMITS = {"mini-game-start-request", "mini-game-join-request",
            "mini-game-submit-answer-request", "mini-game-exit-request", "live-quiz-join-request",
            "live-quiz-submit-answer-request", "live-quiz-message-request", "live-quiz-retry-request",
            "live-quiz-exit-request", "live-quiz-share-request", "advertisement-watch-request",
            "update-server-time-request"};

    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** The live quiz's start time (UTC, the app's ISO pattern) sent on a join. */
    public volatile String liveStartTime = MiniGame.iso(System.currentTimeMillis() + 5 * 60 * 1000);
    public volatile List<String> dailyWinners = Arrays.asList("Budi", "Sari");
    /** When set, live-quiz joins are refused with this message. */
    public volatile String refuseJoin;
    /** Retries left; a retry past them is refused. */
    public volatile int retries = 1;

    private final ObjectMapper json = new ObjectMapper();
    private final SocketIOServer server;
    private final int port;

    public SocketStandIn(int port, ApiStandIn api) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        if (api != null) {
            config.setAuthorizationListener(data -> api.usersByToken.containsKey(data.getSingleUrlParam("token")));
        }
        server = new SocketIOServer(config);
        for (String event : EMITS) {
            server.addEventListener(event, Object.class, (client, data, ack) -> {
                received.add(new Received(event, data == null ? null : json.writeValueAsString(data)));
                answer(client, event, data, api);
            });
        }
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SocketStandIn socket = new SocketStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 3002, null);
        System.out.println("socket.io stand-in at " + socket.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }

    /** The number of connected clients. */
    public int clients() {
        return server.getAllClients().size();
    }

    /** Whether the app has sent this event. */
    public boolean got(String event) {
        return received.stream().anyMatch(r -> r.event.equals(event));
    }

    /** Sends an event to every connected client, with the JSON as its one argument (none when null). */
    public void push(String event, String jsonPayload) throws IOException {
        if (jsonPayload == null) {
            server.getBroadcastOperations().sendEvent(event);
        } else {
            server.getBroadcastOperations().sendEvent(event, json.readValue(jsonPayload, Object.class));
        }
    }

    private void answer(SocketIOClient client, String event, Object data, ApiStandIn api) {
        ApiStandIn.User user = user(client, api);
        switch (event) {
            case "mini-game-exit-request":
                client.sendEvent("mini-game-exit-response", ApiStandIn.map("status", "success"));
                break;
            case "live-quiz-join-request":
                client.sendEvent("live-quiz-join-response", refuseJoin != null
                        ? ApiStandIn.error(refuseJoin)
                        : ApiStandIn.success(ApiStandIn.map("startTime", liveStartTime, "dailyWinnerList", dailyWinners)));
                break;
            case "live-quiz-submit-answer-request":
                client.sendEvent("live-quiz-submit-answer-response", ApiStandIn.success(data));
                break;
            case "live-quiz-message-request":
                Map<String, Object> line = ApiStandIn.map("time", MiniGame.iso(System.currentTimeMillis()),
                        "message", ((Map<?, ?>) data).get("message"), "username", user == null ? "" : user.fullName);
                client.sendEvent("live-quiz-message-response", ApiStandIn.success(line));
                server.getBroadcastOperations().sendEvent("live-quiz-new-message", client, ApiStandIn.map("data", line));
                break;
            case "live-quiz-retry-request":
                if (retries > 0) {
                    retries--;
                    client.sendEvent("live-quiz-retry-question", ApiStandIn.map("status", "success"));
                } else {
                    client.sendEvent("live-quiz-retry-response",
                            ApiStandIn.map("status", "error", "data", "Kesempatan retry kamu sudah habis"));
                }
                break;
            case "live-quiz-exit-request":
                client.sendEvent("live-quiz-exit-response", ApiStandIn.map("status", "success"));
                break;
            case "live-quiz-share-request":
                if (user != null) {
                    Missions.count(api, user, "SHARE_LIVE_QUIZ");
                }
                client.sendEvent("live-quiz-share-response", ApiStandIn.map("status", "success"));
                break;
            case "update-server-time-request":
                client.sendEvent("update-server-time-response",
                        ApiStandIn.map("serverTime", MiniGame.iso(System.currentTimeMillis())));
                break;
            default:
                break;
        }
    }

    /** The signed-in user of the connection's "token", or null without the API stand-in. */
    private static ApiStandIn.User user(SocketIOClient client, ApiStandIn api) {
        return api == null ? null : api.usersByToken.get(client.getHandshakeData().getSingleUrlParam("token"));
    }
}
