/*
 * Shows the phone number passed in, and on each button tap asks getDanaBinding for the current
 * binding. A bound reply updates the stored profile and replaces the stack with MainActivity. An
 * unbound reply shows a toast and keeps the screen. An error reply whose JSON status is
 * "unauthorized" ends the session, and a network failure shows a toast.
 */
package com.privolor.toraccino.activity.dana;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DANA binding step, opened while the stored profile has no DANA binding (extras "type", "id",
 * "phoneNumber"). The binding itself happens in the wallet; the button asks the server again and,
 * once bound, stores the flag and opens MainActivity.
 */
public class DanaActivity extends BaseActivity {
    TextView phoneNumber;
    TextView checkBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dana);
        phoneNumber = findViewById(R.id.dana_phone);
        checkBtn = findViewById(R.id.dana_check_btn);
        // Only the phoneNumber extra is read here; this screen does not use the type or id extras.
        phoneNumber.setText(getIntent().getStringExtra("phoneNumber"));

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onResponse and onFailure both hide this dialog first, so every outcome clears
                // it.
                showLoadingDialog();
                RetrofitClient.createService(ServicesAPI.class).getDanaBinding().enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            if (response.body().data.danaBinding) {
                                // Reads the stored profile, sets only danaBinding and writes it
                                // back, so the other stored fields are carried over.
                                UserProfile profile = AppPreferences.getUserData();
                                profile.danaBinding = true;
                                AppPreferences.setUserData(profile);
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // With CLEAR_TOP, any activities above an existing MainActivity
                                // are dropped; finish then removes this screen so back does not
                                // return to the binding step.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                showToast("Akun DANA belum terhubung");
                            }
                            // Returning here keeps the error-body parsing below for replies
                            // without usable data. For a 2xx reply, errorBody is null, so the
                            // resulting exception is caught and printed.
                            return;
                        }
                        try {
                            // A missing status or any other status value leaves the screen
                            // unchanged, with no toast.
                            if (new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                                onSessionExpired();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        hideLoadingDialog();
                        showToast("Connection Failure");
                    }
                });
            }
        });
    }
}
