/*
 * Asks the server for the user's coupon count without blocking. On a successful reply it copies
 * only that count into the locally stored profile and asks the owning AccountFragment to redraw
 * its views.
 */
package com.privolor.toraccino.fragment.account;

import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponLoader extends ResultStatus {

    /**
     * A null fragment is tolerated: the stored profile is still updated, just not redrawn.
     */
    AccountFragment fragment;

    public CouponLoader(AccountFragment frag) {
        this.fragment = frag;
    }

    public void loadUserCoupon() {
        RetrofitClient.createService(ServicesAPI.class).getUserCoupon().enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Only couponCount is copied into the stored profile, so all other fields keep
                // their stored values. With no stored profile the count is dropped, yet the
                // fragment is still asked to redraw.
                if (response.isSuccessful() && response.body().data != null) {
                    UserProfile savedUser = AppPreferences.getUserData();
                    if (savedUser != null) {
                        savedUser.couponCount = response.body().data.couponCount;
                        AppPreferences.setUserData(savedUser);
                    }
                    if(fragment != null) fragment.refreshViews();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }
        });
    }

}
