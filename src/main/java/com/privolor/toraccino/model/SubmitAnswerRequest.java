/*
 * Gson request carrying one string under the "submittedAnswer" key.
 */
package com.privolor.toraccino.model;

import com.google.gson.annotations.SerializedName;

public final class SubmitAnswerRequest {

    @SerializedName("submittedAnswer")
    public String submittedAnswer;

}
