/*
 * Handles the result of a voucher order for VoucherActivity through the presenter. A successful
 * status starts a coin-balance refresh through UserCoinCallback, shows a message dialog, and sets
 * the AppPreferences update flag. A failed status, or a response with no body, goes to showError.
 * HTTP errors end the session when the JSON status is "unauthorized" and otherwise show a generic
 * system error, as network failures also do.
 */
package com.privolor.toraccino.activity.voucher;

import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VoucherOrderCallback implements Callback<ApiResponse> {
    final VoucherPresenter presenter;

    public VoucherOrderCallback(VoucherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {

                // isSuccess is inherited from ResultStatus and judges the body's status string.
                if (presenter.isSuccess(response.body().status)) {

                    // The coin refresh runs asynchronously and is not awaited, so the dialog below
                    // appears before the new balances are stored.
                    RetrofitClient.createService(ServicesAPI.class)
                            .getUserCoin()
                            .enqueue(new UserCoinCallback(presenter));

                    presenter.activity.hideLoadingDialog();
                    GenericMessageDialog dialog = GenericMessageDialog.newInstance("Kamu telah berhasil menukarkan Silver Coin dengan Voucher yang kamu pilih. Mohon tunggu hingga voucher masuk ke nomor kamu,ya!", "Selamat!", "");
                    presenter.activity.getSupportFragmentManager().beginTransaction().add(dialog, "generic").commit();
                    // The flag is set whether or not the coin refresh later succeeds.
                    AppPreferences.setNeedUpdate(true);
                } else {
                    // showError hides the loading dialog itself, so these branches need no
                    // separate hide call.
                    presenter.activity.showError(response.body().message);
                }
            } else {
                presenter.activity.showError(response.message());
            }
        } else {
            presenter.activity.hideLoadingDialog();
            try {
                // Only "unauthorized" in the JSON error body ends the session. Other error bodies
                // and parse failures show the system error message.
                JSONObject errorJson = new JSONObject(response.errorBody().string());
                String error = errorJson.getString("status");
                if (error.equals("unauthorized")) {
                    presenter.activity.onSessionExpired();
                    // Returning here keeps the generic error dialog from being shown in addition
                    // to the login redirect.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.activity.showError("Terjadi kesalahan pada sistem mohon coba kembali nanti");
        }
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        presenter.activity.showError("Terjadi kesalahan pada sistem mohon coba kembali nanti");
    }
}
