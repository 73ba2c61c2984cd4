/*
 * Checks that each timeline type yields exactly the expected EventBus event, sent in two ways. One
 * path is a broadcast to MyBroadcastReceiver with a "type" extra. The other is a WorkManager job
 * for WorkerManager with "task_data" input. A Seen subscriber, registered before and unregistered
 * after each test, records the event names. Both tests compare what was recorded per type with the
 * one map built by timeline().
 */
package com.privolor.toraccino.livequiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.manager.MyBroadcastReceiver;
import com.privolor.toraccino.manager.WorkerManager;
import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.LiveQuizEvent;
import com.privolor.toraccino.model.event.FetchQuestionEvent;
import com.privolor.toraccino.model.event.ShowQuestionEvent;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.JoinTimeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The alarm receiver and its WorkManager twin turn each timeline type into the event the live screen takes. */
@RunWith(RobolectricTestRunner.class)
public class TimelineEventsTest {

    /** Records the events the live screen subscribes to, by their names. */
    public static class Seen {
        /**
         * Subscribers with the default thread mode run on the posting thread, which for the worker
         * test may not be the test thread. The list is synchronized for that reason.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Subscribe public void on(JoinTimeEvent e) { events.add("join"); }
        @Subscribe public void on(StartVideoEvent e) { events.add("video"); }
        /**
         * The question number is recorded, so get_q1 to get_q6 can be told apart.
         */
        @Subscribe public void on(FetchQuestionEvent e) { events.add("fetch question " + e.questionNumber); }
        @Subscribe public void on(ShowQuestionEvent e) { events.add("show question"); }
        @Subscribe public void on(GameSuccessEvent e) { events.add("calculate"); }
        @Subscribe public void on(FinishLiveEvent e) { events.add("finish"); }
        @Subscribe public void on(LiveQuizEvent e) { events.add("update"); }
    }

    private final Seen seen = new Seen();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void listen() {
        EventBus.getDefault().register(seen);
    }

    @After
    public void stop() {
        // Unregistering keeps this test's subscriber from collecting events posted in later tests.
        EventBus.getDefault().unregister(seen);
    }

    private static Map<String, String> timeline() {
        // Seventeen entries in insertion order: start, change, get_q1 then question1 and so on up
        // to 6, calculate, end, update. The LinkedHashMap keeps failure messages in timeline
        // order.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("start", "join");
        expected.put("change", "video");
        for (int n = 1; n <= 6; n++) {
            expected.put("get_q" + n, "fetch question " + n);
            expected.put("question" + n, "show question");
        }
        expected.put("calculate", "calculate");
        expected.put("end", "finish");
        expected.put("update", "update");
        return expected;
    }

    @Test
    public void receiverMapsEachAlarmTypeToItsEvent() {
        Map<String, String> got = new LinkedHashMap<>();
        for (String type : timeline().keySet()) {
            // Clearing the list before each type leaves only the events that type produced. A type
            // posting two events would show as "a,b" and fail the comparison.
            seen.events.clear();
            context.sendBroadcast(new Intent(context, MyBroadcastReceiver.class).putExtra("type", type));
            // The broadcast is delivered on the main looper, so idling it runs the receiver before
            // the events are read.
            shadowOf(Looper.getMainLooper()).idle();
            got.put(type, String.join(",", seen.events));
        }
        assertEquals(timeline(), got);
    }

    @Test
    public void workerMapsEachTaskToItsEvent() throws Exception {
        StandIns.startProviders();
        Map<String, String> got = new LinkedHashMap<>();
        for (String type : timeline().keySet()) {
            seen.events.clear();
            WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(WorkerManager.class)
                    .setInputData(new Data.Builder().putString("task_data", type).build()).build());
            // The worker runs asynchronously, so the test waits for at least one recorded event
            // instead of idling the looper.
            StandIns.waitFor(() -> !seen.events.isEmpty());
            got.put(type, String.join(",", seen.events));
        }
        assertEquals(timeline(), got);
    }
}
