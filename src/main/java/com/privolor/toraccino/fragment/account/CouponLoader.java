package com.privolor.toraccino.fragment.account;

import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import retrofit2.d;
import retrofit2.l;

/**
 * Fetches the user's coupons and copies only couponCount into the saved profile.
 */
public final class CouponLoader extends ResultStatus {

    AccountFragment fragment;

    public CouponLoader(AccountFragment frag) {
        this.fragment = frag;
    }

    public void loadUserCoupon() {
        RetrofitClient.createService(ServicesAPI.class).getUserCoupon().a(new d<UserResponse>() {
            @Override
            public void a(l<UserResponse> response) {
                if (response.a.a() && response.b.data != null) {
                    UserProfile newUser = AppPreferences.getUserData();
                    // With no saved profile nothing is written, but the views are still refreshed
                    // below.
                    if (newUser != null) {
                        newUser.couponCount = response.b.data.couponCount;
                        AppPreferences.setUserData(newUser);
                    }
                    if(fragment != null) fragment.refreshViews();
                }
            }

            @Override
            public void a(Throwable t) {
            }
        });
    }

}
