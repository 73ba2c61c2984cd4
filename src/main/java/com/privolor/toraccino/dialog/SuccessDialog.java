/*
 * Shows a reward, title and content text in a fixed-size dialog, hiding any that is empty and
 * picking a gold or silver mascot from the reward text. The share icon posts a ShareEvent on the
 * default EventBus, and the close button dismisses. The three texts survive recreation through the
 * saved-instance Bundle, but the splash origin does not. Only a splash-opened dialog finishes its
 * splash activity when dismissed.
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
import com.privolor.toraccino.activity.splash.SplashActivity;
import com.privolor.toraccino.model.event.ShareEvent;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Use the {@link SuccessDialog#newInstance} factory method to create an instance of this
 * fragment.
 */
public final class SuccessDialog extends DialogFragment {
  TextView closeButton;
  TextView rewardView;
  TextView contentView;
  TextView titleView;
  ImageView shareIcon;
  String reward;
  String title;
  String content;
  Context context;
  MainActivity mainActivity;
  SplashActivity splashActivity;
  GifImageView mascotImage;
  /**
   * Set to true only by newInstanceFromSplash; a recreated dialog starts with false.
   */
  private boolean fromSplash = false;
  String placeholder = "";

  public SuccessDialog() {
    // Required empty public constructor
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Runs however the dialog goes away, whether through the close button or otherwise.
    if (fromSplash) {
      splashActivity.finish();
    } else {
      if (context != null) {
        mainActivity = (MainActivity) context;
      }
    }
  }

  @Override public void dismiss() {
    super.dismiss();
    if (context != null) {
      mainActivity = (MainActivity) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A dialog the framework recreates (after a rotation) comes without the factory's texts.
    if (savedInstanceState != null) {
      // getString gives null for a key that was never saved.
      reward = savedInstanceState.getString("reward");
      title = savedInstanceState.getString("title");
      content = savedInstanceState.getString("content");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved here so onCreate can restore them before onCreateView and onStart read them.
    outState.putString("reward", reward);
    outState.putString("title", title);
    outState.putString("content", content);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * The parameter order is the reverse of the fields: the content, the title, then the reward
   * text.
   */
  public static SuccessDialog newInstance(String content, String title, String reward) {
    SuccessDialog fragment = new SuccessDialog();
    fragment.reward = reward;
    fragment.title = title;
    fragment.content = content;
    return fragment;
  }

  /**
   * Takes arguments in the same order as newInstance: param1 is the content, param2 the title and
   * param3 the reward.
   */
  public static SuccessDialog newInstanceFromSplash(String param1, String param2, String param3,
      SplashActivity splashActivity) {
    SuccessDialog fragment = new SuccessDialog();
    fragment.reward = param3;
    fragment.title = param2;
    fragment.content = param1;
    fragment.splashActivity = splashActivity;
    fragment.fromSplash = true;
    return fragment;
  }

  @Override public void onStart() {
    super.onStart();
    final float scale = getResources().getDisplayMetrics().density;
    // 350 by 370 dp; at density 3.0 this is 1050 by 1110 pixels.
    int dialogWidth = (int) (350f * scale);
    int dialogHeight = (int) (370f * scale);
    getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // For a non-null reward, the share icon keeps its layout visibility when the text contains
    // "2000" or "konversi" and is hidden otherwise, e.g. for "1 Gold Coin!".
    if (!"".equals(reward) && reward == null) {
      shareIcon.setVisibility(View.VISIBLE);
    } else if (!reward.contains("2000") && !reward.contains("konversi")) {
      shareIcon.setVisibility(View.GONE);
    }

    // GONE views take no space, so empty texts close up the layout.
    if (reward.equals("")) {
      rewardView.setVisibility(View.GONE);
    }
    if (title.equals("")) {
      titleView.setVisibility(View.GONE);
    }
    if (content.equals("")) {
      contentView.setVisibility(View.GONE);
    }

    // A substring test: "1 Gold Coin!" and also "21 Gold Coin!" get the gold mascot, while "5 Gold
    // Coin!" gets the silver one.
    if (reward.contains("1 Gold Coin!")) {
      mascotImage.setBackgroundResource(R.drawable.gold_mascot);
    } else {
      mascotImage.setBackgroundResource(R.drawable.silver_mascot);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_success, container, true);
    closeButton = rootView.findViewById(R.id.close_btn);
    rewardView = rootView.findViewById(R.id.rewardText);
    titleView = rootView.findViewById(R.id.title);
    contentView = rootView.findViewById(R.id.content);
    shareIcon = rootView.findViewById(R.id.share_icon);
    mascotImage = rootView.findViewById(R.id.mascot_image);

    shareIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only posts the event; the dialog stays open, and sharing is left to whatever subscriber
        // handles ShareEvent.
        EventBus.getDefault().post(new ShareEvent());
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });
    // The texts are put into the views here; onStart later changes only visibility and the mascot.
    rewardView.setText(reward);
    titleView.setText(title);
    contentView.setText(content);
    return rootView;
  }
}
