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

import retrofit2.d;
import retrofit2.l;

/**
 * Loads the mission quotas and writes each one into its matching text view on MissionActivity.
 */
public final class MissionPresenter extends ResultStatus {
    MissionActivity activity;
    private Context context;

    public MissionPresenter(Context context) {
        this.context = context;
        // The context must be a MissionActivity, or this cast throws.
        activity = (MissionActivity) context;
    }

    public final void loadMission() {
        RetrofitClient.createService(ServicesAPI.class).getMission().a(new d<ContactResponse>() {
            @Override
            public void a(l<ContactResponse> response) {
                if (response.a.a()) {
                    if (response.b != null) {
                        if (!response.b.status.equals("error")) {
                            List<Quota> qot = response.b.data;
                            // Each known quota type fills one text view with count/limit, so count
                            // 3 and limit 10 gives "3/10". Unknown types are skipped, and a
                            // repeated type keeps the last entry.
                            for (int i = 0; i < qot.size(); i++) {
                                Quota quotas = qot.get(i);
                                if (quotas.type.equals(Constants.dailyLoginCode)) {
                                    activity.dailyLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                } else if (quotas.type.equals(Constants.coinConversionCode)) {
                                    activity.exchangeLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                } else if (quotas.type.equals(Constants.watchAdCode)) {
                                    activity.adsLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                } else if (quotas.type.equals(Constants.rewardLiveQuizCode)) {
                                    activity.liveQuizLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                } else if (quotas.type.equals(Constants.shareLiveQuizCode)) {
                                    activity.shareLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                } else if (quotas.type.equals(Constants.miniGameCode)) {
                                    activity.miniLimit.setText(String.valueOf(quotas.count + "/" + String.valueOf(quotas.limit)));
                                }
                            }
                            activity.dismissProgress();
                        } else {
                            activity.showRedeemResult(response.b.message);
                            activity.dismissProgress();
                        }
                    } else {
                        activity.showRedeemResult(response.b.message);
                        Toast.makeText(activity, response.b.message, Toast.LENGTH_LONG).show();
                        activity.dismissProgress();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.c.e());
                        // Only an "unauthorized" status in the error body ends the session. Other
                        // error bodies, and ones that fail to parse, are only logged.
                        if (jObjError.getString("status").equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(Throwable t) {
                // A failed request shows the generic fail dialog with "Redeem fail" and leaves the
                // progress showing.
                activity.showRedeemResult("Redeem fail");
            }
        });
    }
}
