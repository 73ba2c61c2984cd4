package com.privolor.toraccino.fragment.inbox;

import com.privolor.toraccino.base.ApiResponse;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Handles the readInbox result. The list is not changed here, because the tap handler already
 * adjusted the badge.
 */
final class InboxPresenter$2 implements d<ApiResponse> {
    final InboxPresenter presenter;

    InboxPresenter$2(InboxPresenter inboxPresenter) {
        presenter = inboxPresenter;
    }

    @Override
    public final void a(Throwable throwable) {
    }

    @Override
    public final void a(l<ApiResponse> response) {
        if (!response.a.a()) {
            return;
        }
        // When there is no body, the error JSON is parsed, and only an "unauthorized" status
        // redirects to login.
        if (response.b == null) {
            try {
                JSONObject json = new JSONObject(response.c.e());
                if (json.getString("status").equals("unauthorized")) {
                    presenter.fragment.redirectToLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!presenter.isSuccess(response.b.status)) {
        }
    }
}
