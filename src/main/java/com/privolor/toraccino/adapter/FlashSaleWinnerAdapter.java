/*
 * Lists flash sale winners in a RecyclerView, with one footer row after the last winner. Each row
 * shows the shortened winner name, the sale date joined to a session label chosen from the sale
 * period, and the product name, with the name strip colored per session. onBindViewHolder asks
 * loadMoreListener for more near the end, and getItemCount and getItemViewType place the footer at
 * index items.size().
 */
package com.privolor.toraccino.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.model2.HomeResponse;
import com.privolor.toraccino.util.TextFormatter;

import java.util.List;

public final class FlashSaleWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HomeResponse> items;
    /**
     * Package-private, so only code in this package can register it; while it is null, no page
     * requests are made.
     */
    AdapterCallback loadMoreListener;
    /**
     * Private and set only by the constructor, to false, so the footer binds with its bar and
     * layout hidden.
     */
    private boolean showLoading;

    private final int itemViewType = 1;
    private final int loadingViewType = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == loadingViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flash_winner_list_layout, viewGroup, false);
            return new FlashSaleWinnerViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        // Ask for the next page when nearing the end of the list
        if(position == items.size()-2) {
            if(this.loadMoreListener != null) {
                this.loadMoreListener.onLoadMore();
            }
        }

        if (vh instanceof FlashSaleWinnerViewHolder) {
            FlashSaleWinnerViewHolder winnerViewHolder = (FlashSaleWinnerViewHolder) vh;
            String session;
            // Only a period of exactly SESSION_1 picks the first session label and the choco
            // strip; any other value gets the second label and the primary color. A null period
            // throws NullPointerException here, as does a null flashSaleProduct or flashSale.
            if(items.get(position).flashSaleProduct.flashSale.period.equals("SESSION_1")) {
                session = "Sesi 14:00 WIB";
                winnerViewHolder.nameLayout.setBackgroundResource(R.color.choco);
            } else {
                session = "Sesi 21:00 WIB";
                winnerViewHolder.nameLayout.setBackgroundResource(R.color.colorPrimary);
            }
            winnerViewHolder.userNameText.setText(TextFormatter.shortenText(items.get(position).user.fullName));
            // The raw date string is shown unformatted, followed by a separator and the session
            // label.
            winnerViewHolder.dateText.setText(items.get(position).flashSaleProduct.flashSale.date + " | " + session);
            winnerViewHolder.prizeText.setText(items.get(position).flashSaleProduct.name);
        } else if (vh instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            if (showLoading) {
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                loadingViewHolder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, footer included.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // One extra row for the loading footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Example: 4 winners give a count of 5, so index 4 is the footer.
        return i != 0 && i == getItemCount() - 1 ? loadingViewType : itemViewType;
    }

    /**
     * Keeps a reference to the caller's own list, so later changes to it show after a notify call.
     */
    public FlashSaleWinnerAdapter(List<HomeResponse> items) {
        this.showLoading = false;
        this.items = items;
    }

    /**
     * Casts each lookup to its widget type; a layout with mismatched widgets under these ids
     * throws ClassCastException on creation.
     */
    public final class FlashSaleWinnerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout nameLayout;
        private TextView userNameText;
        private TextView dateText;
        private TextView prizeText;

        public FlashSaleWinnerViewHolder(View itemView) {
            super(itemView);
            nameLayout = (LinearLayout) this.itemView.findViewById(R.id.layoutName);
            userNameText = (TextView) this.itemView.findViewById(R.id.userName);
            dateText = (TextView) this.itemView.findViewById(R.id.date);
            prizeText = (TextView) this.itemView.findViewById(R.id.prize);
        }
    }

    /**
     * Both fields are filled by ButterKnife.bind through the generated binding class, which fails
     * if either id is missing.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.recycler_progressBar_layout)
        LinearLayout progressLayout;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
