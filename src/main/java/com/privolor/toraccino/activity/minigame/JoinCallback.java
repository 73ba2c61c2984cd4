package com.privolor.toraccino.activity.minigame;

import com.privolor.toraccino.response.DataResponse;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

final class JoinCallback implements d<DataResponse> {
    final MiniGameJoiner joiner;

    JoinCallback(MiniGameJoiner joiner) {
        this.joiner = joiner;
    }

    @Override
    public void a(l<DataResponse> response) {
        if (response.a.a()) {
            // Any status other than "error" passes the data field on. "error" passes the message
            // field, which the activity shows in a fail dialog.
            if (!"error".equals(response.b.status))
                joiner.activity.handleJoinResult(response.b.status, response.b.data);
            else {
                joiner.activity.handleJoinResult(response.b.status, response.b.message);
            }
        } else {
            try {
                JSONObject jObjError = new JSONObject(response.c.e());
                // The result of the status check is not acted upon
                jObjError.getString("status").equals("unauthorized");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request failures show nothing. The start button comes back only through its timer.
     */
    @Override
    public void a(Throwable t) {
    }
}
