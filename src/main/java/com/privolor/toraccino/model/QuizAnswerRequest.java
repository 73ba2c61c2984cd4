/*
 * Gson request carrying one string under the "answer" key.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class QuizAnswerRequest {

    @SerializedName("answer")
    public String answer;

}
