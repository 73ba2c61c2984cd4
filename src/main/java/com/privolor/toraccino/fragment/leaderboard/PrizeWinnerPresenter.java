package com.privolor.toraccino.fragment.leaderboard;

import android.util.Log;

import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.RankResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Fetches prize winners and passes the items to the fragment's displayPrizes. Neither request
 * takes an offset or page size.
 */
public final class PrizeWinnerPresenter extends ResultStatus {
    LeaderBoardChildGrandPrizeFragment fragment;

    public PrizeWinnerPresenter(LeaderBoardChildGrandPrizeFragment fragment) {
        this.fragment = fragment;
    }

    public void loadDailyWinners() {
        ServicesAPI gResult = RetrofitClient.createService(ServicesAPI.class);
        gResult.getDialyPrizeWinner().a(new d<RankResponse>() {
            @Override
            public void a(l<RankResponse> response) {
                if (response.a.a()) {
                    // With no data, displayPrizes is never called, so the list stays empty and the
                    // swipe spinner keeps running.
                    if (response.b.data == null) {
                        return;
                    }
                    fragment.displayPrizes(response.b.data.items);
                } else {
                    try {
                        // The text from response.c.e() is parsed as JSON. Only a status of
                        // "unauthorized" redirects to login; any other status or a parse error is
                        // just printed.
                        if(new JSONObject(response.c.e()).getString("status").equals("unauthorized")) {
                            fragment.redirectToLogin();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(Throwable t) {
                Log.d("asdad", t.toString());
            }
        });
    }

    public void loadGrandWinners() {
        ServicesAPI gResult = RetrofitClient.createService(ServicesAPI.class);
        gResult.getGrabPrizeWinner().a(new d<RankResponse>() {
            @Override
            public void a(l<RankResponse> response) {
                if (response.a.a()) {
                    if (response.b.data == null) {
                        return;
                    }
                    fragment.displayPrizes(response.b.data.items);
                    return;
                }
                try {
                    if(new JSONObject(response.c.e()).getString("status").equals("unauthorized")) {
                        fragment.redirectToLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(Throwable t) {
                Log.d("asdad", t.toString());
            }
        });
    }
}
