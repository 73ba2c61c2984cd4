/*
 * Connects PLVideoViewActivity to the views under a source view: the constructor assigns each
 * found view to an activity field and routes taps on the four option rows to onViewClicked, and
 * unbind undoes both. Besides target, the binding holds only the four option views. They are kept
 * so listeners can be detached after the activity's fields are cleared. The constructor runs once
 * per binding, and unbind may be called only once afterwards.
 */
package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.privolor.toraccino.R;

/**
 * Binds PLVideoViewActivity's layout views to its fields and sends all four answer options to
 * onViewClicked. Each lookup is required, so a missing id or wrong view class throws at construction.
 */
public class PLVideoViewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeat call.
     */
    private PLVideoViewActivity target;
    /**
     * Kept apart from target.optionA to optionD, which unbind nulls before it removes the
     * listeners.
     */
    private View optionAView;
    private View optionBView;
    private View optionCView;
    private View optionDView;

    /**
     * Source must contain every id below. The first lookup that fails throws and leaves the
     * remaining fields unassigned.
     */
    public PLVideoViewActivity_ViewBinding(PLVideoViewActivity target, View source) {
        this.target = target;
        View view;

        // The quoted text appears only in the error message and matching is by id, so the testing
        // id can bind to the test field without any rename.
        target.test = Utils.findRequiredViewAsType(source,R.id.testing, "field 'test'", ImageView.class);
        target.questionLayout=Utils.findRequiredViewAsType(source,R.id.questionLayout,"field 'questionLayout'",RelativeLayout.class);
        target.turnOffVideo=Utils.findRequiredViewAsType(source,R.id.turnOffVideo,"field 'turnOffVideo'", SwitchCompat.class);
        target.questionNumberTxt=Utils.findRequiredViewAsType(source,R.id.questionNumber, "field 'questionNumberTxt'",TextView.class);
        target.countPlayer=Utils.findRequiredViewAsType(source,R.id.countPlayer,"field 'countPlayer'",TextView.class );
        target.questionTxt=Utils.findRequiredViewAsType(source,R.id.questionTxt, "field 'questionTxt'", TextView.class );
        target.textCountdown=Utils.findRequiredViewAsType(source,R.id.textCountdown,"field 'textCountdown'", TextView.class);
        target.textCountdownLive=Utils.findRequiredViewAsType(source,R.id.textCountdownLive,"field 'textCountdownLive'", TextView.class);
        // One untyped lookup serves both the typed field and the listener, which is why the
        // description mentions the method too.
        view = Utils.findRequiredView(source, R.id.optionA, "field 'optionA' and method 'onViewClicked'");
        target.optionA = Utils.castView(view, R.id.optionA, "field 'optionA'", LinearLayout.class);
        optionAView = view;
        // A debounced listener ignores a click that arrives before its re-enable is posted back,
        // so a fast double tap on an option counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(
                    View v) {
                // Each option passes its own view, so onViewClicked must tell the options apart by
                // that view or its id.
                target.onViewClicked(v);
            }
        });
        // Each option repeats the same three steps, so adding one needs a field, a stored view and
        // a matching line in unbind.
        view = Utils.findRequiredView(source, R.id.optionB, "field 'optionB' and method 'onViewClicked'");
        target.optionB = Utils.castView(view, R.id.optionB, "field 'optionB'", LinearLayout.class);
        optionBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionC, "field 'optionC' and method 'onViewClicked'");
        target.optionC = Utils.castView(view, R.id.optionC, "field 'optionC'", LinearLayout.class);
        optionCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionD, "field 'optionD' and method 'onViewClicked'");
        target.optionD = Utils.castView(view, R.id.optionD, "field 'optionD'", LinearLayout.class);
        optionDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        // The labels get no listeners here; in this binding only the four option rows handle
        // clicks.
        target.optionATxt = Utils.findRequiredViewAsType(source, R.id.optionATxt, "field 'optionATxt'", TextView.class);
        target.optionBTxt = Utils.findRequiredViewAsType(source, R.id.optionBTxt, "field 'optionBTxt'", TextView.class);
        target.optionCTxt = Utils.findRequiredViewAsType(source, R.id.optionCTxt, "field 'optionCTxt'", TextView.class);
        target.optionDTxt = Utils.findRequiredViewAsType(source, R.id.optionDTxt, "field 'optionDTxt'", TextView.class);
        target.number1QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number1QuestionTxt,"field 'number1QuestionTxt'", TextView.class);
        target.number2QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number2QuestionTxt,"field 'number2QuestionTxt'", TextView.class);
        target.number3QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number3QuestionTxt,"field 'number3QuestionTxt'", TextView.class);
        target.number4QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number4QuestionTxt,"field 'number4QuestionTxt'", TextView.class);
        // Id and field names differ here, with rc_chat feeding recyclerViewChat and chat_edt
        // feeding chatInput.
        target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.rc_chat, "field 'recyclerViewChat'", RecyclerView.class );
        target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_edt, "field 'chatInput'", EditText.class);
        target.runningText=Utils.findRequiredViewAsType(source,R.id.announcement, "field 'runningText'",TextView.class);
        target.announce_layout=Utils.findRequiredViewAsType(source,R.id.announce_layout,"field 'announce_layout'" ,LinearLayout.class);
        // Fails unless the view under sliderView is a SliderView from the autoimageslider library.
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'imageSlider'", SliderView.class);

    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared before the activity's fields are.
        PLVideoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no bound views, so any of its code that runs later must
        // handle nulls.
        target.test = null;
        target.questionLayout = null;
        target.turnOffVideo = null;
        target.questionNumberTxt = null;
        target.countPlayer = null;
        target.questionTxt = null;
        target.textCountdown = null;
        target.textCountdownLive = null;
        target.optionA = null;
        target.optionB = null;
        target.optionC = null;
        target.optionD = null;
        target.optionATxt = null;
        target.optionBTxt = null;
        target.optionCTxt = null;
        target.optionDTxt = null;
        target.number1QuestionTxt = null;
        target.number2QuestionTxt = null;
        target.number3QuestionTxt = null;
        target.number4QuestionTxt = null;
        target.recyclerViewChat = null;
        target.chatInput = null;
        target.runningText = null;
        target.announce_layout = null;
        target.imageSlider = null;

        // The stored views are still reachable here even though target.optionA to optionD are
        // null. Clearing the listeners also releases the target they captured.
        optionAView.setOnClickListener(null);
        optionAView = null;
        optionBView.setOnClickListener(null);
        optionBView = null;
        optionCView.setOnClickListener(null);
        optionCView = null;
        optionDView.setOnClickListener(null);
        optionDView = null;
    }
}
