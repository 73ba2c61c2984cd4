package com.privolor.toraccino.activity.main;

import android.content.Context;

import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.d;
import retrofit2.l;

/**
 * Presenter for MainActivity. The constructor casts its context, so it must be built with a
 * MainActivity or it throws ClassCastException.
 */
public final class MainPresenter extends ResultStatus {
    private Context context;
    MainActivity activity;

    public MainPresenter(Context context) {
        super();
        this.context = context;
        activity = (MainActivity) context;
    }

    public final void dailyLogin() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.dailyLogin().a(new d<DataResponse>() {
            final public void a(l<DataResponse> response) {
                DataResponse settingsResponse = response.b;
                // When response.a.a() is false, the error body is read as JSON. Only a "status" of
                // "unauthorized" ends the session; any other or unparsable body is just logged and
                // the callback returns.
                if (!response.a.a()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.c.e());
                        String status = jObjError.getString("status");
                        if (status.equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    activity.hideLoadingDialog();
                }
                // An "error" status in the body stops here, with the loading dialog already
                // hidden, so no reward dialog, coin refresh or date save follows.
                if ("error".equals(settingsResponse.status))
                    return;
                activity.hideLoadingDialog();
                SuccessDialog dialog = SuccessDialog.newInstance(
                        "Kamu telah berhasil login hari ini, kamu berhak mendapatkan",
                        "Selamat!",
                        "10 Silver Koin");
                activity.b()
                        .a()
                        .a(dialog,
                                "success_daily")
                        .c();
                // Coins are refetched so the reward shows up in the stored profile and on screen.
                activity.presenter.fetchUserCoin();

                // The stored day is two-digit month, two-digit day and four-digit year in the
                // device's default time zone; anything comparing AppPreferences' daily value must
                // use this same format.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

                // Saved only after a non-error response, so a failed call leaves the previously
                // stored day unchanged.
                AppPreferences.setDaily(currentDateandTime);
            }

            @Override
            public void a(Throwable t) {
                // A call failure only hides the loading dialog: there is no retry and no date is
                // saved.
                activity.hideLoadingDialog();
            }
        });
    }

    public final void fetchUserCoin() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getUserCoin().a(new d<UserResponse>() {
            final public void a(l<UserResponse> response) {
                if (!response.a.a()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.c.e());
                        String status = jObjError.getString("status");
                        if (status.equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }else if (response.b.data != null) {
                    UserProfile profile = AppPreferences.getUserData();
                    profile.goldCoinAmount = response.b.data.goldCoinAmount;
                    profile.silverCoinAmount = response.b.data.silverCoinAmount;
                    AppPreferences.setUserData(profile);
                    if (activity != null) {
                        activity.onCoinsUpdated(profile);
                    }
                }
            }

            // Failures are ignored, so the cached coin amounts stay as they were.
            @Override
            public void a(Throwable t) {

            }
        });
    }

    public final void fetchInboxCount() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getInboxCount().a(new d<UserResponse>() {
            final public void a(l<UserResponse> response) {
                if (!response.a.a()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.c.e());
                        String status = jObjError.getString("status");
                        if (status.equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }else if (response.b.data != null) {
                    UserProfile profile = AppPreferences.getUserData();
                    // Only the unread count changes; onCoinsUpdated is reused to refresh the
                    // screen with it.
                    profile.unreadInboxCount = response.b.data.unreadInboxCount;
                    AppPreferences.setUserData(profile);
                    activity.onCoinsUpdated(profile);
                }
            }

            @Override
            public void a(Throwable t) {

            }
        });
    }
}
