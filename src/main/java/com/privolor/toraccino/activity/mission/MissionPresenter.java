/*
 * Fetches the mission quotas and writes each one as "count/limit" into the matching view on
 * MissionActivity. A quota's type is compared with six codes from Constants, and a type matching
 * none of them is skipped. The constructor casts its context, so only a MissionActivity may create
 * it. ExchangeCallback and WatchAdsCallback call loadMission again after a change so the counts
 * stay current.
 */
package com.privolor.toraccino.activity.mission;

import android.content.Context;
import android.widget.Toast;

import com.privolor.toraccino.model2.Quota;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.ContactResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MissionPresenter extends ResultStatus {
    MissionActivity activity;
    /**
     * Refers to the same object as activity.
     */
    private Context context;

    public MissionPresenter(Context context) {
        this.context = context;
        // Any Context that is not a MissionActivity makes this cast throw ClassCastException.
        activity = (MissionActivity) context;
    }

    public final void loadMission() {
        RetrofitClient.createService(ServicesAPI.class).getMission().enqueue(new Callback<ContactResponse>() {
            @Override
            public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (!response.body().status.equals("error")) {
                            List<Quota> quotas = response.body().data;
                            // For example, an entry with type dailyLoginCode, count 2 and limit 5
                            // sets dailyLimit to "2/5". If two entries share a type, the later one
                            // overwrites the text. An empty list changes no view.
                            for (int i = 0; i < quotas.size(); i++) {
                                Quota quota = quotas.get(i);
                                if (quota.type.equals(Constants.dailyLoginCode)) {
                                    activity.dailyLimit.setText(quota.count + "/" + quota.limit);
                                } else if (quota.type.equals(Constants.coinConversionCode)) {
                                    activity.exchangeLimit.setText(quota.count + "/" + quota.limit);
                                } else if (quota.type.equals(Constants.watchAdCode)) {
                                    activity.adsLimit.setText(quota.count + "/" + quota.limit);
                                } else if (quota.type.equals(Constants.rewardLiveQuizCode)) {
                                    activity.liveQuizLimit.setText(quota.count + "/" + quota.limit);
                                } else if (quota.type.equals(Constants.shareLiveQuizCode)) {
                                    activity.shareLimit.setText(quota.count + "/" + quota.limit);
                                } else if (quota.type.equals(Constants.miniGameCode)) {
                                    activity.miniLimit.setText(quota.count + "/" + quota.limit);
                                }
                            }
                            // The progress indicator is dismissed only after every quota has been
                            // written.
                            activity.dismissProgress();
                        } else {
                            // An error reply goes through the same dialog mapping as exchange
                            // failures, so a matching server text gets the fixed wording there.
                            activity.showRedeemResult(response.body().message);
                            activity.dismissProgress();
                        }
                    } else {
                        // An empty body shows both the generic fail dialog and a toast.
                        activity.showRedeemResult("Redeem fail");
                        Toast.makeText(activity, "Redeem fail", Toast.LENGTH_LONG).show();
                        activity.dismissProgress();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // Only an "unauthorized" error body ends the session. Other errors, and
                        // bodies that do not parse, are only logged.
                        if (jObjError.getString("status").equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponse> call, Throwable t) {
                // A failed request shows the generic fail dialog with "Redeem fail" and dismisses
                // the progress.
                activity.showRedeemResult("Redeem fail");
                activity.dismissProgress();
            }
        });
    }
}
