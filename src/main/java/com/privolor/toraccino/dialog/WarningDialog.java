/*
 * Shows a fixed warning layout in a 340 by 210 dp dialog with a transparent window background,
 * closed by its single button. It takes no arguments and keeps no state beyond its views.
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
import android.widget.TextView;

import com.privolor.toraccino.R;

/**
 * Use the {@link WarningDialog#create} factory method to create an instance of this fragment.
 */
public final class WarningDialog extends DialogFragment {

  TextView closeButton;

  public WarningDialog() {
  }

  public static WarningDialog create() {
    WarningDialog fragment = new WarningDialog();
    // The Bundle is empty, so getArguments() is non-null but carries no values.
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override public void dismiss() {
    super.dismiss();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onStart() {
    super.onStart();
    final float scale = getResources().getDisplayMetrics().density;
    // At density 2.0 this is 680 by 420 pixels.
    int dialogWidth = (int) (340f * scale);
    int dialogHeight = (int) (210f * scale);
    getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    // Clearing the window background leaves only what the layout draws itself.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_warning, container, false);
    closeButton = rootView.findViewById(R.id.close_btn);

    closeButton.setOnClickListener(new View.OnClickListener() {
      // Closing only dismisses; nothing is reported back to the host.
      @Override public void onClick(View view) {
        dismiss();
      }
    });
    return rootView;
  }
}
