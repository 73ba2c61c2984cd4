/*
 * Shows a paged coupon list in a RecyclerView, followed by one progress footer row. The caller
 * owns the public items list and the showLoading flag: it fills the list, clears the flag when
 * paging ends, and calls reset to start over. onBindViewHolder asks loadMoreListener for more near
 * the end and also forwards row taps to it. getItemCount and getItemViewType place the footer at
 * index items.size().
 */
package com.privolor.toraccino.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.response.CouponListResponse;
import com.privolor.toraccino.util.DateUtils;

import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CouponListResponse.Coupon> items;
    /**
     * Receives both onLoadMore and onItemClick; row taps call onItemClick on it directly, so it
     * must be set before any row is tapped.
     */
    public AdapterCallback loadMoreListener;
    /**
     * Only reset and the constructor set this, both to true, so the caller clears it once no pages
     * remain.
     */
    public boolean showLoading;

    private final int itemViewType = 1;
    private final int loadingViewType = 2;
    private Context context;

    /**
     * Re-arms the footer and empties the list; getItemCount then returns 0 until items are added
     * again.
     */
    public final void reset() {
        showLoading = true;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == loadingViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_list_layout, viewGroup, false);
            return new CouponViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        // Ask for the next page when nearing the end of the list
        if(position == items.size()-2) {
            if(loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

        if (vh instanceof CouponViewHolder) {
            final CouponViewHolder couponViewHolder = (CouponViewHolder) vh;
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the bind-time index into items, captured by the listener.
                    loadMoreListener.onItemClick(position);
                }
            });
            // Numbering is 1-based: position 0 shows 1.
            couponViewHolder.numberText.setText(String.valueOf(position+1));
            couponViewHolder.dateText.setText(DateUtils.formatToGmt7Date(items.get(position).date));
            couponViewHolder.couponIdText.setText(items.get(position).couponId);
        } else if (vh instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            if (showLoading) {
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        // One extra row for the loading footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Example: 5 coupons give a count of 6, making index 5 the footer.
        return i != 0 && i == getItemCount() - 1 ? loadingViewType : itemViewType;
    }

    public CouponAdapter(List<CouponListResponse.Coupon> items, Context context) {
        this.showLoading = true;
        this.items = items;
        this.context = context;
    }

    /**
     * Looks up its three text views once, so each bind only sets text.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView couponIdText;
        private TextView numberText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            dateText = this.itemView.findViewById(R.id.dateTxt);
            couponIdText = this.itemView.findViewById(R.id.couponId);
            numberText = this.itemView.findViewById(R.id.num);
        }
    }

    /**
     * Its progressBar field is filled by the generated binding class through ButterKnife.bind, so
     * it cannot be private.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
