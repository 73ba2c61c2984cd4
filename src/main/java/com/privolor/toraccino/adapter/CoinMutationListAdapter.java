/*
 * Shows a paged list of coin mutations in a RecyclerView, followed by one footer row that holds a
 * progress bar. The caller passes in the backing list, feeds each fetched page to appendItems and
 * calls reset to start over. onBindViewHolder asks loadMoreListener for the next page when a row
 * near the end is bound. The hasMore flag, cleared by a short page, decides whether the footer
 * spins or hides. getItemCount and getItemViewType agree that the footer sits at index
 * items.size().
 */
package com.privolor.toraccino.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.model2.CoinMutation;
import com.privolor.toraccino.util.DateUtils;

import java.util.List;

public final class CoinMutationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Called from onBindViewHolder to request the next page; while it is null, no page requests
     * are made.
     */
    public AdapterCallback loadMoreListener;
    private final int itemViewType = 1;
    private final int loadingViewType = 2;
    List<CoinMutation> items;
    private Context context;

    public CoinMutationListAdapter(List<CoinMutation> items, Context context)
    {
        hasMore = true;
        this.items = items;
        this.context = context;
    }

    /**
     * Stays true until appendItems gets a page of fewer than 10 items; the footer binding reads
     * it.
     */
    private boolean hasMore;

    /**
     * Clearing the list drops getItemCount to 0, so the footer vanishes too until the next page
     * arrives.
     */
    public final void reset()
    {
        hasMore = true;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        if (viewType == loadingViewType)
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mutasi_coin_layout, viewGroup, false);
            return new CoinMutationViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {

        // Ask for the next page when nearing the end of the list
        if(position == items.size()-2)
        {
            // With 12 items the request fires whenever row 10 is bound, which can happen more than
            // once as rows scroll back into view.
            if(loadMoreListener != null)
            {
                loadMoreListener.onLoadMore();
            }
        }

        // Item rows only; the footer's position equals items.size() and is never passed to
        // items.get.
        if (viewHolder instanceof CoinMutationViewHolder)
        {
            CoinMutationViewHolder mutationListViewHolder = (CoinMutationViewHolder) viewHolder;
            CoinMutation item = items.get(position);

            mutationListViewHolder.descriptionText.setText(item.description);
            mutationListViewHolder.amountText.setText(String.valueOf(item.amount));
            mutationListViewHolder.timeText.setText(DateUtils.formatToGmt7DateTime(item.time));

            // Any other coinType, including null, gets the silver icon.
            if("GOLD".equals(item.coinType))
            {
                mutationListViewHolder.coinIcon.setImageResource(R.drawable.gold_shadow);
            }else{
                mutationListViewHolder.coinIcon.setImageResource(R.drawable.silver_shadow);
            }

        } else if (viewHolder instanceof LoadingViewHolder)
        {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            if (hasMore) {
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount()
    {
        if (items == null || items.size() == 0)
        {
            return 0;
        }
        // One extra row for the loading footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: 3 items give a count of 4, so positions 0 to 2 are items and 3 is the footer.
        return position != 0 && position == getItemCount() - 1 ? loadingViewType : itemViewType;
    }

    /**
     * progressBar is filled by ButterKnife.bind through the generated binding class, so it cannot
     * be private.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds a page to the shared list and redraws all rows. Example: a page of 7 clears hasMore, so
     * the footer hides; a page of exactly 10 keeps it spinning until a later, shorter page
     * arrives.
     */
    public final void appendItems(List<CoinMutation> items)
    {
        // A short page means there is nothing more to load
        if (items.size() < 10)
        {
            hasMore = false;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final class CoinMutationViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView coinIcon;
        private TextView timeText;
        private TextView amountText;
        private TextView descriptionText;

        public CoinMutationViewHolder(View view)
        {
            super(view);
            coinIcon = itemView.findViewById(R.id.coin_icon);
            timeText = itemView.findViewById(R.id.time);
            amountText = itemView.findViewById(R.id.amount);
            descriptionText = itemView.findViewById(R.id.description);
        }
    }
}
