/*
 * Drives PLMediaPlayerActivity under Robolectric with a user signed in through StandIns, checking
 * four things: the alarm timeline built from the stored schedule, the replacement of a stalled
 * player, the error codes shown when a request fails, and the RetryDialog across lifecycle
 * changes. Each test builds the activity from an intent carrying a video path and a start time.
 * Time is moved on with StandIns.advance, and StandIns.waitFor polls a condition. The tests read
 * AppPreferences between steps to see what the screen has stored, such as the schedule, the live
 * question and the passed-question flag.
 */
package com.privolor.toraccino.livequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.dialog.RetryDialog;
import com.privolor.toraccino.manager.MyBroadcastReceiver;
import com.privolor.toraccino.model.QuizAnswerRequest;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.FetchQuestionEvent;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveQuizTest {

    @Test
    public void scheduledShowAsksDecodedQuestionTakesAnswerAndEnds() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLMediaPlayerActivity.class)
                .putExtra("videoPath", "rtmp://127.0.0.1/live/quiz")
                .putExtra("startTime", "2020-04-14T12:00:00.000Z")
                .putExtra("top20", new ArrayList<>(Arrays.asList("Rina", "Agus")));
        // A fresh install: no schedule is stored until the screen's livequiz/question/timing reply stores it.
        PLMediaPlayerActivity screen = Robolectric.buildActivity(PLMediaPlayerActivity.class, intent).setup().get();
        // Waiting for the stored schedule keeps the alarm scan below from running before the
        // timing reply has been handled.
        StandIns.waitFor(() -> AppPreferences.getScheduleData() != null);

        // A TreeMap orders its keys as strings, so "10 end" sorts before "2 change". That is why
        // the expected list runs 1, 10 to 16, then 2 to 9.
        Map<String, PendingIntent> alarms = new TreeMap<>();
        AlarmManager alarmManager = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            // Only alarms whose saved intent targets MyBroadcastReceiver are kept. Any other
            // scheduled alarm is skipped.
            if (!MyBroadcastReceiver.class.getName().equals(saved.getComponent().getClassName())) {
                continue; // WorkManager's own alarm
            }
            // Each key joins the request code and the "type" extra, for example "3 question1", so
            // the assertion checks both values of every alarm at once.
            alarms.put(shadowOf(alarm.operation).getRequestCode() + " " + shadowOf(alarm.operation).getSavedIntent().getStringExtra("type"), alarm.operation);
        }
        // The sixteen keys give the code layout: start is 1, change is 2, question1 to question6
        // are 3 to 8, calculate is 9, end is 10, and get_q1 to get_q6 are 11 to 16.
        assertEquals("[1 start, 10 end, 11 get_q1, 12 get_q2, 13 get_q3, 14 get_q4, 15 get_q5, 16 get_q6, 2 change, "
                + "3 question1, 4 question2, 5 question3, 6 question4, 7 question5, 8 question6, 9 calculate]", alarms.keySet().toString());

        // Sending the PendingIntent fires the alarm straight away instead of at its scheduled
        // time. The wait that follows holds until the fetched question is stored.
        alarms.get("11 get_q1").send();
        StandIns.waitFor(() -> AppPreferences.getQuestionLive() != null);
        // question1 is fired only after the question is stored, so the show step has data to
        // display.
        alarms.get("3 question1").send();
        // 700 ms lets the display steps run before the text views are read.
        StandIns.advance(700);
        assertEquals("1", text(screen, R.id.questionNumber));
        assertEquals("Ibu kota Indonesia adalah?", text(screen, R.id.questionTxt));
        assertEquals("Bandung Jakarta Surabaya Medan", text(screen, R.id.optionATxt) + " " + text(screen, R.id.optionBTxt)
                + " " + text(screen, R.id.optionCTxt) + " " + text(screen, R.id.optionDTxt));

        // With no option chosen, 5.5 more seconds still lead to a POST to livequiz/answer/1, which
        // the test waits for in the recorded requests.
        StandIns.advance(5500);
        StandIns.waitFor(() -> api.requests.contains("POST livequiz/answer/1"));

        alarms.get("10 end").send();
        // 1.5 seconds after the end alarm fires, the activity is finishing.
        StandIns.advance(1500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPlayerMadeAnewReleasesTheOneItReplaces() throws Exception {
        StandIns.signIn(StandIns.api(), "6281234567890", "Budi");
        // The stream never gets ready, so the player is made anew on the fifth tick after the video starts.
        DataSource video = DataSource.toDataSource("rtmp://127.0.0.1/live/quiz");
        // In MediaInfo, 1000 is the duration in ms. The negative preparation delay keeps
        // ShadowMediaPlayer from ever finishing preparation on its own.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(1000, -1));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, including any player the
        // screen makes anew.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Robolectric.buildActivity(PLMediaPlayerActivity.class, intent()).setup().get().changeToVideo(new StartVideoEvent(" "));
        // Fifteen one-second steps go well past the fifth tick after the video starts.
        for (int second = 0; second < 15; second++) {
            StandIns.advance(1000);
        }
        // Players opened on other data sources, or on none, are dropped, so only players for the
        // quiz stream are counted.
        players.removeIf(shadow -> !video.equals(shadow.getDataSource()));
        assertEquals(2, players.size());
        // END is the state a MediaPlayer enters after release(), so the first, replaced player was
        // released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void anUnreadableAnswerOrAnHttpErrorShowsAnErrorCodeAndFailsTheQuestion() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        PLMediaPlayerActivity screen = Robolectric.buildActivity(PLMediaPlayerActivity.class, intent()).setup().get();
        // Any answer POST now succeeds, but its "answer" field holds a string that cannot be read
        // as an answer.
        api.on("POST", "livequiz/answer/{}", call -> ApiStandIn.success(ApiStandIn.map("answer", "bukan sandi")));
        failsWithCode(screen, () -> screen.answerSubmitter.sendAnswer("1", new QuizAnswerRequest()));
        AppPreferences.setToken("unknown"); // the stand-in answers 401 {"status":"unauthorized"}
        // Both the question fetch and the answer submit are checked against the 401 reply.
        failsWithCode(screen, () -> screen.fetchQuestion(new FetchQuestionEvent(1)));
        failsWithCode(screen, () -> screen.answerSubmitter.sendAnswer("1", new QuizAnswerRequest()));
    }

    @Test
    public void theRetryDialogCountsDownOnceAfterTheBackgroundAndStillAnswersAfterARotation() throws Exception {
        StandIns.signIn(StandIns.api(), "6281234567890", "Budi");
        ActivityController<PLMediaPlayerActivity> live = Robolectric.buildActivity(PLMediaPlayerActivity.class, intent()).setup();
        showRetry(live.get());
        live.pause().stop().restart().start().resume(); // back from the background, then a retry is asked for
        retry(live.get()).findViewById(R.id.ok_btn).performClick();
        StandIns.advance(5000);
        assertNull(live.get().getSupportFragmentManager().findFragmentByTag("fail"));

        showRetry(live.get());
        live.recreate(); // a rotation rebuilds the dialog through its empty constructor
        retry(live.get()).findViewById(R.id.cancel_btn).performClick();
        StandIns.advance(0);
        assertNotNull(live.get().getSupportFragmentManager().findFragmentByTag("fail"));
    }

    /**
     * Carries the video path and start time but no "top20" list, unlike the intent in the first
     * test.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PLMediaPlayerActivity.class)
                .putExtra("videoPath", "rtmp://127.0.0.1/live/quiz")
                .putExtra("startTime", "2020-04-14T12:00:00.000Z");
    }

    /** Runs the request with the question passed, then waits for it to fail with a 9000-9998 code. */
    private static void failsWithCode(PLMediaPlayerActivity screen, Runnable request) throws Exception {
        // The flag is set to true first, so its switch to false is the sign that the request
        // failed.
        AppPreferences.setPassedQuestion(true);
        ((TextView) screen.findViewById(R.id.ping_amount)).setText("");
        request.run();
        StandIns.waitFor(() -> !AppPreferences.getPassedQuestion());
        assertTrue(Integer.parseInt(text(screen, R.id.ping_amount)) >= 9000);
    }

    private static void showRetry(PLMediaPlayerActivity screen) {
        // Adds the dialog under the tag "retry", which retry() looks up. advance(0) lets the
        // commit and the dialog's view creation run.
        screen.getSupportFragmentManager().beginTransaction().add(RetryDialog.newInstance(screen, "", 1), "retry").commit();
        StandIns.advance(0);
    }

    private static View retry(PLMediaPlayerActivity screen) {
        // The lookup goes through the current activity's fragment manager, so after recreate() it
        // finds the rebuilt dialog.
        return screen.getSupportFragmentManager().findFragmentByTag("retry").getView();
    }

    private static String text(PLMediaPlayerActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
