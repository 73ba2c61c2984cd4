/*
 * Receives each page that InboxFragment.loadInbox requests. Through presenter.fragment it writes
 * straight into that fragment's adapter and views and into the fragment's static paging flag.
 */
package com.privolor.toraccino.fragment.inbox;

import android.view.View;

import com.privolor.toraccino.adapter.InboxAdapter;
import com.privolor.toraccino.model2.Ticket;
import com.privolor.toraccino.response.TaskResponse;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles one getInbox page. It stops the refresh spinner, then appends the items to the adapter
 * and updates the empty text.
 */
final class InboxPageCallback implements Callback<TaskResponse> {
    final InboxPresenter presenter;

    InboxPageCallback(InboxPresenter inboxPresenter) {
        presenter = inboxPresenter;
    }

    @Override
    public final void onFailure(Call<TaskResponse> call, Throwable throwable) {
        presenter.fragment.swipe.setRefreshing(false);
    }

    @Override
    public final void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
        // Every reply, and every failure, stops the refresh spinner.
        presenter.fragment.swipe.setRefreshing(false);
        if (!response.isSuccessful()) {
            try {
                // An unsuccessful reply carries its reason in the error body. Unparsable JSON or a
                // missing "status" key is printed and otherwise ignored.
                JSONObject json = new JSONObject(response.errorBody().string());
                if (json.getString("status").equals("unauthorized")) {
                    presenter.fragment.redirectToLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.body() != null) {
            // The page is used only when the status is a success and data is non-null. Otherwise
            // it is dropped, and neither the list nor the empty text changes.
            if (presenter.isSuccess(response.body().status) && response.body().data != null) {
                InboxFragment fragment = presenter.fragment;
                List<Ticket> list = response.body().data.items;
                // A page shorter than pageSize is treated as the last one. Example: with pageSize
                // 10, a page of 7 sets endReached, so onLoadMore stops requesting. A full page of
                // 10 leaves it false, so one more request is made, even if it then returns 0
                // items.
                if (list.size() < InboxFragment.pageSize) {
                    InboxFragment.endReached = true;
                }
                InboxAdapter adapter = fragment.adapter;
                if (list.size() < InboxFragment.pageSize) {
                    adapter.hasMore = false;
                }
                adapter.messages.addAll(list);
                adapter.notifyDataSetChanged();
                // Checked after appending, so the empty text shows only when the adapter reports
                // no items once this page is added.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyText.setVisibility(View.GONE);
                }
            }
        }
    }
}
