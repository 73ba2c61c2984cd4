/*
 * Shows leaderboard entries, each with a rank, a shortened name and a silver-coin amount. A footer
 * row's spinner and surrounding layout stay visible while more pages may come. Binding the
 * second-to-last entry asks the callback, if set, for the next page. addItems appends a page and
 * hides the spinner once a page comes back short, and reset empties the shared list for a fresh
 * load.
 */
package com.privolor.toraccino.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.privolor.toraccino.util.TextFormatter;

import java.util.List;

public final class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 1;
    private final int viewTypeLoading = 2;
    /**
     * Only addItems sets this false and only reset sets it true; it picks between a spinning
     * footer and a collapsed one.
     */
    private boolean hasMore = true;

    List<LeaderboardEntry> ranks;

    public AdapterCallback callback;

    public void reset() {
        // Like the other lists, reset turns the footer spinner back on; addItems clears it once a
        // short page arrives.
        hasMore = true;
        ranks.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(v);
        }


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.winner_list_layout, viewGroup, false);
        return new RankViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 20 entries, binding row 18 calls onLoadMore; with one entry the target is -1 and it
        // never fires.
        if (position == ranks.size() - 2) {
            Log.d("bottom", String.valueOf(position));
            if(callback != null) {
                callback.onLoadMore();
            }
        }

        if (holder instanceof RankViewHolder) {
            RankViewHolder rankHolder = (RankViewHolder) holder;

            // String.valueOf turns the amount and rank into text, so neither reaches setText(int),
            // which would treat a number as a string resource id.
            rankHolder.amountView.setText(String.valueOf(ranks.get(position).silverCoinAmount));
            rankHolder.rankView.setText(String.valueOf(ranks.get(position).rank));
            rankHolder.nameView.setText(TextFormatter.shortenText(ranks.get(position).fullName));

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Hiding the layout as well as the bar collapses the whole footer area.
            if (hasMore) {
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

    // One extra row for the loading footer
    @Override
    public int getItemCount() {
        // Ten entries give eleven rows; an empty list gives none, so the footer needs at least one
        // entry.
        return ranks == null || ranks.size() == 0 ? 0: ranks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return viewTypeItem;
        } else if (position == getItemCount() - 1) {
            return viewTypeLoading;
        } else {
            return viewTypeItem;
        }
    }

    public LeaderboardAdapter(List<LeaderboardEntry> entries) {
        ranks = entries;
    }

    public final class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView rankView = itemView.findViewById(R.id.rankUser);
        private TextView nameView = itemView.findViewById(R.id.userName);
        private TextView amountView = itemView.findViewById(R.id.amount);

        public RankViewHolder(View itemView) {
            super(itemView);
        }
    }

    // A page with fewer than 10 entries is the last one
    public void addItems(List<LeaderboardEntry> entries) {
        Log.d("sizelist", String.valueOf(entries.size()));
        // A page of 7 sets hasMore false and the footer hides. A page of exactly 10 keeps the
        // spinner until a later page returns fewer than 10.
        if (entries.size() < 10) {
            hasMore = false;
        }
        ranks.addAll(entries);
        // A full refresh also rebinds the footer, which has moved and may need to switch from
        // spinner to hidden.
        notifyDataSetChanged();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_progressBar) ProgressBar progressBar;
        @BindView(R.id.recycler_progressBar_layout) LinearLayout progressLayout;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
