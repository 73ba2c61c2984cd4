/*
 * Refreshes the cached gold and silver coin balances from a user-profile response. On success the
 * stored UserProfile is read from AppPreferences, its two coin amounts are replaced, and it is
 * written back. An unsuccessful response whose JSON error status is "unauthorized" triggers the
 * voucher screen's session-expired handling. onFailure takes no action.
 */
package com.privolor.toraccino.activity.voucher;

import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UserCoinCallback implements Callback<UserResponse> {
    final VoucherPresenter presenter;

    UserCoinCallback(VoucherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        if (response.isSuccessful()) {


            if (response.body().data != null) {

                // Only the two coin fields change; every other stored profile field is written
                // back as it was read.
                UserProfile profile = AppPreferences.getUserData();
                profile.goldCoinAmount = response.body().data.goldCoinAmount;
                profile.silverCoinAmount = response.body().data.silverCoinAmount;
                AppPreferences.setUserData(profile);
            }

        } else {
            try {
                JSONObject errorJson = new JSONObject(response.errorBody().string());
                String error = errorJson.getString("status");
                if (error.equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<UserResponse> call, Throwable t) {
    }
}
