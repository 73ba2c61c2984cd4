/*
 * Gson-mapped question holding its number and text, four answer options A to D, and a completion
 * flag. It also carries start, end and server times as unparsed strings.
 */
package com.privolor.toraccino.model.event;

import com.google.gson.annotations.SerializedName;

public class QuestionDetail {

    @SerializedName("questionNumber")
    public int questionNumber;

    @SerializedName("question")
    public String question;

    @SerializedName("answerA")
    public String answerA;

    @SerializedName("answerB")
    public String answerB;

    @SerializedName("answerC")
    public String answerC;

    @SerializedName("answerD")
    public String answerD;

    /**
     * JSON key isComplete maps to field complete, which stays false when the key is absent.
     */
    @SerializedName("isComplete")
    public boolean complete;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("serverTime")
    public String serverTime;

}
