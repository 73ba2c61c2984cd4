/*
 * Holds three status string constants and tests a given status against the success one.
 */
package com.privolor.toraccino.base;

public class ResultStatus {

    public String statusSuccess = "success";
    public String statusError = "error";
    public String statusUnauthorized = "unauthorized";

    public final boolean isSuccess(String status) {
        // status must not be null; it is the receiver of equals, so null throws instead of
        // returning false.
        return status.equals(statusSuccess);
    }

}
