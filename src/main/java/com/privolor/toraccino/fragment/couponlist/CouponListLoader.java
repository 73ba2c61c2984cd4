/*
 * Requests one page of coupons and writes the reply into the CouponListFragment that owns the
 * loader. getCoupons enqueues a Retrofit call, and the callback does all the work. When a reply
 * has a body, an accepted status and a coupon list, the coupons are appended to the adapter, both
 * stop signals switch off on a short page, and the empty text and spinner are updated through the
 * fragment's fields.
 */
package com.privolor.toraccino.fragment.couponlist;

import android.view.View;

import com.privolor.toraccino.adapter.CouponAdapter;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.CouponListResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponListLoader extends ResultStatus {
    CouponListFragment fragment;

    public CouponListLoader(CouponListFragment fragment) {
        this.fragment = fragment;
    }


    public void getCoupons(int pageSize, int offset) {

        RetrofitClient.createService(ServicesAPI.class).getCoupon(pageSize, offset).enqueue(new Callback<CouponListResponse>() {
            @Override
            public void onResponse(Call<CouponListResponse> call, Response<CouponListResponse> response) {
                // This branch is entered for a 2xx reply or for any reply that carries an error
                // body.
                if (response.raw().isSuccessful() || response.errorBody() != null) {
                    // With no body, the error body is read as JSON; any exception, including there
                    // being no error body at all, is caught and printed.
                    if (response.body() == null) {
                        /* Unautorized */
                        try {
                            JSONObject errorJson = new JSONObject(response.errorBody().string());
                            String status = errorJson.getString("status");
                            // Only an "unauthorized" status sends the user to login.
                            if (status.equals("unauthorized")) {
                                fragment.redirectToLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // isSuccess, inherited from ResultStatus, judges the status string; a
                        // rejected status or a null coupon list leaves the view as it was.
                        if (isSuccess(response.body().status)) {
                            if (response.body().coupons != null) {
                                List<CouponListResponse.Coupon> coupons = response.body().coupons;
                                // A short page means there is nothing more to load
                                if (coupons.size() < CouponListFragment.pageSize) {
                                    CouponListFragment.endReached = true;
                                }
                                CouponAdapter couponAdapter = fragment.adapter;
                                // Two stop signals are kept. The fragment's endReached gates
                                // onLoadMore, and the adapter has showLoading. Both switch off on
                                // a page shorter than 10, e.g. 4 coupons.
                                if (coupons.size() < CouponListFragment.pageSize) {
                                    couponAdapter.showLoading = false;
                                }
                                // Rows are added to the adapter's list directly and the whole list
                                // is redrawn, so pages stack in the order they arrive.
                                couponAdapter.items.addAll(coupons);
                                couponAdapter.notifyDataSetChanged();
                                // The count includes every row shown so far, so an empty later
                                // page keeps the earlier rows and hides the empty text.
                                if (fragment.adapter.getItemCount() == 0) {
                                    fragment.emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    fragment.emptyText.setVisibility(View.GONE);
                                }
                                fragment.swipe.setRefreshing(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponListResponse> call, Throwable t) {
                // No response: a list with no rows shows its empty state, and the refresh
                // spinner stops.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                }
                fragment.swipe.setRefreshing(false);
            }
        });
    }
}
