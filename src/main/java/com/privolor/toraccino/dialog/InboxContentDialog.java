/*
 * Shows one inbox message: a greeting with the stored user's name, a header, the body and, for
 * prize messages only, a quiz session and date line. The factory stores content, header and date.
 * onCreateView finds the views and wires the close button, and onStart sizes the window and writes
 * every text. For the header "Live Quiz - Hadiah", the date string is parsed into a Calendar, its
 * hour picks session 1 or 2, and the date line is shown. For any other header the line is hidden.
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
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.TextFormatter;

import java.util.Calendar;

public final class InboxContentDialog extends DialogFragment {
    MainActivity mainActivity;
    /**
     * Fields default to empty strings, so a dialog built without the factory shows empty texts
     * and, since "" is not the prize header, no date line.
     */
    String content = "";
    String header = "";
    String date = "";
    TextView usernameView;
    TextView contentView;
    TextView closeButton;
    TextView headerView;
    TextView dateView;
    Context context;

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
     * header must not be null, because onStart() calls header.equals. For that header, date must be
     * parseable with DateUtils.ISO_PATTERN.
     */
    public static InboxContentDialog newInstance(String content, String header, String date) {
        InboxContentDialog dialog = new InboxContentDialog();
        dialog.content = content;
        dialog.header = header;
        dialog.date = date;
        return dialog;
    }

    @Override
    public final void onStart() {
        // onStart() fills the views found in onCreateView, so onCreateView must have run first or these
        // setText calls throw.
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (350 * density);
        // 350 by 440 dp, or 700 by 880 pixels at density 2.0.
        int height = (int) (440 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The comma is appended to the name before shortening, so TextFormatter.shortenText
        // receives the name with its trailing comma.
        usernameView.setText("Dear" + TextFormatter.shortenText(AppPreferences.getUserData().fullName + ","));
        contentView.setText(content);
        headerView.setText(header);
        // Exact, case-sensitive match; only this header gets the session line.
        if (header.equals("Live Quiz - Hadiah")) {
            Calendar calendar = DateUtils.parseToCalendarWithOffset(DateUtils.ISO_PATTERN, date, 7, 0, 0, 0);
            // Hour 13 belongs to the first quiz session, any other hour to the second
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Example: a parsed hour of 13 gives "Sesi 1 " followed by the formatted date, while
            // 20, or any hour but 13, gives "Sesi 2 ". The session comes from the Calendar hour,
            // but the date text comes from formatting the raw date string again.
            String time = "Sesi " + (hour == 13 ? "1 " : "2 ") + DateUtils.formatToGmt7Date(date);
            dateView.setText(time);
            dateView.setVisibility(View.VISIBLE);
            // Returning here keeps the line visible; without it, the GONE below would hide it
            // again.
            return;
        }
        dateView.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_inbox_content, container, true);
        closeButton = view.findViewById(R.id.close_btn);
        usernameView = view.findViewById(R.id.username_txt);
        contentView = view.findViewById(R.id.content_txt);
        headerView = view.findViewById(R.id.headerTitle);
        dateView = view.findViewById(R.id.dateInbox);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }
}
