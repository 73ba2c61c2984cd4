/*
 * Shows a short rolling chat in a RecyclerView, each row a shortened username plus " : " followed
 * by the message text. The adapter keeps the caller's list itself, not a copy, so addMessage
 * changes that same list. Once the list holds more than three items, addMessage drops the oldest
 * entry first, then appends the new one.
 */
package com.privolor.toraccino.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.model.event.ChatMessage;
import com.privolor.toraccino.util.TextFormatter;

import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter {
    private ArrayList<ChatMessage> messages;

    @Override public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public ChatAdapter(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    // Keeps only the latest few messages on screen
    public void addMessage(ChatMessage message) {
        // Starting from three or fewer messages, the list grows to four and then stays at four.
        // With four messages, one is removed (leaving three) before the new one is added.
        if(messages.size() > 3) {
            messages.remove(0);
            notifyItemRemoved(0);
            // Rebinds every remaining row because each one has moved up one position.
            notifyItemRangeChanged(0, messages.size());
        }
        messages.add(message);
        int latestPosition = messages.size() - 1;
        notifyItemInserted(latestPosition);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_list_layout, viewGroup, false);
        return new ChatViewHolder(view);
    }

    static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameView;
        public TextView chatView;

        public ChatViewHolder(final View itemView) {
            super(itemView);
            this.userNameView = itemView.findViewById(R.id.userName);
            this.chatView = itemView.findViewById(R.id.chatContent);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
     ChatViewHolder holder = (ChatViewHolder) viewHolder;
     holder.userNameView.setText(TextFormatter.shortenText(messages.get(position).username) + " : ");
     holder.chatView.setText(messages.get(position).message);

    }
}
