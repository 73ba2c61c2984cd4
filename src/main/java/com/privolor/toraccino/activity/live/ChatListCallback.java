/*
 * Applies a polled chat-list reply to the player activity reached through the submitter. On a
 * successful, non-error reply it replaces the pending chat queue with the server's messages, shows
 * the player count and reports the round-trip time as ping. An "error" status, an HTTP error or a
 * network failure changes nothing on screen.
 */
package com.privolor.toraccino.activity.live;

import com.privolor.toraccino.model.event.ChatMessage;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;
import com.privolor.toraccino.response.ChatListResponse;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatListCallback implements Callback<ChatListResponse> {

  final QuizSubmitter submitter;

  public ChatListCallback(QuizSubmitter quizSubmitter) {
    this.submitter = quizSubmitter;
  }

  @Override public void onResponse(Call<ChatListResponse> call, Response<ChatListResponse> response) {
    if (response.isSuccessful()) {
      ChatListResponse chatListResponse = response.body();
      if (!"error".equals(chatListResponse.status)) {
        // Both times come from the raw OkHttp response in milliseconds, e.g. sent at 1000 and
        // received at 1180 gives a ping of 180.
        long requestTime = response.raw().sentRequestAtMillis();
        long responseTime = response.raw().receivedResponseAtMillis();
        PLMediaPlayerActivity player = submitter.player;
        List<ChatMessage> messages = chatListResponse.data.messages;
        int playerCount = chatListResponse.data.playerCount;
        // Clearing before adding means the queue holds only the latest poll and does not build up
        // across polls.
        player.pendingChats.clear();
        player.pendingChats.addAll(messages);
        player.countPlayer.setText(String.valueOf(playerCount));
        player.updatePing(responseTime - requestTime);
      }
    } else {
      try {
        JSONObject jObjError = new JSONObject(response.errorBody().string());
        if (jObjError.getString("status").equals("unauthorized")) {
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onFailure(Call<ChatListResponse> call, Throwable t) {

  }
}
