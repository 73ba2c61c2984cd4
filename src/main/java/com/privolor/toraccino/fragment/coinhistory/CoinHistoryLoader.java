/*
 * Fetches one page of coin history from the server and pushes the result into the fragment that
 * asked for it. A loader is built for either a CoinHistoryFragment or a CoinHistoryGainFragment,
 * and loadPage picks which one to update by whether historyType equals "GAIN". The type passed
 * must therefore match the constructor that was used, because the other field stays null. The
 * reply arrives on Retrofit's callback and writes straight into that fragment's adapter, flags and
 * views.
 */
package com.privolor.toraccino.fragment.coinhistory;

import android.view.View;

import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.model2.CoinMutation;
import com.privolor.toraccino.response.ListResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CoinHistoryLoader extends ResultStatus {
    /**
     * Only one of these two fields is set, by whichever constructor ran.
     */
    CoinHistoryFragment fragment;
    CoinHistoryGainFragment gainFragment;

    public CoinHistoryLoader(CoinHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public CoinHistoryLoader(CoinHistoryGainFragment fragment) {
        this.gainFragment = fragment;
    }

    public void loadPage(int pageSize, int offset, final String historyType) {

        // enqueue returns at once and the request runs in the background; every screen update
        // happens in the callback below.
        RetrofitClient.createService(ServicesAPI.class).getCoinHistory(pageSize, offset, historyType).enqueue(new Callback<ListResponse>() {
            @Override
            public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                // A 2xx reply takes the data path; any other reply is read as a JSON error body.
                if (response.raw().isSuccessful()) {
                    if (response.body() == null) {
                        if (historyType.equals("GAIN"))
                            gainFragment.showEmptyState();
                        else {
                            fragment.showEmptyState();
                        }
                    } else {
                        // isSuccess comes from ResultStatus and judges the status string in the
                        // body; a rejected status shows the empty state.
                        if (isSuccess(response.body().status)) {
                            if (response.body().data.items != null) {
                                List<CoinMutation> items = response.body().data.items;
                                if (historyType.equals("GAIN")) {
                                    // A short page means there is nothing more to load
                                    if (items.size() < CoinHistoryGainFragment.pageSize) {
                                        // Example: with pageSize 10, a page of 7 items sets the
                                        // flag and later load-more calls stop; exactly 10 items
                                        // leaves it false, so one more request at the next offset
                                        // follows.
                                        CoinHistoryGainFragment.endReached = true;
                                    }
                                    gainFragment.adapter.appendItems(items);
                                    // The count covers every page appended so far, so an empty
                                    // later page leaves earlier rows visible and the empty text
                                    // hidden.
                                    if (gainFragment.adapter.getItemCount() == 0) {
                                        gainFragment.emptyText.setVisibility(View.VISIBLE);
                                    } else {
                                        gainFragment.emptyText.setVisibility(View.GONE);
                                    }
                                    gainFragment.swipe.setRefreshing(false);
                                }
                                else{
                                    if (items.size() < CoinHistoryFragment.pageSize) {
                                        fragment.endReached = true;
                                    }
                                    fragment.adapter.appendItems(items);
                                    if (fragment.adapter.getItemCount() == 0) {
                                        fragment.emptyText.setVisibility(View.VISIBLE);
                                    } else {
                                        fragment.emptyText.setVisibility(View.GONE);
                                    }
                                    fragment.swipe.setRefreshing(false);
                                }
                            }
                        } else {
                            if (historyType.equals("GAIN"))
                                gainFragment.showEmptyState();
                            else {
                                fragment.showEmptyState();
                            }
                        }
                    }
                } else {
                    /* Unautorized */
                    try {
                        // Any exception here, whether from an absent error body, text that is not
                        // JSON or a missing "status" key, is caught and only printed.
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        String status = errorJson.getString("status");
                        // Only an "unauthorized" status leads to the login redirect; other error
                        // statuses change nothing on screen.
                        if (status.equals("unauthorized")) {
                            if (historyType.equals("GAIN"))
                                gainFragment.redirectToLogin();
                            else
                                fragment.redirectToLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListResponse> call, Throwable t) {
                // A network or conversion failure shows the empty state without clearing rows from
                // earlier pages.
                if (historyType.equals("GAIN"))
                    gainFragment.showEmptyState();
                else {
                    fragment.showEmptyState();
                }
            }
        });
    }

}
