/*
 * A WorkManager task that maps the step name in its task_data input to at most one EventBus event
 * on the default bus. It uses the same ordered checks as MyBroadcastReceiver, where the first
 * match wins. doWork runs on WorkManager's background thread, so the event is posted from that
 * thread. EventBus thread modes decide where subscribers receive it.
 */
package com.privolor.toraccino.manager;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.ShowQuestionEvent;
import com.privolor.toraccino.model.event.LiveQuizEvent;
import com.privolor.toraccino.model.event.JoinTimeEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.FetchQuestionEvent;

import org.greenrobot.eventbus.EventBus;

public class WorkerManager extends Worker {

    public WorkerManager(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // getString returns null when the key is missing. The first string check below then
        // throws, and the success result is not returned.
        String stepType = getInputData().getString("task_data");

        Log.d("typee", stepType);

        if (stepType.equals("start")) {
            EventBus.getDefault().post(new JoinTimeEvent());
        } else if (stepType.contains("question")) {
            EventBus.getDefault().post(new ShowQuestionEvent());
        } else if (stepType.equals("end")) {
            EventBus.getDefault().post(new FinishLiveEvent());
        } else if (stepType.equals("change")) {
            EventBus.getDefault().post(new StartVideoEvent(" "));
        } else if (stepType.equals("calculate")) {
            EventBus.getDefault().post(new GameSuccessEvent(" "));
        } else if (stepType.contains("get_q")) {
            // The question index is the last character of the task data
            int index = Integer.parseInt(stepType.substring(stepType.length() - 1));
            // As with the receiver, get_q7 gives index 7, and only one trailing digit is ever
            // read.
            EventBus.getDefault().post(new FetchQuestionEvent(index));
        } else if (stepType.contains("update")) {
            EventBus.getDefault().post(new LiveQuizEvent());
        }

        // Every step name that gets this far returns success with this output, including names
        // that matched no branch.
        Data output = new Data.Builder().putString("work_result", "Jobs Finished").build();

        return Result.success(output);
    }
}
