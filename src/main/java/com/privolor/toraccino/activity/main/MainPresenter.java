/*
 * Talks to the app's REST service for the main screen: a daily-login reward, coin and inbox
 * counts, the full profile and the live schedule. Each method builds a fresh service through
 * RetrofitClient and enqueues one call. Its callback writes the result into AppPreferences, then
 * tells the owning MainActivity to redraw or to end the session. The stored profile is shared
 * state: fetchUserCoin and fetchInboxCount read it, change only their own fields and write it
 * back, so neither overwrites the other's values. Network failures are ignored by every callback
 * except dailyLogin's, which only hides the loading dialog.
 */
package com.privolor.toraccino.activity.main;

import android.content.Context;

import com.privolor.toraccino.dialog.SuccessDialog;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.response.NotificationResponse;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainPresenter extends ResultStatus {
    private Context context;
    /**
     * Callbacks reach the screen through this reference, including onSessionExpired and
     * onCoinsUpdated.
     */
    MainActivity activity;

    /**
     * The context must be a MainActivity, since it is cast here and any other type throws
     * ClassCastException.
     */
    public MainPresenter(Context context) {
        super();
        this.context = context;
        activity = (MainActivity) context;
    }

    public final void dailyLogin() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.dailyLogin().enqueue(new Callback<DataResponse>() {
            final public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dailyResponse = response.body();
                // When response.isSuccessful() is false, the loading dialog is hidden and the error
                // body is read as JSON. Only a "status" of "unauthorized" ends the session; any
                // other or unparsable body is just logged and the callback returns.
                if (!response.isSuccessful()) {
                    activity.hideLoadingDialog();
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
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
                // Reached only for a successful reply; a body status of "error" means no reward,
                // and the loading dialog is already hidden by then.
                if ("error".equals(dailyResponse.status))
                    return;
                activity.hideLoadingDialog();
                // The reward dialog uses fixed texts; the amount it shows is a literal and is not
                // read from the reply.
                SuccessDialog dialog = SuccessDialog.newInstance(
                        "Kamu telah berhasil login hari ini, kamu berhak mendapatkan",
                        "Selamat!",
                        "10 Silver Koin");
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog,
                                "success_daily")
                        .commit();
                // Refreshes the coin balance through the activity's own presenter so the reward
                // shows; that call runs on its own and may finish after this callback returns.
                activity.presenter.fetchUserCoin();

                // Today's date is formatted as two-digit month, two-digit day and four-digit year
                // in the default time zone, and is stored only after a successful, non-error
                // reply.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

                AppPreferences.setDaily(currentDateandTime);
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A network failure only hides the loading dialog; there is no retry and nothing
                // is stored.
                activity.hideLoadingDialog();
            }
        });
    }

    public final void fetchUserCoin() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getUserCoin().enqueue(new Callback<UserResponse>() {
            final public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Error replies are handled as in dailyLogin but without touching the loading
                // dialog; a status other than "unauthorized", or an unparsable body, is only
                // logged.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String status = jObjError.getString("status");
                        if (status.equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }else if (response.body().data != null) {
                    // Read-modify-write of the stored profile that replaces only the gold and
                    // silver amounts; a stored profile with 5 unread messages keeps that count
                    // while its coins take the reply's values.
                    UserProfile profile = AppPreferences.getUserData();
                    profile.goldCoinAmount = response.body().data.goldCoinAmount;
                    profile.silverCoinAmount = response.body().data.silverCoinAmount;
                    AppPreferences.setUserData(profile);
                    if (activity != null) {
                        activity.onCoinsUpdated(profile);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    public final void fetchInboxCount() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getInboxCount().enqueue(new Callback<UserResponse>() {
            final public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String status = jObjError.getString("status");
                        if (status.equals("unauthorized")) {
                            activity.onSessionExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }else if (response.body().data != null) {
                    UserProfile profile = AppPreferences.getUserData();
                    // Only the unread count is replaced and the coin amounts keep their stored
                    // values; onCoinsUpdated still gets the whole profile, so the badge and labels
                    // redraw together.
                    profile.unreadInboxCount = response.body().data.unreadInboxCount;
                    AppPreferences.setUserData(profile);
                    activity.onCoinsUpdated(profile);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Refetches the whole profile (pull-to-refresh on Home) and stores it; onCoinsUpdated then
     * stops the refresh indicator and redraws the labels and badge.
     */
    public final void refreshProfile() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getProfile().enqueue(new Callback<UserResponse>() {
            final public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (!response.isSuccessful()) {
                    expireIfUnauthorized(response);
                }else if (response.body().data != null) {
                    // Unlike the two fetches above, the reply's profile replaces the stored one as
                    // a whole.
                    UserProfile profile = response.body().data;
                    AppPreferences.setUserData(profile);
                    activity.onCoinsUpdated(profile);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Refetches the live quiz schedule and stores it where AppPreferences.getScheduleLive reads
     * it.
     */
    public final void refreshSchedule() {
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getLiveSchedule().enqueue(new Callback<NotificationResponse>() {
            final public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (!response.isSuccessful()) {
                    expireIfUnauthorized(response);
                }else if (response.body() != null) {
                    AppPreferences.setScheduleLive(response.body());
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Pull-to-refresh on Inbox: refetches the unread count for the badge.
     */
    public final void refresh() {
        fetchInboxCount();
    }

    /** Error replies of the refreshes: an "unauthorized" status ends the session, as in fetchUserCoin. */
    private void expireIfUnauthorized(Response<?> response) {
        try {
            // A failure to read or parse the body, including a body without "status", is caught by
            // the handler below and logged.
            JSONObject jObjError = new JSONObject(response.errorBody().string());
            if (jObjError.getString("status").equals("unauthorized")) {
                activity.onSessionExpired();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
