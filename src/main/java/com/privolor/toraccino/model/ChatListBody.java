/*
 * Gson body holding a single list of chat messages under "chats".
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.model.event.ChatMessage;

import java.util.List;

public final class ChatListBody {

    @SerializedName("chats")
    public List<ChatMessage> chats;

}
