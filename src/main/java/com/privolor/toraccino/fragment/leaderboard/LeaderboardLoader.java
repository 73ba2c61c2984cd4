/*
 * Fetches one leaderboard page over Retrofit and writes it into a LeaderBoardDailyFragment or a
 * LeaderBoardAllTimeFragment, reaching directly into its adapter, its views and its static end
 * flag. The two overloads differ only in which fragment they update and which end flag they set.
 * Each call enqueues an asynchronous request. On success it caches the response, appends the items
 * and fills in the last-update time, rank and silver amount. On an error reply it checks for an
 * unauthorized status and sends the user to login.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.util.Log;
import android.view.View;

import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.RankResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.CachePrefs;
import com.privolor.toraccino.util.DateUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeaderboardLoader
        extends ResultStatus {

    private MainActivity activity;

    public LeaderboardLoader(MainActivity activity) {
        this.activity = activity;
    }

    public void loadLeaderboard(int offset, int limit, final String type, LeaderBoardDailyFragment dailyFragment) {
        // A type of "DAILY" selects the three-argument service method, which also sends the type;
        // any other value uses the two-argument one. In both calls limit comes before offset.
        ServicesAPI servicesApi = RetrofitClient.createService(ServicesAPI.class);
        ("DAILY".equals(type) ? servicesApi.getLeaderboardList(limit, offset, type)
                : servicesApi.getLeaderboardList(limit, offset)).enqueue(new Callback<RankResponse>() {
            // Retrofit on Android delivers these callbacks on the main thread, which is what lets
            // them update views directly.
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                if (response.isSuccessful()) {
                    // A reply with no data returns here, before the spinner is stopped, so nothing
                    // on screen changes.
                    if (response.body().data == null) {
                        return;
                    }
                    // A page with fewer than 10 items is taken as the last one; for example, 7
                    // items sets reachedEnd and stops load-more. The threshold is fixed at 10
                    // rather than taken from limit.
                    if (response.body().data.items.size() < 10) {
                        LeaderBoardDailyFragment.reachedEnd = true;
                    }
                    // The whole response is cached through CachePrefs.
                    CachePrefs.saveDailyData(response.body());
                    // The response date is formatted by DateUtils.formatToGmt7DateTime and placed
                    // after the fixed label.
                    dailyFragment.lastUpdateText.setText("Last update: "+ DateUtils.formatToGmt7DateTime(response.body().data.date));
                    // Items are appended, so refresh must reset the adapter first for page one to
                    // start empty.
                    dailyFragment.adapter.addItems(response.body().data.items);
                    if(dailyFragment.adapter.getItemCount() == 0){
                        dailyFragment.emptyText.setVisibility(View.VISIBLE);
                    }else{
                        dailyFragment.emptyText.setVisibility(View.GONE);
                    }
                    // A zero rank or a zero silver amount is shown as "-" instead of the number.
                    if (response.body().data.rank == 0) {
                        dailyFragment.currentRank.setText("-");
                    } else {
                        dailyFragment.currentRank.setText(String.valueOf(response.body().data.rank));
                    }
                    if (response.body().data.silverCoinAmount == 0) {
                        dailyFragment.currentSilver.setText("-");
                    } else {
                        dailyFragment.currentSilver.setText(String.valueOf(response.body().data.silverCoinAmount));
                    }
                    // The spinner is stopped on success, on the error branch and on failure.
                    dailyFragment.swipe.setRefreshing(false);
                } else {
                    dailyFragment.swipe.setRefreshing(false);
                    try {
                        // The error body is read as JSON, and only a status of "unauthorized"
                        // leads to login. A missing errorBody, unreadable text or a missing status
                        // key throws and is caught below.
                        if (new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                            dailyFragment.redirectToLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable e) {
                // Network or conversion failures only stop the spinner and log; the list stays as
                // it was.
                dailyFragment.swipe.setRefreshing(false);
                Log.d("asdad", e.toString());
            }
        });
    }

    /**
     * Same flow as the daily overload, but it writes into allTimeFragment and sets
     * LeaderBoardAllTimeFragment.endReached.
     */
    public void loadLeaderboard(int offset, int limit, final String type, LeaderBoardAllTimeFragment allTimeFragment) {
        ServicesAPI servicesApi = RetrofitClient.createService(ServicesAPI.class);
        ("DAILY".equals(type) ? servicesApi.getLeaderboardList(limit, offset, type)
                : servicesApi.getLeaderboardList(limit, offset)).enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().data == null) {
                        return;
                    }
                    if (response.body().data.items.size() < 10) {
                        LeaderBoardAllTimeFragment.endReached = true;
                    }
                    // Both overloads store the response through saveDailyData.
                    CachePrefs.saveDailyData(response.body());
                    allTimeFragment.lastUpdateText.setText("Last update: "+ DateUtils.formatToGmt7DateTime(response.body().data.date));
                    allTimeFragment.adapter.addItems(response.body().data.items);
                    if(allTimeFragment.adapter.getItemCount() == 0){
                        allTimeFragment.emptyText.setVisibility(View.VISIBLE);
                    }else{
                        allTimeFragment.emptyText.setVisibility(View.GONE);
                    }
                    if (response.body().data.rank == 0) {
                        allTimeFragment.currentRank.setText("-");
                    } else {
                        allTimeFragment.currentRank.setText(String.valueOf(response.body().data.rank));
                    }
                    if (response.body().data.silverCoinAmount == 0) {
                        allTimeFragment.currentSilver.setText("-");
                    } else {
                        allTimeFragment.currentSilver.setText(String.valueOf(response.body().data.silverCoinAmount));
                    }
                    allTimeFragment.swipe.setRefreshing(false);
                } else {
                    allTimeFragment.swipe.setRefreshing(false);
                    try {
                        if (new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                            allTimeFragment.redirectToLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable e) {
                allTimeFragment.swipe.setRefreshing(false);
                Log.d("asdad", e.toString());
            }
        });
    }


}
