/*
 * Fetches the voucher list through Retrofit and reports back to the fragment that created it.
 * loadVouchers only queues the request, so the fragment gets the answer later on the callback. A
 * successful response is stored as JSON in CachePrefs' preferences and its vouchers are passed to
 * updateVoucherButtons. Other outcomes lead to showInternetError or redirectToLogin. isSuccess
 * comes from ResultStatus.
 */
package com.privolor.toraccino.fragment.voucher;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.response.VoucherResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.CachePrefs;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VoucherPresenter extends ResultStatus {

    VoucherFragment fragment;

    public VoucherPresenter(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    public final void loadVouchers() {
        // A new service is built on every call; the presenter keeps none.
        ServicesAPI service = RetrofitClient.createService(ServicesAPI.class);
        service.getVoucherList().enqueue(new Callback<VoucherResponse>() {
            @Override
            public void onResponse(Call<VoucherResponse> call, Response<VoucherResponse> response) {

                // When response.isSuccessful() is false, response.errorBody().string() is read as JSON. A "status" of
                // "unauthorized" redirects to login. Any other status, or text that is not JSON,
                // shows the internet error.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.getString("status").equals("unauthorized")) {
                            fragment.redirectToLogin();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragment.showInternetError();
                    return;
                }

                if (null == response.body()) {
                    fragment.showInternetError();
                } else {
                    if (isSuccess(response.body().status)) {
                        // A success status with null data does nothing. The refresh indicator
                        // keeps spinning and the cache stays unchanged.
                        if (response.body().data != null) {
                            VoucherResponse voucher = response.body();

                            Gson gson = new Gson();
                            String json = gson.toJson(voucher);

                            // commit writes synchronously, so the cache already holds this list
                            // when updateVoucherButtons runs.
                            SharedPreferences.Editor cacheEditor = CachePrefs.prefs.edit();
                            cacheEditor.putString("voucher_data", json);
                            cacheEditor.commit();

                            fragment.updateVoucherButtons(response.body().data.vouchers);
                        }
                    } else {
                        fragment.showInternetError();
                    }
                }
            }

            @Override
            public void onFailure(Call<VoucherResponse> call, Throwable throwable) {
                // Covers requests that got no response at all, such as having no network, as well
                // as failures to convert the body.
                fragment.showInternetError();
            }
        });
    }
}
