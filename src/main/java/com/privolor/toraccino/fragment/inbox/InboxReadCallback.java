/*
 * Handles the reply to marking a message read. The item is already marked locally before the
 * request, so successes and network failures change nothing. Only an unsuccessful reply whose
 * error JSON has the status "unauthorized" redirects to login.
 */
package com.privolor.toraccino.fragment.inbox;

import com.privolor.toraccino.base.ApiResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class InboxReadCallback implements Callback<ApiResponse> {
    final InboxPresenter presenter;

    InboxReadCallback(InboxPresenter inboxPresenter) {
        presenter = inboxPresenter;
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            return;
        }
        if (response.body() == null) {
            try {
                // A parse error or a missing "status" key is printed and then swallowed.
                JSONObject json = new JSONObject(response.errorBody().string());
                if (json.getString("status").equals("unauthorized")) {
                    presenter.fragment.redirectToLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!presenter.isSuccess(response.body().status)) {
        }
    }
}
