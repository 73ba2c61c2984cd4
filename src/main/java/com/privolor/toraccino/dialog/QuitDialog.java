/*
 * Asks whether to leave the live stream shown in the player screen. The factory stores the
 * PLMediaPlayerActivity. onCreateView wires cancel to close the popup and confirm to call the
 * activity's closeLive before closing. onStart only sets a 300 by 210 dp transparent window; the
 * question text comes from the layout.
 */
package com.privolor.toraccino.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;

public final class QuitDialog extends DialogFragment {
    /**
     * Only the factory sets it; the dialog holds no other state.
     */
    PLMediaPlayerActivity playerActivity;
    Button positiveButton;
    Button negativeButton;
    /**
     * This class sets no text on it; the wording shown is whatever the layout gives.
     */
    TextView messageText;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If playerActivity is null, confirm skips closeLive and only calls dismiss().
     */
    public static QuitDialog newInstance(PLMediaPlayerActivity playerActivity) {
        QuitDialog quitDialog = new QuitDialog();
        quitDialog.playerActivity = playerActivity;
        return quitDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (300 * density);
        int height = (int) (210 * density);
        // At density 2.0 the window is 600 by 420 pixels.
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_quit, container, false);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        messageText = view.findViewById(R.id.text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel leaves playback untouched.
                dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The null check keeps confirm from throwing when no player activity was given.
                // dismiss() runs in both cases.
                if (playerActivity != null) {
                    // closeLive runs before dismiss, so the player is told to leave while the
                    // popup is still showing.
                    playerActivity.closeLive();
                }

                dismiss();
            }
        });
        return view;
    }
}
