/*
 * Plain information popup with a title, a message and an optional notice line, closed by one
 * button. The factory stores the three strings, and onCreateView fills the views from them, hiding
 * the notice when it is empty. onStart only sizes the transparent window.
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
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;

public final class GenericMessageDialog extends DialogFragment {
    MainActivity mainActivity;
    Context context;
    TextView contentText;
    TextView titleText;
    TextView closeButton;
    TextView notifyText;
    String content;
    String title;
    String notify;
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
     * notify must not be null, because onCreateView calls notify.equals; title and content are
     * passed straight to setText.
     */
    public static GenericMessageDialog newInstance(String content, String title, String notify) {
        GenericMessageDialog generalMessageDialog = new GenericMessageDialog();
        generalMessageDialog.notify = notify;
        generalMessageDialog.title = title;
        generalMessageDialog.content = content;
        return generalMessageDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (350 * density);
        // 350 by 415 dp, 20 dp taller than FailMessageDialog; at density 2.0 that is 700 by 830
        // pixels.
        int height = (int) (415 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by id in the inflated layout; a layout without notifyText, title or
        // content gives null here and crashes at the first use below.
        View view = layoutInflater.inflate(R.layout.dialog_genenric_message, container, true);
        notifyText = view.findViewById(R.id.notifyText);
        titleText = view.findViewById(R.id.title);
        contentText = view.findViewById(R.id.content);
        // Only the empty string hides the notice; a single space still leaves a visible line that
        // looks blank.
        if (notify.equals("")) {
            notifyText.setVisibility(View.GONE);
        }
        notifyText.setText(notify);
        titleText.setText(title);
        contentText.setText(content);
        closeButton = view.findViewById(R.id.close_btn);
        // The close handler only dismisses; nothing is reported back to the caller.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }
}
