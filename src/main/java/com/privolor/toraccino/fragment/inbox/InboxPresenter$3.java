package com.privolor.toraccino.fragment.inbox;

import com.privolor.toraccino.base.ApiResponse;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Handles a generic ApiResponse. Only an "unauthorized" status in the error JSON has an effect,
 * which is a redirect to login.
 */
public final class InboxPresenter$3 implements d<ApiResponse> {
    final InboxPresenter presenter;

    public InboxPresenter$3(InboxPresenter inboxPresenter) {
        presenter = inboxPresenter;
    }

    @Override
    public final void a(Throwable throwable) {
    }

    @Override
    public final void a(l<ApiResponse> response) {
        if (response.a.a()) {
            if (response.b == null) {
                try {
                    // A missing "status" key makes getString throw, so any parse failure is
                    // printed and otherwise ignored.
                    JSONObject json = new JSONObject(response.c.e());
                    if (json.getString("status").equals("unauthorized")) {
                        presenter.fragment.redirectToLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (presenter.isSuccess(response.b.status)) {
            }
        }
    }
}
