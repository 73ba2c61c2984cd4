package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model.event.ChatMessage;

import java.util.List;

/**
 * Gson response holding chat messages and a player count, which ChatListCallback copies into the
 * player on a non-error status.
 */
public final class ChatListResponse extends ApiResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("messages")
        public List<ChatMessage> messages;

        /**
         * Gson leaves this at 0 when the key is missing, so the player shows "0".
         */
        @SerializedName("playerCount")
        public int playerCount;

    }

}
