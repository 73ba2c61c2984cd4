/*
 * Confirmation popup for entering an item into a flash sale. The factory keeps the owning
 * FlashSaleItemFragment both in a field and as the target fragment. It keeps the item id both in a
 * field and in the arguments under "quantity", so onCreate can restore both after recreation.
 * onStart sizes the window and writes the bold question using the fragment's activity assets.
 * Confirm shows the loading dialog when the fragment has an activity, builds a FlashSaleRequest
 * from the fragment's sale id and the item id, enqueues it with a FlashSaleJoinCallback on the
 * fragment's presenter, and closes. Cancel only closes.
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
import com.privolor.toraccino.fragment.flashsale.FlashSaleItemFragment;
import com.privolor.toraccino.fragment.flashsale.FlashSaleJoinCallback;
import com.privolor.toraccino.fragment.flashsale.FlashSaleItemPresenter;
import com.privolor.toraccino.model.FlashSaleRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.view.CustomTypefaceSpan;

/**
 * Confirms joining a flash sale for the given item and sends the join request on confirm.
 */
public final class JoinFlashSaleDialog extends DialogFragment {
    FlashSaleItemFragment flashSaleFragment;
    Button positiveButton;
    Button negativeButton;
    TextView messageText;
    int itemId;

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
        // A dialog the system recreates (rotation, process restore) has neither field set.
        if (flashSaleFragment == null) {
            flashSaleFragment = (FlashSaleItemFragment) getTargetFragment();
            // The key is "quantity" but the value is the item id; reading and writing must use the
            // same key.
            itemId = getArguments().getInt("quantity");
        }
    }

    /**
     * flashSaleFragment must not be null: both onStart() and the confirm handler read its fields
     * directly. It is also kept as the target fragment and the item id in the arguments, for
     * onCreate. The join request sends the item id as its quantity.
     */
    public static JoinFlashSaleDialog newInstance(FlashSaleItemFragment flashSaleFragment, int itemId) {
        JoinFlashSaleDialog joinFlashSaleDialog = new JoinFlashSaleDialog();
        joinFlashSaleDialog.flashSaleFragment = flashSaleFragment;
        joinFlashSaleDialog.itemId = itemId;
        Bundle args = new Bundle();
        args.putInt("quantity", itemId);
        joinFlashSaleDialog.setArguments(args);
        joinFlashSaleDialog.setTargetFragment(flashSaleFragment, 0);
        return joinFlashSaleDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (300 * density);
        int height = (int) (210 * density);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requires the fragment's activity to be set when the dialog starts, since its assets
        // supply the bold font.
        Typeface bold = Typeface.createFromAsset(flashSaleFragment.activity.getAssets(), "GOTHAMROUNDEDBOLD.TTF");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Apakah kamu yakin memilih produk ini untuk ikut serta dalam Serba 1 Gold coin");
        // 77 is the length of the sentence above, so the bold span covers all of it. A longer or
        // shorter text needs this end changed, because setSpan throws IndexOutOfBoundsException
        // when the end passes the length.
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", bold), 0, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannableStringBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_join_flash, container, false);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        messageText = view.findViewById(R.id.text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlashSaleItemFragment fragment = flashSaleFragment;
                // Without an activity, the loading dialog is skipped but the request is still
                // sent.
                if (fragment.activity != null) {
                    fragment.activity.showLoadingDialog();
                }
                FlashSaleRequest request = new FlashSaleRequest();
                request.flashSaleId = fragment.saleId;
                request.quantity = itemId;
                FlashSaleItemPresenter presenter = fragment.presenter;
                // Asynchronous call: the reply goes to FlashSaleJoinCallback on the presenter, and
                // dismiss() below runs at once.
                RetrofitClient.createService(ServicesAPI.class).joinFlashSale(request)
                        .enqueue(new FlashSaleJoinCallback(presenter));
                dismiss();
            }
        });
        return view;
    }
}
