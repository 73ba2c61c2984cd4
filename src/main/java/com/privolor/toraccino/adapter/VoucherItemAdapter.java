/*
 * Lists coin packages with one footer row that spins while hasMore is true, and requests more when
 * the second-to-last package is bound. Each row shows the formatted voucher amount and its
 * silver-coin price. The pay button checks the stored balance first: an unknown balance shows an
 * error and closes the activity, a balance below the price shows a refusal, and otherwise the buy
 * dialog opens. The activity supplies the fragment manager for all three dialogs.
 */
package com.privolor.toraccino.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.voucher.VoucherActivity;
import com.privolor.toraccino.model2.CoinPackage;
import com.privolor.toraccino.dialog.BuyVoucherDialog;
import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.TextFormatter;

import java.util.List;

public final class VoucherItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 1;
    private final int viewTypeLoading = 2;
    /**
     * Nothing in this class assigns it after construction, so only outside code can hide the
     * footer spinner.
     */
    public boolean hasMore = true;

    public List<CoinPackage> vouchers;
    String voucherType;
    VoucherActivity activity;

    /**
     * Load-more is requested only while this is non-null.
     */
    AdapterCallback callback;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(v);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_item_layout, viewGroup, false);
        return new VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 6 packages (rows 0-5, footer at 6), binding row 4 asks for more; with one package
        // the target is -1 and nothing fires.
        if (position == vouchers.size() - 2) {
            if(callback != null) {
                callback.onLoadMore();
            }
        }

        if (holder instanceof VoucherViewHolder) {
            VoucherViewHolder voucherHolder = (VoucherViewHolder) holder;
            // The amount goes through the currency formatter, while the price is shown as a plain
            // number.
            voucherHolder.amountView.setText(TextFormatter.formatCurrency(String.valueOf(vouchers.get(position).voucherAmount)));
            voucherHolder.priceView.setText(String.valueOf(vouchers.get(position).inAppsPrice));

            voucherHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a known coin balance, show an error and close the screen shortly after
                    if (AppPreferences.getUserData().silverCoinAmount == null) {
                        // Marks the stored data as needing an update, adds the error dialog
                        // through a plain transaction, then starts a timer to close the activity.
                        AppPreferences.setNeedUpdate(true);
                        GenericMessageDialog dialog = GenericMessageDialog.newInstance("Terjadi kesalahan sistem", "Maaf!", "mohon mencoba kembali");
                        activity.getSupportFragmentManager().beginTransaction().add(dialog, "generic").commit();
                        // Interval and total are both 2000 ms, so onFinish runs once about two
                        // seconds later and finishes the activity if it is still set.
                        new CountDownTimer(2000, 2000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }.start();

                    }else if (Integer.parseInt(AppPreferences.getUserData().silverCoinAmount) < vouchers.get(position).inAppsPrice) {
                        // The stored balance string is parsed as an int. With 150 coins, a price
                        // of 200 ends here, while a price of exactly 150 is not less and goes on
                        // to the buy dialog. A non-numeric balance makes parseInt throw
                        // NumberFormatException.
                        GenericMessageDialog.newInstance("Silver coin yang kamu miliki", "Maaf!", "tidak mencukupi untuk melakukan penukaran ini")
                                .show(activity.getSupportFragmentManager(), "generic");
                    }else {
                        // The buy dialog receives the package id and the voucherType given to the
                        // constructor.
                        BuyVoucherDialog.newInstance(activity, vouchers.get(position).id, voucherType)
                                .show(activity.getSupportFragmentManager(), "pay");
                    }
                }
            });


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            if (hasMore) {
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    // One extra row for the loading footer
    @Override
    public int getItemCount() {
        // Six packages give seven rows; an empty or null list gives none, so the footer is hidden
        // too.
        return vouchers == null || vouchers.size() == 0 ? 0: vouchers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer; position 0 and all others are package rows.
        return position == 0 ? viewTypeItem : position == getItemCount() - 1 ? viewTypeLoading : viewTypeItem;
    }

    public VoucherItemAdapter(List<CoinPackage> vouchers, VoucherActivity activity, String voucherType) {
        this.vouchers = vouchers;
        this.activity = activity;
        this.voucherType = voucherType;
    }

    /**
     * Field initializers run after super(itemView), so itemView is set when they look up the
     * views.
     */
    public final class VoucherViewHolder extends RecyclerView.ViewHolder {
        private TextView amountView = itemView.findViewById(R.id.voucherAmount);
        private TextView priceView = itemView.findViewById(R.id.silverPrice);
        private TextView payButton = itemView.findViewById(R.id.payBtn);
        private RelativeLayout activeTab = itemView.findViewById(R.id.statusActiveTab);

        public VoucherViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_progressBar) ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
