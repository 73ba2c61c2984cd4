/*
 * Connects PLMediaPlayerActivity to the views under a source view: the constructor writes each
 * found view into an activity field and hooks the four option rows to onViewClicked, and unbind
 * reverses both. Apart from target, the binding holds only four option-view references. They are
 * kept so that listeners can still be removed after the activity's fields are nulled. The
 * constructor runs once per binding, and unbind may run only once after it.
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
import com.privolor.toraccino.view.LockableScrollView;

/**
 * Binds PLMediaPlayerActivity's layout views to its fields and routes all four answer options to
 * onViewClicked. Every lookup is required, so a missing id or a view of another class throws here.
 * Layout and field types must change together.
 */
public class PLMediaPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks the binding as already
     * cleared.
     */
    private PLMediaPlayerActivity target;
    /**
     * Untyped copies of the option views, kept so unbind can detach listeners after the activity's
     * own optionA to optionD fields are nulled.
     */
    private View optionAView;
    private View optionBView;
    private View optionCView;
    private View optionDView;

    /**
     * Lookups run in source order and an exception ends the constructor at the first failure,
     * leaving earlier fields assigned and later ones untouched. Source must be a root that
     * contains every listed id.
     */
    public PLMediaPlayerActivity_ViewBinding(PLMediaPlayerActivity target, View source) {
        this.target = target;
        View view;

        // The id decides which view is found, and the quoted text only names the field in the
        // error message. Ids and field names therefore need not match, as with testing feeding
        // test.
        target.test = Utils.findRequiredViewAsType(source,R.id.testing, "field 'test'", ImageView.class);
        target.questionLayout=Utils.findRequiredViewAsType(source,R.id.questionLayout,"field 'questionLayout'",RelativeLayout.class);
        target.turnOffVideo=Utils.findRequiredViewAsType(source,R.id.turnOffVideo,"field 'turnOffVideo'", SwitchCompat.class);
        target.questionNumberTxt=Utils.findRequiredViewAsType(source,R.id.questionNumber, "field 'questionNumberTxt'",TextView.class);
        target.countPlayer=Utils.findRequiredViewAsType(source,R.id.countPlayer,"field 'countPlayer'",TextView.class );
        target.questionTxt=Utils.findRequiredViewAsType(source,R.id.questionTxt, "field 'questionTxt'", TextView.class );
        target.textCountdown=Utils.findRequiredViewAsType(source,R.id.textCountdown,"field 'textCountdown'", TextView.class);
        target.textCountdownLive=Utils.findRequiredViewAsType(source,R.id.textCountdownLive,"field 'textCountdownLive'", TextView.class);
        // The view is found untyped first because it needs both a typed field and a click
        // listener. The description names both uses, so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.optionA, "field 'optionA' and method 'onViewClicked'");
        // castView fails if the view under optionA is not a LinearLayout.
        target.optionA = Utils.castView(view, R.id.optionA, "field 'optionA'", LinearLayout.class);
        optionAView = view;
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable is
        // posted back, so a quick double tap on an option reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(
                    View v) {
                // All four options call the same handler, so onViewClicked must tell them apart by
                // the view it receives.
                target.onViewClicked(v);
            }
        });
        // Same pattern as optionA, repeated per id. Adding a fifth option means a new field, a new
        // stored view and a matching step in unbind.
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
        // The option labels are bound as plain fields with no listeners, so clicks are handled
        // only by the four option rows above.
        target.optionATxt = Utils.findRequiredViewAsType(source, R.id.optionATxt, "field 'optionATxt'", TextView.class);
        target.optionBTxt = Utils.findRequiredViewAsType(source, R.id.optionBTxt, "field 'optionBTxt'", TextView.class);
        target.optionCTxt = Utils.findRequiredViewAsType(source, R.id.optionCTxt, "field 'optionCTxt'", TextView.class);
        target.optionDTxt = Utils.findRequiredViewAsType(source, R.id.optionDTxt, "field 'optionDTxt'", TextView.class);
        target.number1QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number1QuestionTxt,"field 'number1QuestionTxt'", TextView.class);
        target.number2QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number2QuestionTxt,"field 'number2QuestionTxt'", TextView.class);
        target.number3QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number3QuestionTxt,"field 'number3QuestionTxt'", TextView.class);
        target.number4QuestionTxt=Utils.findRequiredViewAsType(source,R.id.number4QuestionTxt,"field 'number4QuestionTxt'", TextView.class);
        // Here the id and the field differ, with rc_chat feeding recyclerViewChat and chat_edt
        // feeding chatInput, so renaming the field needs no layout change.
        target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.rc_chat, "field 'recyclerViewChat'", RecyclerView.class );
        target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_edt, "field 'chatInput'", EditText.class);
        target.runningText=Utils.findRequiredViewAsType(source,R.id.announcement, "field 'runningText'",TextView.class);
        target.announce_layout=Utils.findRequiredViewAsType(source,R.id.announce_layout,"field 'announce_layout'" ,LinearLayout.class);
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'imageSlider'", SliderView.class);
        // Both scroll and choiceParent must be LockableScrollView in the layout, or the typed
        // lookup throws.
        target.scroll=Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", LockableScrollView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
        target.ping_amount = Utils.findRequiredViewAsType(source, R.id.ping_amount, "field 'ping_amount'", TextView.class);
        target.signal_icon = Utils.findRequiredViewAsType(source, R.id.signal_icon, "field 'signal_icon'", ImageView.class);
        target.sliderParentView = Utils.findRequiredViewAsType(source, R.id.sliderParentView, "field 'sliderParentView'", RelativeLayout.class);
        target.choiceParent=Utils.findRequiredViewAsType(source,R.id.choiceParent, "field 'choiceParent'", LockableScrollView.class);

    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared on the next line, before any activity
        // field is touched.
        PLMediaPlayerActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its view references, so any activity
        // code that runs after unbind must expect these fields to be null.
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
        target.scroll = null;
        target.parentView = null;
        target.ping_amount = null;
        target.signal_icon = null;
        target.sliderParentView = null;
        target.choiceParent = null;

        // Listeners are removed through the stored views because target.optionA to optionD were
        // already nulled above. Removing them also drops each listener's captured reference to
        // target.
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
