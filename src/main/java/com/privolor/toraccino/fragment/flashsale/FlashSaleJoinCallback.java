package com.privolor.toraccino.fragment.flashsale;

import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On success and on every error but unauthorized, the loading dialog is hidden, the errors
 * through showError. The unauthorized path leaves it showing.
 */
public final class FlashSaleJoinCallback implements Callback<ApiResponse> {
    final FlashSaleItemPresenter presenter;

    public FlashSaleJoinCallback(FlashSaleItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (presenter.isSuccess(response.body().status)) {

                    if (presenter.fragment.activity != null) {
                        presenter.fragment.activity.hideLoadingDialog();
                    }
                    // The flag is set both before and after the dialog is shown.
                    AppPreferences.setNeedUpdate(true);
                    GenericMessageDialog dialog = GenericMessageDialog.newInstance(
                            "Kamu berhasil menukarkan 1 gold coin untuk 1 produk! Jika beruntung, team Kaffaro akan menghubungi kamu ya!"
                            , "Selamat!", "");
                    dialog.show(presenter.fragment.getFragmentManager(), "generic");
                    AppPreferences.setNeedUpdate(true);
                } else {
                    presenter.fragment.showError(response.body().message);
                }
            } else {
                presenter.fragment
                    .showError("Terjadi kesalahan pada sistem");
            }
        } else {
            // The error body is read as JSON, and status "unauthorized" redirects to login.
            // Anything else, including parse failures, is logged and shown as a system error.
            try {
                JSONObject errorBody = new JSONObject(response.errorBody().string());
                if (errorBody.getString("status").equals("unauthorized")) {
                    presenter.fragment.redirectToLogin();
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            presenter.fragment.showError("Terjadi kesalahan pada sistem");
        }
    }

    /**
     * Network failures are shown as a system error.
     */
    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable throwable) {
        presenter.fragment.showError("Terjadi kesalahan pada sistem");
    }
}
