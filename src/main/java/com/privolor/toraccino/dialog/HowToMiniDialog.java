/*
 * Help popup with two rule sentences for the mini game, each with a coloured, bold keyword.
 * onCreateView builds both sentences as spannable text and applies a colour span and a bold span
 * over the same fixed character range. It then sets the sentences into two text views and wires
 * the close button. onStart only sizes the transparent window. The factory takes no arguments, and
 * the popup holds no game state.
 */
package com.privolor.toraccino.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;

public final class HowToMiniDialog extends DialogFragment {
    MainActivity mainActivity;
    Context context;
    TextView closeButton;
    TextView firstTermText;
    TextView secondTermText;
    String placeholder = "";

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (context != null) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (context != null) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
    }

    public static HowToMiniDialog newInstance() {
        return new HowToMiniDialog();
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (350 * density);
        // 350 by 370 dp, so 700 by 740 pixels at density 2.0.
        int height = (int) (370 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_how_to_mini, container, true);
        firstTermText = view.findViewById(R.id.termLive3);
        secondTermText = view.findViewById(R.id.termLive4);
        // Both sentences start with the five characters "Jika ", so index 5 is where the keyword
        // begins in each.
        SpannableStringBuilder allRightText = new SpannableStringBuilder("Jika BENAR SEMUA, maka Kamu berhak mendapatkan 5 Silver Coin");
        SpannableStringBuilder wrongText = new SpannableStringBuilder("Jika SALAH, maka permainan selesai.");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.GREEN);
        // Colour and bold the keyword at characters 5..10
        wrongText.setSpan(redSpan, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allRightText.setSpan(greenSpan, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold is a separate span over the same range, so the keyword is both coloured and bold,
        // and the rest of each sentence keeps the view's own style.
        wrongText.setSpan(new StyleSpan(Typeface.BOLD), 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allRightText.setSpan(new StyleSpan(Typeface.BOLD), 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // firstTermText (termLive3) gets the red SALAH sentence and secondTermText (termLive4)
        // gets the green BENAR sentence.
        firstTermText.setText(wrongText);
        secondTermText.setText(allRightText);
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }
}
