package com.privolor.toraccino.fragment.flashsale;

import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On success and on status or empty-body errors, the loading dialog is hidden, the last two
 * through showError. The unauthorized path and onFailure leave it showing.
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
                    GenericMessageDialog dialogError = GenericMessageDialog.newInstance(
                            "Kamu berhasil menukarkan 1 gold coin untuk 1 produk! Jika beruntung, team Kaffaro akan menghubungi kamu ya!"
                            , "Selamat!", "");
                    dialogError.show(presenter.fragment.getFragmentManager(), "generic");
                    AppPreferences.setNeedUpdate(true);
                } else {
                    presenter.fragment.showError(response.body().message);
                }
            } else {
                presenter.fragment
                    .showError("Terjadi kesalahan pada sistem");
            }
        } else {
            // The error body is read as JSON, and only status "unauthorized" acts (redirect).
            // Anything else, including parse failures, is only logged.
            try {
                JSONObject errorBody = new JSONObject(response.errorBody().string());
                if (errorBody.getString("status").equals("unauthorized")) {
                    presenter.fragment.redirectToLogin();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Network failures are ignored, with no message and no dialog change.
     */
    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable paramThrowable) {

    }
}
