/*
 * Turns the quiz step name in an intent's type extra into at most one EventBus event on the
 * default bus. The checks run in order and the first match wins. A name containing question posts
 * ShowQuestionEvent even if it also contains update. A name matching no check posts nothing.
 */
package com.privolor.toraccino.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privolor.toraccino.model.event.FinishLiveEvent;
import com.privolor.toraccino.model.event.ShowQuestionEvent;
import com.privolor.toraccino.model.event.LiveQuizEvent;
import com.privolor.toraccino.model.event.GameSuccessEvent;
import com.privolor.toraccino.model.event.JoinTimeEvent;
import com.privolor.toraccino.model.event.StartVideoEvent;
import com.privolor.toraccino.model.event.FetchQuestionEvent;

import org.greenrobot.eventbus.EventBus;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String stepType = intent.getStringExtra("type");

        Log.d("typee", stepType);

        // If the "type" extra is missing, stepType is null and the string checks throw.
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
            // The question index is the last character of the type
            int index = Integer.parseInt(stepType.substring(stepType.length() - 1));
            // For get_q3 the index is 3. For get_q12 only the final 2 is read. A name ending in a
            // non-digit throws NumberFormatException and posts nothing.
            EventBus.getDefault().post(new FetchQuestionEvent(index));
        } else if (stepType.contains("update")) {
            EventBus.getDefault().post(new LiveQuizEvent());
        }
    }
}
