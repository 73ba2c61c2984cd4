/*
 * Keeps one Socket.IO connection open for the life of the service and bridges it to EventBus in
 * both directions. onCreate builds the socket with the stored token, connects, attaches an Emitter
 * listener to each server event and only then registers with EventBus, so sendRequest cannot run
 * before the socket exists. sendRequest turns each posted SocketRequest into an outgoing emit
 * chosen by its numeric code. Each listener parses its server payload and posts a typed event
 * (questions, chat lines, counts, results) for subscribers elsewhere, and timestamps are reparsed
 * as UTC and reformatted in GMT+7. onDestroy undoes the setup: it unregisters, detaches every
 * listener and disconnects.
 */
package com.privolor.toraccino.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.privolor.toraccino.model.event.ChatMessage;
import com.privolor.toraccino.model.event.GameOverEvent;
import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.JoinLiveEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.PlayerCountEvent;
import com.privolor.toraccino.model.event.ServerTimeEvent;
import com.privolor.toraccino.model.event.PlayerOutEvent;
import com.privolor.toraccino.model.event.MiniAnswerSuccessEvent;
import com.privolor.toraccino.model.event.QuestionDetail;
import com.privolor.toraccino.model.event.SocketRequest;
import com.privolor.toraccino.model.event.TextPair;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.QuestionAnswerEvent;
import com.privolor.toraccino.model.event.RetryQuestionEvent;
import com.privolor.toraccino.model.event.RetryResponseEvent;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.Constants;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketService extends Service {

    /**
     * Built as the http scheme, "://", then Constants.socketHost as the authority, with no path or
     * query; onCreate connects through its own URL expression rather than this constant.
     */
    public static final String BASE_URL = new Uri.Builder()
            .scheme("http")
            .authority(Constants.socketHost)
            .build().toString();
    /**
     * Maps the chat "data" object onto ChatMessage by matching JSON keys to field names; used by
     * both chat listeners.
     */
    private Gson gson = new Gson();
    /**
     * Overwritten by whichever listener fires, at the start of its call; each listener reads it
     * only within that same call.
     */
    private JSONObject payload;
    public SocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh LocalBinder is returned on every bind. It declares no methods, so a bound client
        // gets a connection that keeps the service alive but no handle to call into it.
        return new LocalBinder();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * EventBus calls this on one of its background threads (ASYNC), so emits happen off the main
     * thread. sticky = true means that register() in onCreate also delivers the last SocketRequest
     * posted sticky before the service existed. Codes without an answer payload (1, 3, 4, 5, 7, 9,
     * 10, 11, 12) emit their event with an empty argument array.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void sendRequest(SocketRequest socketRequest){
        switch (socketRequest.code){
            // Builds {"questionNumber": total, "submittedAnswer": label} from the request; for
            // example, total 3 and label "B" send questionNumber 3 and submittedAnswer "B".
            case 2:
                Log.d("Logging-submit",socketRequest.total + " " + socketRequest.label);
                int total = socketRequest.total;
                String answer = socketRequest.label;

                JSONObject submitObject = new JSONObject();
                try {
                    submitObject.put("questionNumber",total);
                    submitObject.put("submittedAnswer",answer);
                    Log.d("logging - submit",submitObject.toString());
                    this.socket.emit("mini-game-submit-answer-request",
                            submitObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("logging - submit",e.toString());
                }

                break;
            case 1:
                this.socket.emit("mini-game-start-request",new Object[0]);
                break;
            // Same body shape as code 2, but sent as a live-quiz answer; the request's total
            // carries the question number here too.
            case 6:
                int liveQuestionNumber = socketRequest.total;
                String liveAnswer = socketRequest.label;

                JSONObject answerObject = new JSONObject();
                try {
                    answerObject.put("questionNumber",liveQuestionNumber);
                    answerObject.put("submittedAnswer",liveAnswer);
                    Log.d("loggings",answerObject.toString());
                    this.socket.emit("live-quiz-submit-answer-request",
                            answerObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only the request's detail text is sent, as the "message" key; total and label are
            // ignored for this code.
            case 8:
                String chatText = socketRequest.detail;

                    JSONObject messageObject = new JSONObject();
                    try {
                        messageObject.put("message",chatText);
                        this.socket.emit("live-quiz-message-request",
                                messageObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                break;
            // Dropping the sticky copy before emitting stops a later register() (for example a new
            // service instance) from receiving the same join again. The other codes do not remove
            // their sticky copy here.
            case 4:

                // The join is posted sticky: it waits for a service created after the screen resumed.
                EventBus.getDefault().removeStickyEvent(socketRequest);
                this.socket.emit("live-quiz-join-request",new Object[0]);
                break;
            case 5:
                Log.d("Logging","tryReqlive");
                this.socket.emit("live-quiz-retry-request",new Object[0]);
                break;
            case 7:
                this.socket.emit("live-quiz-exit-request",new Object[0]);
                break;
            case 3:
                Log.d("Logging","exitMini");
                this.socket.emit("mini-game-exit-request",new Object[0]);
                break;
            case 9:
                this.socket.emit("live-quiz-share-request",new Object[0]);
                break;
            case 12:
                this.socket.emit("mini-game-join-request",new Object[0]);
                break;
            case 10:
                this.socket.emit("advertisement-watch-request",new Object[0]);
                break;
            case 11:
                this.socket.emit("update-server-time-request",new Object[0]);
                break;
            // Unknown codes emit nothing but still reach the log line below.
            default:
                break;
        }
        Log.d("sendoperation",String.valueOf(socketRequest.code));
    }
    /**
     * Created while the service is being constructed, so it binds to the Looper of that thread
     * (the main thread for an Android service).
     */
    private Handler handler = new Handler();
    private Runnable idleTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Assigned only in onCreate. If the URL fails to parse it stays null, but EventBus
     * registration is skipped too, so sendRequest is never invoked.
     */
    private Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();

        // AppPreferences.init has to run before AppPreferences.getToken below reads the stored
        // token.
        AppPreferences.init(this);
        try {
            IO.Options opt = new IO.Options();
            // The token travels as a handshake query parameter, so the server sees it on connect
            // before any event is exchanged.
            opt.query = "token="+AppPreferences.getToken();
            // With websocket as the only transport and upgrade off, the client neither starts with
            // HTTP polling nor switches transports later.
            opt.transports = new String[]{"websocket"};
            opt.upgrade = false;
            // The socket URL is a setting; the default is the placeholder host.
            socket = IO.socket(System.getProperty("toraccino.socket.url", "http://203.0.113.10:3002"), opt);
            // connect() returns at once and the handshake continues in the background; the
            // listeners are attached right after it.
            socket.connect();

            //Mini Game
            socket.off("mini-game-join-response",miniStartListener);
            socket.off("mini-game-start-response",miniStartListener);
            socket.off("mini-game-question",miniQuestionListener);
            socket.off("mini-game-game-success",miniSuccessListener);
            socket.off("mini-game-game-over",miniGameOverListener);
            socket.off("mini-game-answer-result",miniAnswerListener);

            //Live Quiz
            socket.off("live-quiz-game-over",liveGameOverListener);
            socket.off("live-quiz-game-success",liveSuccessListener);
            socket.off("live-quiz-retry-response",liveRetryListener);
            socket.off("live-quiz-submit-answer-response",liveSubmitListener);
            socket.off("live-quiz-question",liveQuestionListener);
            socket.off("live-quiz-new-message",newMessageListener);
            socket.off("live-quiz-message-response",messageResponseListener);
            socket.off("live-quiz-exit-response",liveExitListener);
            socket.off("live-quiz-join-response",liveJoinListener);
            socket.off("live-quiz-retry-question",liveRetryQuestionListener);
            socket.off("live-quiz-question-answer",questionAnswerListener);
            socket.off("live-quiz-player-count",playerCountListener);
            socket.off("update-server-time-response",serverTimeListener);
            socket.off("live-quiz-start-video",startVideoListener);
            socket.off("live-quiz-stop-response",liveStopListener);

            // Register listeners
            socket.on("mini-game-start-response",miniStartListener);
            socket.on("mini-game-question",miniQuestionListener);
            socket.on("mini-game-game-over",miniGameOverListener);
            socket.on("mini-game-game-success",miniSuccessListener);
            socket.on("mini-game-answer-result",miniAnswerListener);

            //Live Quiz
            socket.on("live-quiz-game-over",liveGameOverListener);
            socket.on("live-quiz-game-success",liveSuccessListener);
            socket.on("live-quiz-retry-response",liveRetryListener);
            socket.on("live-quiz-submit-answer-response",liveSubmitListener);
            socket.on("live-quiz-question",liveQuestionListener);
            socket.on("live-quiz-new-message",newMessageListener);
            socket.on("live-quiz-message-response",messageResponseListener);
            socket.on("live-quiz-exit-response",liveExitListener);
            socket.on("live-quiz-join-response",liveJoinListener);
            socket.on("live-quiz-retry-question",liveRetryQuestionListener);
            socket.on("live-quiz-question-answer",questionAnswerListener);
            socket.on("live-quiz-player-count",playerCountListener);
            socket.on("update-server-time-response",serverTimeListener);
            socket.on("live-quiz-start-video",startVideoListener);
            // mini-game-join-response shares miniStartListener with mini-game-start-response, so
            // subscribers receive the same TextPair for either event.
            socket.on("mini-game-join-response", miniStartListener);
            socket.on("live-quiz-stop-response",liveStopListener);

            // Binding
            EventBus.getDefault().register(this);
            handler.removeCallbacks(idleTask);
            handler.post(idleTask);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new SocketRequest deliveries before the listeners are detached
        // and the socket is closed.
        EventBus.getDefault().unregister(this);

        // This mirrors the off list in onCreate, including mini-game-join-response, so no listener
        // keeps the destroyed service reachable from the socket.
        socket.off("mini-game-join-response",miniStartListener);
        socket.off("mini-game-start-response",miniStartListener);
        socket.off("mini-game-question",miniQuestionListener);
        socket.off("mini-game-game-success",miniSuccessListener);
        socket.off("mini-game-game-over",miniGameOverListener);
        socket.off("mini-game-answer-result",miniAnswerListener);

        //Live Quiz
        socket.off("live-quiz-game-over",liveGameOverListener);
        socket.off("live-quiz-game-success",liveSuccessListener);
        socket.off("live-quiz-retry-response",liveRetryListener);
        socket.off("live-quiz-submit-answer-response",liveSubmitListener);
        socket.off("live-quiz-question",liveQuestionListener);
        socket.off("live-quiz-new-message",newMessageListener);
        socket.off("live-quiz-message-response",messageResponseListener);
        socket.off("live-quiz-exit-response",liveExitListener);
        socket.off("live-quiz-join-response",liveJoinListener);
        socket.off("live-quiz-retry-question",liveRetryQuestionListener);
        socket.off("live-quiz-question-answer",questionAnswerListener);
        socket.off("live-quiz-player-count",playerCountListener);
        socket.off("update-server-time-response",serverTimeListener);
        socket.off("live-quiz-start-video",startVideoListener);
        socket.off("live-quiz-stop-response",liveStopListener);
        socket.disconnect();
    }

    /**
     * Converts a mini-game question push into a QuestionDetail event. Three timestamps are shifted
     * to GMT+7, and the four options, the question text and the question number are copied.
     */
    private Emitter.Listener miniQuestionListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            payload = (JSONObject) args[0];
            String status = payload.toString();
            // The trailing 'Z' is a literal in this pattern, not a zone marker, so the zone has to
            // be set by hand before each parse and format.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            QuestionDetail feed = new QuestionDetail();

            try {
                // Each timestamp is parsed with the zone set to GMT and formatted with it set to
                // GMT+7. For example, a clock part of 01:30:00.000Z comes out as 08:30:00.000Z,
                // still ending in the literal Z because the pattern is reused.
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date utcDate = df.parse(payload.getString("startTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    feed.startTime = df.format(utcDate);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date utcDate2 = df.parse(payload.getString("endTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    feed.endTime = df.format(utcDate2);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date utcDate3 = df.parse(payload.getString("serverTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    feed.serverTime = df.format(utcDate3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                feed.answerA = payload.getString("optionA");
                feed.answerB = payload.getString("optionB");
                feed.answerC = payload.getString("optionC");
                feed.answerD = payload.getString("optionD");
                feed.question = payload.getString("question");
                // getInt throws if questionNumber is absent or not numeric; the catch below then
                // drops the whole event.
                feed.questionNumber = payload.getInt("questionNumber");
                EventBus.getDefault().post(feed);

            }catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("loggings - mini",status);
        }
    };

    /**
     * Same parsing as the mini-game question, and it posts the same QuestionDetail type, so
     * subscribers cannot tell live questions from mini-game ones by class.
     */
    private Emitter.Listener liveQuestionListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            payload = (JSONObject) args[0];
            String status = payload.toString();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            QuestionDetail liveQuestion = new QuestionDetail();
            Log.d("loggings - live",status);

            try {
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date utcDate = df.parse(payload.getString("startTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    liveQuestion.startTime = df.format(utcDate);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date utcDate2 = df.parse(payload.getString("endTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    liveQuestion.endTime = df.format(utcDate2);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date utcDate3 = df.parse(payload.getString("serverTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    liveQuestion.serverTime = df.format(utcDate3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                liveQuestion.answerA = payload.getString("optionA");
                liveQuestion.answerB = payload.getString("optionB");
                liveQuestion.answerC = payload.getString("optionC");
                liveQuestion.answerD = payload.getString("optionD");
                liveQuestion.question = payload.getString("question");
                liveQuestion.questionNumber = payload.getInt("questionNumber");

                EventBus.getDefault().post(liveQuestion);

            }catch (JSONException e) {
                e.printStackTrace();
                Log.d("loggings - live",e.toString());
            }

        }
    };

    /**
     * Posts the whole game-over payload, as JSON text, inside a PlayerOutEvent. liveExitListener
     * posts the same event type, so a subscriber only sees the difference in the text.
     */
    private Emitter.Listener miniGameOverListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                // String.valueOf then new JSONObject accepts the argument whether the client
                // delivers a JSONObject or its JSON string. Text that is not a JSON object throws,
                // and nothing is posted.
                payload = new JSONObject(String.valueOf(args[0]));
                String status;
                if(payload != null)
                    status = payload.toString();
                else
                    status = "Terjadi kegagalan";

                EventBus.getDefault().post(new PlayerOutEvent(status));
                Log.d("loggings - mini fail",status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles both the mini-game start and join responses and always posts a TextPair whose second
     * value is the status.
     */
    private Emitter.Listener miniStartListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                Log.d("loggings - mini start",payload.toString());

                if(payload != null) {
                    // For status "error" the first value is the "message" field; for any other
                    // status it is "data". A missing key throws and nothing is posted.
                    if ("error".equals(payload.getString("status"))){
                        EventBus.getDefault().post(new TextPair(payload.getString("message"),payload.getString("status")));
                    }
                    else {
                        EventBus.getDefault().post(new TextPair(payload.getString("data"),payload.getString("status")));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only a "success" status produces an event. Any other status is logged and then dropped.
     */
    private Emitter.Listener miniAnswerListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));

                if (payload != null) {
                    Log.d("loggings - minianswer", payload.toString());
                    if (payload.getString("status").equals("success")) {
                        EventBus.getDefault().post(new MiniAnswerSuccessEvent());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unlike the listeners that reparse text, this one casts the argument straight to JSONObject.
     * It posts the earned coin amount as text, for example silverCoinEarnedAmount 25 becomes "25".
     */
    private Emitter.Listener miniSuccessListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            payload = (JSONObject) args[0];
            // If the coin key is missing or not an int, the catch keeps this single space, and a
            // GameSuccessEvent is still posted with it.
            String status = " ";
            if(payload.toString() != null)
                try {
                    status = String.valueOf(payload.getInt("silverCoinEarnedAmount")) ;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else
                status = "";

            EventBus.getDefault().post(new GameSuccessEvent(status));
            Log.d("loggings - success mini",status);
        }
    };

    /**
     * Posts the "data" field as a RetryResponseEvent. The post comes before the log, so a missing
     * key skips both.
     */
    private Emitter.Listener liveRetryListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                String status;
                if(payload != null)
                    status = payload.toString();
                else
                    status = "Terjadi kegagalan";

                EventBus.getDefault().post(new RetryResponseEvent(payload.getString("data")));
                Log.d("loggings - retryLiveres",status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * For status "error" it posts JoinLiveEvent(message, status). Otherwise it reads
     * data.startTime and data.dailyWinnerList and posts them with the status.
     */
    private Emitter.Listener liveJoinListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                Log.d("loggings - join live",payload.toString());

                if(payload != null) {
                    if ("error".equals(payload.getString("status"))){
                        EventBus.getDefault().post(new JoinLiveEvent(payload.getString("message"),payload.getString("status")));
                    }
                    else {
                        JSONObject joinData = payload.getJSONObject("data");
                        JSONArray winnerArray = joinData.getJSONArray("dailyWinnerList");
                        List<String> winnerList = new ArrayList<String>();
                        // Each winner entry is read as a string. For example, ["a","b"] yields a
                        // list of two, and an empty array yields an empty list rather than null.
                        if(winnerArray.length()!=0) {
                            for (int i = 0; i < winnerArray.length(); i++) {

                                winnerList.add(winnerArray.getString(i));
                            }
                        }
                        EventBus.getDefault().post(new JoinLiveEvent(joinData.getString("startTime"),payload.getString("status"),winnerList));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts only the "answer" field of the live-quiz answer reveal, as a QuestionAnswerEvent.
     */
    private Emitter.Listener questionAnswerListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                Log.d("loggings - submit mini",payload.toString());
                EventBus.getDefault().post(new QuestionAnswerEvent(payload.getString("answer")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts the entire retry-question payload as JSON text; the subscriber has to parse any fields
     * it needs.
     */
    private Emitter.Listener liveRetryQuestionListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                String status;
                if(payload != null)
                    status = payload.toString();
                else
                    status = "Terjadi kegagalan";

                EventBus.getDefault().post(new RetryQuestionEvent(status));
                Log.d("loggings-retryLive",status);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("loggings-retryLive",e.toString());
            }
        }
    };

    /**
     * Posts the server's playerCount as an int. A missing or non-numeric value throws, and no
     * count is posted.
     */
    private Emitter.Listener playerCountListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                Log.d("loggings - count",payload.toString());

                if(payload != null) {
                    EventBus.getDefault().post(new PlayerCountEvent(payload.getInt("playerCount")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only logs the live-quiz submit response; no EventBus event is posted for it.
     */
    private Emitter.Listener liveSubmitListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                String status;
                if(payload != null)
                    status = payload.toString();
                else
                    status = "Terjadi kegagalan";

                Log.d("loggings - playerCount",status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts the earned coin amount from a live-quiz game over. A missing silverCoinEarnedAmount
     * throws before any post, so no GameOverEvent is sent in that case.
     */
    private Emitter.Listener liveGameOverListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                if(payload != null)
                    EventBus.getDefault().post(new GameOverEvent(payload.getInt("silverCoinEarnedAmount")));
                else
                    EventBus.getDefault().post(new GameOverEvent(0));

                Log.d("loggings - fail live",payload.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("loggings - fail live",e.toString());
            }
        }
    };

    /**
     * Posts the exit response text as a PlayerOutEvent, the same type that miniGameOverListener
     * posts.
     */
    private Emitter.Listener liveExitListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                String status;
                if(payload != null)
                    status = payload.toString();
                else
                    status = "Terjadi kegagalan";

                EventBus.getDefault().post(new PlayerOutEvent(status));
                Log.d("loggings - exitLive",status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Casts the argument to JSONObject and posts its full JSON text as a GameSuccessEvent. The
     * mini-game variant posts only the coin amount under the same type.
     */
    private Emitter.Listener liveSuccessListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            payload = (JSONObject) args[0];
            String status;
            if(payload.toString() != null)
                status = payload.toString();
            else
                status = "Terjadi kegagalan";

            EventBus.getDefault().post(new GameSuccessEvent(status));
            Log.d("loggings - livesuccess",status);
        }
    };

    /**
     * Ignores the payload and posts an empty FinishLiveEvent whenever the server stops the live
     * quiz.
     */
    private Emitter.Listener liveStopListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            EventBus.getDefault().post(new FinishLiveEvent());
        }
    };

    /**
     * videoStartTime is passed on as the raw string, without the GMT to GMT+7 conversion used for
     * question and server times.
     */
    private Emitter.Listener startVideoListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                EventBus.getDefault().post(new StartVideoEvent(payload.getString("videoStartTime")));
                Log.d("loggings-changeto",payload.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("loggings-retryLive",e.toString());
            }
        }
    };

    /**
     * Handles the server's reply to this client's own chat send. It posts the same ChatMessage
     * type as newMessageListener, so subscribers treat both alike.
     */
    private Emitter.Listener messageResponseListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                ChatMessage feed = new ChatMessage();
                payload = new JSONObject(String.valueOf(args[0]));
                // The chat line is the "data" object (time, message, username).
                feed = gson.fromJson(payload.getJSONObject("data").toString(), ChatMessage.class);
                EventBus.getDefault().post(feed);
                Log.d("loggings - chatsss",payload.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles chat lines pushed to the room. The "data" object is mapped by Gson, and a missing
     * "data" object throws before anything is posted.
     */
    private Emitter.Listener newMessageListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                ChatMessage feed = new ChatMessage();
                payload = new JSONObject(String.valueOf(args[0]));
                // The chat line is the "data" object (time, message, username).
                feed = gson.fromJson(payload.getJSONObject("data").toString(), ChatMessage.class);
                EventBus.getDefault().post(feed);
                Log.d("loggings - chatsss",payload.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Converts serverTime from UTC to GMT+7 with the same pattern as the question listeners and
     * posts it as a ServerTimeEvent. A parse failure skips the post but still logs the payload.
     */
    private Emitter.Listener serverTimeListener = new Emitter.Listener() {
        @Override
        public final void call(final Object... args) {
            try {
                payload = new JSONObject(String.valueOf(args[0]));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date utcDate = df.parse(payload.getString("serverTime"));
                    df.setTimeZone(TimeZone.getTimeZone("GMT+7"));
                    String feed = df.format(utcDate);
                    EventBus.getDefault().post(new ServerTimeEvent(feed));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("loggings-update",payload.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("loggings-retryLive",e.toString());
            }
        }
    };

    /**
     * Returned by onBind. It adds no members to Binder, so a bound client cannot reach the service
     * instance through it.
     */
    public final class LocalBinder extends Binder {
    }
}
