/*
 * Lets the user pick from 0 to 10 coins with plus and minus buttons, then submits that count as an
 * exchange request. Both step buttons change coinCount and redraw it into coinCountText. Confirm
 * reads the count once, builds a GoldCoinAmountBody, enqueues the exchange call with an
 * ExchangeCallback bound to the mission presenter, and closes the dialog. The activity comes from
 * the factory or, when that field is null, from getActivity(). Cancel only closes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.mission.ExchangeCallback;
import com.privolor.toraccino.activity.mission.MissionActivity;
import com.privolor.toraccino.activity.mission.MissionPresenter;
import com.privolor.toraccino.model.GoldCoinAmountBody;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public final class ExchangeCoinDialog extends DialogFragment {
    MissionActivity missionActivity;
    ImageView plusButton;
    ImageView minusButton;
    Button confirmButton;
    Button cancelButton;
    TextView coinCountText;
    /**
     * Chosen amount, kept within 0 to 10 by the step handlers and starting at 0, so confirming
     * without tapping plus sends 0.
     */
    int coinCount = 0;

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
     * Create the dialog through this factory. A dialog the framework recreates (after a rotation)
     * has no missionActivity, so the confirm handler then takes the activity it is attached to.
     */
    public static ExchangeCoinDialog newInstance(MissionActivity missionActivity) {
        ExchangeCoinDialog exchangeCoinDialog = new ExchangeCoinDialog();
        exchangeCoinDialog.missionActivity = missionActivity;
        return exchangeCoinDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        // 320 dp wide, 20 dp wider than the other confirm popups in this package; at density 2.0
        // that is 640 by 420 pixels.
        int width = (int) (320 * density);
        int height = (int) (210 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_exchange, container, false);
        plusButton = view.findViewById(R.id.plus_btn);
        minusButton = view.findViewById(R.id.minusBtn);
        coinCountText = view.findViewById(R.id.num_coin);
        confirmButton = view.findViewById(R.id.positiveButton);
        cancelButton = view.findViewById(R.id.negativeButton);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The upper bound is checked before incrementing, so the value never passes 10:
                // from 9, one tap gives 10, and further taps change nothing and leave the text as
                // it is.
                if (coinCount < 10) {
                    coinCount++;
                    coinCountText.setText(String.valueOf(coinCount));
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mirror of the plus check: at 0 a tap is ignored, so the count never goes
                // negative.
                if (coinCount > 0) {
                    coinCount--;
                    coinCountText.setText(String.valueOf(coinCount));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The cast assumes the host is a MissionActivity; any other host makes it throw
                // ClassCastException.
                MissionActivity activity = missionActivity != null ? missionActivity : (MissionActivity) getActivity();
                // The amount is copied at the moment of the tap, and no further check is done
                // here, so 0 is sent as it is.
                int amount = coinCount;
                GoldCoinAmountBody body = new GoldCoinAmountBody();
                body.amount = amount;
                MissionPresenter presenter = activity.presenter;
                // enqueue is asynchronous. The reply goes to ExchangeCallback on the presenter, so
                // dismiss() below runs before any response arrives.
                RetrofitClient.createService(ServicesAPI.class).exchange(body)
                        .enqueue(new ExchangeCallback(presenter));
                dismiss();
            }
        });
        return view;
    }
}
