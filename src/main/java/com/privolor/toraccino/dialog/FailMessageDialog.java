/*
 * Result popup showing a title, a message, and an optional reward line with a share icon. The
 * factory stores the three strings. onCreateView compares reward against fixed values to choose
 * which of the reward and share views stay visible, then fills all three texts. Tapping the share
 * icon posts a ShareEvent on the default EventBus for any registered subscriber and leaves the
 * popup open. The close button dismisses it.
 */
package com.privolor.toraccino.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.model.event.ShareEvent;

import org.greenrobot.eventbus.EventBus;

public final class FailMessageDialog extends DialogFragment {
    MainActivity mainActivity;
    Context context;
    TextView contentText;
    TextView titleText;
    TextView closeButton;
    TextView rewardText;
    ImageView shareIcon;
    String content;
    String title;
    String reward;
    String subtitle = "";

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

    /**
     * The visibility checks call equals on the literal, so a null reward or title matches none of
     * them and hides nothing.
     */
    public static FailMessageDialog newInstance(String content, String title, String reward) {
        FailMessageDialog failMessageDialog = new FailMessageDialog();
        failMessageDialog.reward = reward;
        failMessageDialog.title = title;
        failMessageDialog.content = content;
        return failMessageDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (350 * density);
        // At density 2.0 this is 700 by 790 pixels.
        int height = (int) (395 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_fail_message, container, true);
        rewardText = view.findViewById(R.id.rewardText);
        titleText = view.findViewById(R.id.title);
        contentText = view.findViewById(R.id.content);
        shareIcon = view.findViewById(R.id.share_icon);
        // With an empty reward, neither the reward line nor sharing is shown.
        if ("".equals(reward)) {
            shareIcon.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }
        // A single space means: no reward text, but offer sharing
        if (" ".equals(reward)) {
            rewardText.setVisibility(View.GONE);
            shareIcon.setVisibility(View.VISIBLE);
        }
        // This exact reward string keeps the reward line but removes sharing; any other non-blank
        // reward changes neither view.
        if ("10 Gold Coin dalam 1 hari".equals(reward)) {
            shareIcon.setVisibility(View.GONE);
        }
        // Only an empty title hides the title view; the three texts are set after these checks
        // whatever their visibility.
        if ("".equals(title)) {
            titleText.setVisibility(View.GONE);
        }
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Posting does not close the popup; it stays until the close button or another
                // dismissal.
                EventBus.getDefault().post(new ShareEvent());
            }
        });
        rewardText.setText(reward);
        titleText.setText(title);
        contentText.setText(content);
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
