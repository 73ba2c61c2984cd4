/*
 * Shows a paged list of flash sale items, each with a join button, followed by one progress footer
 * row. The hosting activity supplies the fragment manager for dialogs and the resources for button
 * colors, and the fragment is handed to the join dialog. canJoin, set at construction, decides
 * both the button styling and what a tap does. The caller fills the public items list and clears
 * showLoading when paging ends. onBindViewHolder asks loadMoreListener for more near the end, and
 * Picasso loads each image, prefixing relative paths with a fixed upload base.
 */
package com.privolor.toraccino.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.flashitem.FlasIhtemActivity;
import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.dialog.JoinFlashSaleDialog;
import com.privolor.toraccino.fragment.flashsale.FlashSaleItemFragment;
import com.privolor.toraccino.model2.FlashItem;
import com.privolor.toraccino.util.AppPreferences;

import java.util.List;

public final class FlashItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Asked for the next page from onBindViewHolder; while it is null, no requests are made.
     */
    public AdapterCallback loadMoreListener;
    public List<FlashItem> items;
    /**
     * Only the constructor and reset set this, both to true; the caller clears it when paging
     * ends.
     */
    public boolean showLoading;
    private final int itemViewType = 1;
    private final int loadingViewType = 2;
    /**
     * Supplies the fragment manager for every dialog and the resources for the joinable button
     * color.
     */
    FlasIhtemActivity activity;
    /**
     * Passed to JoinFlashSaleDialog along with the item id.
     */
    FlashSaleItemFragment fragment;
    /**
     * Decides both the join button's look and what a tap does; it is read when binding and again
     * when tapping.
     */
    boolean canJoin;

    /**
     * activity must be non-null: every tap uses it, and binding does too when canJoin is true.
     */
    public FlashItemAdapter(List<FlashItem> items, FlasIhtemActivity activity, boolean canJoin, FlashSaleItemFragment fragment) {
        this.canJoin = false;
        this.showLoading = true;
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
        this.canJoin = canJoin;
    }

    /**
     * Re-arms the footer and empties the list, so no rows show until items are refilled.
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
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flash_sale_item_layout, viewGroup, false);
            return new FlashItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        // Ask for the next page when nearing the end of the list
        if(position == items.size()-2) {
            // Example: with 8 items, binding row 6 requests the next page.
            if(loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

        if (vh instanceof FlashItemViewHolder) {
            FlashItemViewHolder itemHolder = (FlashItemViewHolder) vh;
            // descriptionText shows the item's quota as a number.
            itemHolder.descriptionText.setText(String.valueOf(items.get(position).quota));
            itemHolder.nameText.setText(items.get(position).name);
            // With canJoin false, a tap always shows the not-available dialog. With canJoin true,
            // a gold coin balance of exactly 0 shows the insufficient-coin dialog, and any other
            // value, even a negative one, opens the join dialog for the item's id. goldCoinAmount must
            // parse as an int, or the tap throws NumberFormatException.
            itemHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(canJoin) {
                        if(Integer.parseInt(AppPreferences.getUserData().goldCoinAmount) == 0) {
                            GenericMessageDialog.newInstance("Gold coin yang kamu miliki", "Maaf!",
                                    "tidak mencukupi untuk melakukan penukaran ini")
                                    .show(activity.getSupportFragmentManager(), "generic");

                        } else {
                            // position is captured at bind time, so the dialog gets the id of the
                            // item that was at that index when the row was bound.
                            JoinFlashSaleDialog.newInstance(fragment, items.get(position).id)
                                    .show(activity.getSupportFragmentManager(), "join");
                        }
                    } else {
                        GenericMessageDialog.newInstance("Kamu belum bisa mengikuti Flash Sale di waktu ini", "Maaf!",
                                "")
                                .show(activity.getSupportFragmentManager(), "generic");
                    }
                }
            });
            // The join button looks active only when canJoin is true; otherwise only its
            // background changes, to a dark gray fill.
            if(canJoin) {
                itemHolder.joinButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                itemHolder.joinButton.setBackgroundResource(R.drawable.bg_border_yellow_low);
            } else {
                itemHolder.joinButton.setBackgroundResource(R.drawable.bg_full_gray_dark);
            }

            // Relative image paths are served from the upload folder
            if(items.get(position).image.startsWith("http")) {
                loadImage(items.get(position).image, itemHolder.itemImage);
            } else {
                // The stored name is appended directly, with no separator added.
                loadImage("https://admin.shop.example/assets/upload/" + items.get(position).image, itemHolder.itemImage);
            }

        } else if (vh instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            // When showLoading is true, an indeterminate spinner stays visible; when it is false,
            // the spinner is stopped and hidden.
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
        // A null or empty list shows nothing, footer included.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // One extra row for the loading footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Only the last index is the footer; with 2 items, that is index 2.
        return i != 0 && i == getItemCount() - 1 ? loadingViewType : itemViewType;
    }

    public final class FlashItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView descriptionText;
        private TextView joinButton;
        private ImageView itemImage;
        private RelativeLayout statusTab;

        /**
         * Each lookup is cast to its widget type, so a layout with different widget types under
         * these ids throws ClassCastException when the holder is created.
         */
        public FlashItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) this.itemView.findViewById(R.id.itemName);
            descriptionText = (TextView) this.itemView.findViewById(R.id.descriptionItem);
            joinButton = (TextView) this.itemView.findViewById(R.id.joinBtn);
            itemImage = (ImageView) this.itemView.findViewById(R.id.itemImage);
            statusTab = (RelativeLayout) this.itemView.findViewById(R.id.statusActiveTab);
        }
    }

    /**
     * progressBar is filled by ButterKnife.bind through the generated binding class.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts an asynchronous Picasso load; both callbacks are empty, so success and failure go
     * unreported.
     */
    private void loadImage(String url, final ImageView img) {
        Picasso.get().load(url).into(img, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
            }

        });
    }
}
