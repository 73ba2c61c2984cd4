package com.privolor.toraccino.activity.voucher;

import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

final class UserCoinCallback implements Callback<UserResponse> {
    final VoucherPresenter presenter;

    UserCoinCallback(VoucherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Response<UserResponse> response) {
        if (response.a.a()) {


            // Only the gold and silver coin amounts are copied; other profile fields keep their
            // stored values.
            if (response.b.data != null) {

                UserProfile profile = AppPreferences.getUserData();
                profile.goldCoinAmount = response.b.data.goldCoinAmount;
                profile.silverCoinAmount = response.b.data.silverCoinAmount;
                // Writes back the whole profile that was read just above.
                AppPreferences.setUserData(profile);
            }

        } else {
            try {
                JSONObject myObject = new JSONObject(response.c.e());
                String error = myObject.getString("status");
                if (error.equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void a(Throwable t) {
    }
}
