/*
 * Fetches the winner list and applies it to FlashSaleWinnerFragment. loadWinners queues one
 * Retrofit request. On a successful status the users are appended to the fragment's adapter, the
 * empty text is set and the refresh indicator stops. An unauthorized error body redirects to
 * login, and a network failure stops the indicator and shows a toast.
 */
package com.privolor.toraccino.fragment.flashsale;

import android.view.View;
import android.widget.Toast;

import com.privolor.toraccino.model2.HomeResponse;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.MemberListResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FlashSaleWinnerPresenter extends ResultStatus {
    /**
     * Set once in the constructor; the callbacks read its adapter, swipe and text fields.
     */
    FlashSaleWinnerFragment fragment;

    public FlashSaleWinnerPresenter(FlashSaleWinnerFragment fragment) {
        this.fragment = fragment;
    }

    public final void loadWinners() {
        RetrofitClient.createService(ServicesAPI.class).getFlashSaleWinner().enqueue(new Callback<MemberListResponse>() {
            @Override
            public final void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // isSuccess comes from ResultStatus; a null body or a rejected status
                        // changes nothing on screen.
                        if (isSuccess(response.body().status)) {
                            List<HomeResponse> winners = response.body().data.user;
                            // Appending keeps earlier entries, so the refresh listener clears the
                            // list before calling loadWinners.
                            fragment.adapter.items.addAll(winners);
                            fragment.adapter.notifyDataSetChanged();
                            if (fragment.adapter.getItemCount() == 0) {
                                // The choice depends on the total count after the append.
                                fragment.textStatusNoWinner.setVisibility(View.VISIBLE);
                            } else {
                                fragment.textStatusNoWinner.setVisibility(View.GONE);
                            }
                            fragment.swipe.setRefreshing(false);
                        }
                    }
                } else {
                    // The error body is parsed as JSON; only status unauthorized acts, other
                    // statuses are ignored and parse failures are logged.
                    try {
                        JSONObject errorBody = new JSONObject(response.errorBody().string());
                        if (errorBody.getString("status").equals("unauthorized")) {
                            fragment.redirectToLogin();
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Network failure stops the refresh indicator and tells the user.
            @Override
            public final void onFailure(Call<MemberListResponse> call, Throwable throwable) {
                fragment.swipe.setRefreshing(false);
                Toast.makeText(fragment.getContext(), "Koneksi internet error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
