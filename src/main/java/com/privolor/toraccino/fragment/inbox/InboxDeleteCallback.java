/*
 * Reacts to the reply of an inbox delete request. Network failures and successful HTTP replies
 * leave the screen unchanged, and only an unsuccessful reply is examined, through its JSON error
 * body.
 */
package com.privolor.toraccino.fragment.inbox;

import com.privolor.toraccino.base.ApiResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the deleteInbox result. Only an "unauthorized" status in the error JSON has an effect,
 * which is a redirect to login.
 */
public final class InboxDeleteCallback implements Callback<ApiResponse> {
    final InboxPresenter presenter;

    public InboxDeleteCallback(InboxPresenter inboxPresenter) {
        presenter = inboxPresenter;
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (!response.isSuccessful()) {
            if (response.body() == null) {
                try {
                    // errorBody().string() reads the raw body. A body that is not JSON, or that
                    // has no "status" key, throws here, and the catch below prints the exception
                    // and swallows it.
                    JSONObject json = new JSONObject(response.errorBody().string());
                    if (json.getString("status").equals("unauthorized")) {
                        presenter.fragment.redirectToLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (presenter.isSuccess(response.body().status)) {
            }
        }
    }
}
