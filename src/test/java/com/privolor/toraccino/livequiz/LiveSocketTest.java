/*
 * Runs the live screen PLVideoViewActivity together with SocketService against a SocketStandIn.
 * setUp starts the socket on an ApiStandIn and passes its url through the toraccino.socket.url
 * system property. open() builds the activity, takes the service intent the activity started,
 * creates SocketService from that intent and waits for the join request. Tests push server events
 * with socket.push, then check views or the client's emitted events in socket.received. tearDown
 * destroys whatever screen and service were made, stops the socket and clears sticky EventBus
 * events.
 */
package com.privolor.toraccino.livequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLVideoViewActivity;
import com.privolor.toraccino.service.SocketService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;

import standin.ApiStandIn;
import standin.SocketStandIn;

/** The live quiz screen (PLVideoViewActivity) with SocketService against the socket.io stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketTest {
    /**
     * Held in fields so tearDown can destroy them. service is set back to null when a test
     * destroys it itself.
     */
    private SocketStandIn socket;
    private ActivityController<PLVideoViewActivity> screen;
    private ServiceController<SocketService> service;

    @Before
    public void setUp() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        socket = new SocketStandIn(0, api);
        // The property is set before any screen or service is built, so the service can read the
        // socket url when it is created.
        System.setProperty("toraccino.socket.url", socket.url());
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        socket.stop();
        // EventBus keeps sticky events and hands them to later subscribers, so without this they
        // would reach the screens of the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void joinsThenAQuestionIsAnsweredColouredAndTheGameOverShowsTheFailDialog() throws Exception {
        PLVideoViewActivity live = open();
        // The heading is followed by each top20 name, numbered from 1 and each ending in "|".
        assertEquals("Daftar Pemenang Harian: |1. Rina|2. Agus|", text(live.findViewById(R.id.announcement)));

        // endTime is ten seconds after startTime, and serverTime equals startTime.
        socket.push("live-quiz-question", "{\"questionNumber\":2,\"question\":\"Ibu kota Indonesia adalah?\","
                + "\"optionA\":\"Bandung\",\"optionB\":\"Jakarta\",\"optionC\":\"Surabaya\",\"optionD\":\"Medan\","
                + "\"startTime\":\"2020-04-14T12:00:00.000Z\",\"endTime\":\"2020-04-14T12:00:10.000Z\","
                + "\"serverTime\":\"2020-04-14T12:00:00.000Z\"}");
        StandIns.waitFor(() -> "Ibu kota Indonesia adalah?".equals(text(live.findViewById(R.id.questionTxt))));
        // The countdown shows 10, the seconds from the pushed startTime to endTime when the server
        // time equals the start.
        assertEquals("2 Bandung Jakarta Surabaya Medan 10", text(live.findViewById(R.id.questionNumber))
                + " " + text(live.findViewById(R.id.optionATxt)) + " " + text(live.findViewById(R.id.optionBTxt))
                + " " + text(live.findViewById(R.id.optionCTxt)) + " " + text(live.findViewById(R.id.optionDTxt))
                + " " + text(live.findViewById(R.id.textCountdown)));

        live.findViewById(R.id.optionB).performClick();
        StandIns.waitFor(() -> socket.got("live-quiz-submit-answer-request"));
        // The last received event must carry question 2 and the letter of the clicked option.
        assertEquals("live-quiz-submit-answer-request {\"questionNumber\":2,\"submittedAnswer\":\"B\"}",
                socket.received.get(socket.received.size() - 1).toString());

        socket.push("live-quiz-question-answer", "{\"answer\":\"A\"}");
        // Server answer A with option B chosen: B turns red, A turns green, and the unchosen C
        // stays white.
        StandIns.waitFor(() -> background(live, R.id.optionBTxt) == R.drawable.bg_full_red_choice);
        assertEquals(R.drawable.bg_full_green_choice, background(live, R.id.optionATxt));
        assertEquals(R.drawable.bg_full_white_choice, background(live, R.id.optionCTxt));

        // 5 silver coins: the dialog under the "fail" tag shows them in its reward text.
        socket.push("live-quiz-game-over", "{\"silverCoinEarnedAmount\":5}");
        StandIns.waitFor(() -> dialog(live) != null);
        assertEquals("Kamu Gagal 5 Silver koin", text(dialog(live).findViewById(R.id.title))
                + " " + text(dialog(live).findViewById(R.id.rewardText)));
        dialog(live).findViewById(R.id.share_icon).performClick();
        StandIns.waitFor(() -> shadowOf(live).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returning RESULT_OK for the chooser is what leads to the share request being emitted.
        shadowOf(live).receiveResult(chooser, Activity.RESULT_OK, null);
        StandIns.waitFor(() -> socket.got("live-quiz-share-request"));
    }

    @Test
    public void aChatLineFromTheStandInShowsItsUsernameAndText() throws Exception {
        PLVideoViewActivity live = open();
        // The start-video event hides sliderView. The wait on that keeps the chat steps from
        // running before the video state.
        socket.push("live-quiz-start-video", "{\"videoStartTime\":\"2020-04-14T12:00:00.000Z\"}");
        StandIns.waitFor(() -> live.findViewById(R.id.sliderView).getVisibility() == View.GONE);

        EditText chat = live.findViewById(R.id.chat_edt);
        chat.setText("Halo semua");
        // An Enter key-down in the chat field sends the line. The field is then empty, and the
        // line appears as the first row.
        chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView lines = live.findViewById(R.id.rc_chat);
        StandIns.waitFor(() -> lines.getChildCount() == 1);
        // The name view holds the leading space and the " : " around the user name, so joining the
        // two views reads as one line.
        assertEquals(" Budi : Halo semua", text(lines.getChildAt(0).findViewById(R.id.userName))
                + text(lines.getChildAt(0).findViewById(R.id.chatContent)));
        assertEquals("", text(chat));

        // The incoming message sits under a "data" object with its time, text and username.
        socket.push("live-quiz-new-message", "{\"data\":{\"time\":\"2020-04-14T12:00:01.000Z\",\"message\":\"Halo Budi\",\"username\":\"Rina\"}}");
        StandIns.waitFor(() -> lines.getChildCount() == 2);
        assertEquals(" Rina : Halo Budi", text(lines.getChildAt(1).findViewById(R.id.userName))
                + text(lines.getChildAt(1).findViewById(R.id.chatContent)));
    }

    @Test
    public void theStopEventClosesTheScreenAndLeavesTheRoom() throws Exception {
        PLVideoViewActivity live = open();
        socket.push("live-quiz-stop-response", null);
        StandIns.waitFor(() -> {
            // The condition itself moves the clock 100 ms on each poll, so scheduled work keeps
            // running while the test waits for the screen to finish.
            StandIns.advance(100);
            return live.isFinishing();
        });
        StandIns.waitFor(() -> socket.got("live-quiz-exit-request"));
    }

    @Test
    public void theServiceClosesItsConnectionWhenDestroyed() throws Exception {
        open();
        // open() left exactly one client connected. After destroy() the count falls to zero, and
        // service is nulled so tearDown does not destroy it twice.
        assertEquals(1, socket.clients());
        service.destroy();
        service = null;
        StandIns.waitFor(() -> socket.clients() == 0);
    }

    /** Starts the screen with the extras it reads, creates the service it starts and waits for the join. */
    private PLVideoViewActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLVideoViewActivity.class)
                .putExtra("videoPath", "rtmp://127.0.0.1/live/quiz")
                .putExtra("startTime", "2020-04-14T12:00:00.000Z")
                .putExtra("top20", new ArrayList<>(Arrays.asList("Rina", "Agus")));
        screen = Robolectric.buildActivity(PLVideoViewActivity.class, intent).setup();
        // Robolectric records a started service instead of running it, so the test checks the
        // intent is for SocketService and builds the service from that same intent.
        Intent started = shadowOf(screen.get()).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SocketService.class, started).create();
        StandIns.waitFor(() -> socket.got("live-quiz-join-request"));
        return screen.get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int background(PLVideoViewActivity live, int id) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, which
        // the tests compare with R.drawable ids.
        return shadowOf(live.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static View dialog(PLVideoViewActivity live) {
        Fragment fail = live.getSupportFragmentManager().findFragmentByTag("fail");
        // Returns null until the fail dialog is added, so waitFor can poll for it.
        return fail == null ? null : fail.getView();
    }
}
