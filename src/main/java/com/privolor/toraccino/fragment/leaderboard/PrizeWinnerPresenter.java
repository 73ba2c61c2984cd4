/*
 * Requests the daily or the grand prize winner list for one LeaderBoardChildGrandPrizeFragment and
 * passes the items to its displayPrizes. Each method enqueues an asynchronous Retrofit call with
 * no paging arguments. A successful reply with data goes to the fragment, an error reply is
 * checked for an unauthorized status to redirect to login, and a failure is only logged.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.util.Log;

import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.RankResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PrizeWinnerPresenter extends ResultStatus {
    /**
     * The fragment whose displayPrizes and redirectToLogin are called; set once in the
     * constructor.
     */
    LeaderBoardChildGrandPrizeFragment fragment;

    public PrizeWinnerPresenter(LeaderBoardChildGrandPrizeFragment fragment) {
        this.fragment = fragment;
    }

    public void loadDailyWinners() {
        ServicesAPI servicesApi = RetrofitClient.createService(ServicesAPI.class);
        servicesApi.getDailyPrizeWinner().enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                if (response.isSuccessful()) {
                    // Null data returns without calling displayPrizes, so the fragment's swipe
                    // spinner is not stopped here.
                    if (response.body().data == null) {
                        return;
                    }
                    fragment.displayPrizes(response.body().data.items);
                } else {
                    try {
                        // The text from response.errorBody().string() is parsed as JSON. Only a status of
                        // "unauthorized" redirects to login; any other status or a parse error is
                        // just printed.
                        if(new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                            fragment.redirectToLogin();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable t) {
                // A failure only logs; displayPrizes is not called, so the spinner and isLoading
                // are left as they were.
                Log.d("asdad", t.toString());
            }
        });
    }

    public void loadGrandWinners() {
        ServicesAPI servicesApi = RetrofitClient.createService(ServicesAPI.class);
        servicesApi.getGrandPrizeWinner().enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().data == null) {
                        return;
                    }
                    fragment.displayPrizes(response.body().data.items);
                    // This early return keeps the error handling below for unsuccessful replies
                    // only.
                    return;
                }
                try {
                    // Same check as in loadDailyWinners: only status "unauthorized" redirects, and
                    // other errors are printed.
                    if(new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                        fragment.redirectToLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable t) {
                Log.d("asdad", t.toString());
            }
        });
    }
}
