/*
 * Gson response whose data is a QuestionDetail, which LiveQuestionCallback numbers and saves
 * through the player.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model.event.QuestionDetail;

public final class ChatDetailResponse extends ApiResponse {

    @SerializedName("data")
    public QuestionDetail data;

}
