/*
 * Lists leaderboard winners in a RecyclerView, with one footer row after the last entry. The
 * public filter string decides each row's styling and content. GRAND shows the entry's own prize
 * and a reformatted date, while any other value, null included, shows a fixed prize label with the
 * raw date. The caller owns items, filter and showLoading. onBindViewHolder asks loadMoreListener
 * for more near the end, and the footer sits at index items.size().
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
import com.privolor.toraccino.model2.LeaderboardEntry;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class GrandPrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LeaderboardEntry> items;
    public AdapterCallback loadMoreListener;
    /**
     * Read on every bind, so changing it takes effect only after the rows are rebound.
     */
    public String filter;
    /**
     * Starts true from the constructor; nothing in this class clears it, so the caller does once
     * paging ends.
     */
    public boolean showLoading;

    private final int itemViewType = 1;
    private final int loadingViewType = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == loadingViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grand_prize_list_layout, viewGroup, false);
            return new GrandPrizeViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        // Ask for the next page when nearing the end of the list
        if(position == items.size()-2) {
            // Example: with 20 entries, binding row 18 requests the next page.
            if(loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

        if (vh instanceof GrandPrizeViewHolder) {
            GrandPrizeViewHolder grandPrizeViewHolder = (GrandPrizeViewHolder) vh;
            grandPrizeViewHolder.userNameText.setText(TextFormatter.shortenText(items.get(position).fullName));
            Date today = new Date();
            String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(today);
            // The literal comes first, so a null filter takes the else branch instead of throwing.
            if("GRAND".equals(filter)) {
                grandPrizeViewHolder.nameLayout.setBackgroundResource(R.color.oranges);
                grandPrizeViewHolder.prizeText.setText(items.get(position).prize);
                // Only grand entries' dates go through DateUtils.formatToGmt7Date; the other
                // branch shows the date string as stored.
                grandPrizeViewHolder.dateText.setText(DateUtils.formatToGmt7Date(items.get(position).date));
            } else {
                grandPrizeViewHolder.nameLayout.setBackgroundResource(R.color.oppo_green);
                grandPrizeViewHolder.dateText.setText(items.get(position).date);
                // Every non-grand row shows this same fixed prize text, whatever the entry holds.
                grandPrizeViewHolder.prizeText.setText("OPPO A1K");
            }

        } else if (vh instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            // When showLoading is true, an indeterminate spinner shows with its layout; when it is
            // false, the spinner is stopped and both are hidden.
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
        // A null or empty list gives 0, so the footer never shows on its own.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // One extra row for the loading footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Example: 1 entry gives a count of 2, so index 1 is the footer and index 0 stays an item.
        return i != 0 && i == getItemCount() - 1 ? loadingViewType : itemViewType;
    }

    public GrandPrizeAdapter(List<LeaderboardEntry> items) {
        this.showLoading = true;
        this.items = items;
    }

    public final class GrandPrizeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout nameLayout;
        private TextView userNameText;
        private TextView dateText;
        private TextView prizeText;

        /**
         * Casts each lookup to its widget type, so mismatched ids throw ClassCastException when
         * the holder is created.
         */
        public GrandPrizeViewHolder(View itemView) {
            super(itemView);
            nameLayout = (LinearLayout) this.itemView.findViewById(R.id.layoutName);
            userNameText = (TextView) this.itemView.findViewById(R.id.userName);
            dateText = (TextView) this.itemView.findViewById(R.id.date);
            prizeText = (TextView) this.itemView.findViewById(R.id.prize);
        }
    }

    /**
     * Filled by ButterKnife.bind through the generated binding class; neither field may be
     * private.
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
