/*
 * Confirmation popup for redeeming one voucher or one phone-credit item with Silver Coin. The
 * factory stores the owning VoucherActivity, the item id and a type string. onCreateView then
 * finds the buttons and message view, and onStart, which runs after it, sizes the window and
 * writes the bold question into that view. Cancel only closes the popup. Confirm shows the
 * activity's loading dialog, enqueues an order request carrying the item id, hands the reply to
 * the activity's presenter through VoucherOrderCallback, and closes the popup.
 */
package com.privolor.toraccino.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.voucher.VoucherActivity;
import com.privolor.toraccino.activity.voucher.VoucherOrderCallback;
import com.privolor.toraccino.activity.voucher.VoucherPresenter;
import com.privolor.toraccino.model.RewardRedeemRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.view.CustomTypefaceSpan;

public final class BuyVoucherDialog extends DialogFragment {
    /**
     * Owning screen, used for the font assets, the loading dialog and the presenter; only the
     * factory sets it.
     */
    VoucherActivity voucherActivity;
    Button confirmButton;
    Button cancelButton;
    TextView messageText;
    /**
     * Item to redeem, copied into the request on confirm.
     */
    int voucherId;
    /**
     * Selects the wording: exactly "Pulsa" (case-sensitive) gives the credit wording, and any
     * other value gives the voucher wording.
     */
    String type;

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
     * voucherActivity and type must not be null. onStart() calls type.equals and getAssets, and the
     * confirm handler reads the activity's presenter.
     */
    public static BuyVoucherDialog newInstance(VoucherActivity voucherActivity, int voucherId, String type) {
        BuyVoucherDialog buyVoucherDialog = new BuyVoucherDialog();
        buyVoucherDialog.voucherActivity = voucherActivity;
        buyVoucherDialog.voucherId = voucherId;
        buyVoucherDialog.type = type;
        return buyVoucherDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sizes are in dp and are converted to pixels by screen density, with truncation: at
        // density 2.0 the window is 600 by 420 pixels, and at 1.5 it is 450 by 315.
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (300 * density);
        int height = (int) (210 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String description;
        // Loads the bold font from the app's assets on every onStart; createFromAsset throws if no
        // asset has exactly this file name.
        Typeface bold = Typeface.createFromAsset(voucherActivity.getAssets(), "GOTHAMROUNDEDBOLD.TTF");
        if (type.equals("Pulsa")) {
            description = "Apa kamu yakin memilih pulsa ini dengan menukar Silver Coin";
        } else {
            description = "Apa kamu yakin memilih voucher ini dengan menukar Silver Coin";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
        // The span runs from 0 to the string's length, so the whole sentence is bold whichever
        // wording was picked.
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", bold), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannableStringBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_buy_voucher, container, false);
        confirmButton = view.findViewById(R.id.positiveButton);
        cancelButton = view.findViewById(R.id.negativeButton);
        messageText = view.findViewById(R.id.textContent);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VoucherActivity activity = voucherActivity;
                activity.showLoadingDialog();
                RewardRedeemRequest request = new RewardRedeemRequest();
                // Always one unit per confirm; the dialog offers no quantity choice.
                request.quantity = 1;
                request.voucherId = voucherId;
                VoucherPresenter presenter = activity.presenter;
                // Asynchronous call: the reply goes to VoucherOrderCallback on the presenter, so
                // dismiss() below runs before any response.
                RetrofitClient.createService(ServicesAPI.class).orderVoucher(request)
                        .enqueue(new VoucherOrderCallback(presenter));
                dismiss();
            }
        });
        return view;
    }
}
