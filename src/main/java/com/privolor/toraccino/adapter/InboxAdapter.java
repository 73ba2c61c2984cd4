/*
 * Lists inbox tickets plus one footer row whose spinner shows while hasMore is true, and asks the
 * callback for the next page when the second-to-last ticket is bound. Tapping a row marks it read
 * on screen and reports its position. Delete updates preferences and the owning fragment's badge
 * and empty text, sends a delete request, and removes the ticket locally without waiting for the
 * reply. The list is shared through the public messages field, and reset empties it and turns the
 * spinner back on.
 */
package com.privolor.toraccino.adapter;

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
import com.privolor.toraccino.model2.Ticket;
import com.privolor.toraccino.fragment.inbox.InboxFragment;
import com.privolor.toraccino.fragment.inbox.InboxDeleteCallback;
import com.privolor.toraccino.model.InboxRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import java.util.List;

public final class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 1;
    private final int viewTypeLoading = 2;
    /**
     * Within this class only reset assigns it; it picks between a spinning and a hidden footer.
     */
    public boolean hasMore = true;

    public List<Ticket> messages;
    InboxFragment fragment;

    public AdapterCallback callback;

    public void reset() {
        hasMore = true;
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progress, viewGroup, false);
            return new LoadingViewHolder(v);
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inbox_message_layout, viewGroup, false);
        return new MessageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With 10 tickets (rows 0-9, footer at 10), binding row 8 calls onLoadMore, and again each
        // time that row is rebound. With one ticket the target is -1, so the call never happens.
        if (position == messages.size() - 2) {
            if(callback != null) {
                callback.onLoadMore();
            }
        }

        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            final ImageView redDot = messageHolder.redDot;
            final ImageView statusIcon = messageHolder.statusIcon;

            // The listener keeps the position from bind time, so rows after a removal must be
            // rebound to stay correct. Unlike onLoadMore, this path needs a non-null callback.
            messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusIcon.setImageResource(R.drawable.read_icon);
                    redDot.setVisibility(View.GONE);
                    callback.onItemClick(position);
                }
            });


            messageHolder.titleView.setText(messages.get(position).title);
            messageHolder.descriptionView.setText(messages.get(position).description);
            // Only the exact string "READ" counts as read; any other status shows the unread icon
            // and the red dot.
            if (messages.get(position).status.equals("READ")) {
                messageHolder.statusIcon.setImageResource(R.drawable.read_icon);
                messageHolder.redDot.setVisibility(View.GONE);
            } else {
                messageHolder.statusIcon.setImageResource(R.drawable.unread_icom);
                messageHolder.redDot.setVisibility(View.VISIBLE);
            }
            messageHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InboxFragment inboxFragment = fragment;
                    // The id is read before the list changes below, since a removal shifts later
                    // tickets down.
                    String messageId = messages.get(position).id;
                    AppPreferences.setNeedUpdateInbox(true);
                    // Only deleting an unread ticket lowers the activity's unread badge.
                    if (!inboxFragment.adapter.isRead(position)) {
                        inboxFragment.activity.decrementBadge();
                    }
                    if (messages.size() == 1) {
                        inboxFragment.emptyText.setVisibility(View.VISIBLE);
                    }
                    // Ask the server to delete the message, then drop it from the list
                    InboxRequest request = new InboxRequest();
                    request.id = messageId;
                    RetrofitClient.createService(ServicesAPI.class).deleteInbox(request).enqueue(new InboxDeleteCallback(inboxFragment.presenter));
                    // Removing the only ticket drops the row count from two to zero, because the
                    // footer goes too, so a full refresh replaces a single removal notice.
                    if (messages.size() == 1) {
                        messages.clear();
                        notifyDataSetChanged();
                    } else {
                        messages.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows from this position on, so their click listeners get
                        // their new positions.
                        notifyItemRangeChanged(position, messages.size());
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
        // Five tickets give six rows; an empty or null list gives none, so no footer shows.
        return messages == null || messages.size() == 0 ? 0: messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer; position 0 and every other position is a ticket row.
        return position == 0 ? viewTypeItem : position == getItemCount() - 1 ? viewTypeLoading : viewTypeItem;
    }

    public InboxAdapter(List<Ticket> messages, InboxFragment fragment) {
        this.messages = messages;
        this.fragment = fragment;
    }

    public boolean isRead(int position) {
        return messages.get(position).status.equals("READ");
    }

    /**
     * Field initializers run after super(itemView) returns, so itemView is already set when they
     * look up the views.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView = itemView.findViewById(R.id.title);
        private ImageView statusIcon = itemView.findViewById(R.id.iconStatusRead);
        private ImageView redDot = itemView.findViewById(R.id.red_notif);
        private TextView descriptionView = itemView.findViewById(R.id.description);
        private ImageView deleteButton = itemView.findViewById(R.id.deleteMessage);


        public MessageViewHolder(View itemView) {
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
