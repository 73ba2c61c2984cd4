/*
 * Edit form for the signed-in user's profile: onCreate fills the fields from the profile stored in
 * AppPreferences, and the save button checks the input, sends a UserProfile through
 * ServicesAPI.editProfile and handles the reply. On success the stored profile is replaced by the
 * one the server returns and the screen closes. On any other outcome a message is shown and the
 * form stays open. Callbacks reach the screen through presenter.activity, which is this same
 * activity cast in the presenter's constructor, so presenter must be set before anything can be
 * sent.
 */
package com.privolor.toraccino.activity.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity{

    /**
     * Fields are package-private because EditProfileActivity_ViewBinding assigns them directly
     * when ButterKnife.bind runs.
     */
    @BindView(R.id.emailEdt)
    EditText emailEdt;
    @BindView(R.id.fullName)
    EditText fullName;
    @BindView(R.id.addressEdt)
    EditText addressEdt;
    @BindView(R.id.subDisEdt)
    EditText subDisEdt;
    @BindView(R.id.districtEdt)
    EditText districtEdt;
    @BindView(R.id.cityEdt)
    EditText cityEdt;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.postEdt)
    EditText postEdt;
    @BindView(R.id.provinceEdt)
    EditText provinceEdt;
    @BindView(R.id.saveEdit)
    TextView saveEditBtn;
    EditProfilePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must follow setContentView, since the bindings look views up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        setToolbarTitle("Edit Data Profile");
        // Created before the click listener is attached, so presenter.activity is ready for any
        // response callback.
        presenter = new EditProfilePresenter(this);

        // Email is filled only when it is stored as non-null and non-empty; the other fields take
        // the stored values as they are.
        if (AppPreferences.getUserData().email != null) {
            if (!AppPreferences.getUserData().email.equals("")) {
                emailEdt.setText(AppPreferences.getUserData().email);
            }
        }
        fullName.setText(AppPreferences.getUserData().fullName);
        addressEdt.setText(AppPreferences.getUserData().address);
        subDisEdt.setText(AppPreferences.getUserData().subdistrict);
        districtEdt.setText(AppPreferences.getUserData().district);
        postEdt.setText(AppPreferences.getUserData().postcode);
        provinceEdt.setText(AppPreferences.getUserData().province);
        cityEdt.setText(AppPreferences.getUserData().city);
        phoneNumber.setText(AppPreferences.getUserData().phoneNumber);

        saveEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and only the first failure is shown: with both phone and
                // name empty, only the phone message appears. Subdistrict and province have no
                // check and may be sent empty.
                if (phoneNumber.getText().toString().isEmpty()) {
                    showToast("Nomor handphone belum dimasukkan");
                } else if (fullName.getText().toString().isEmpty()) {
                    showToast("Nama belum dimasukkan");
                } else if (emailEdt.getText().toString().isEmpty()) {
                    showToast("Email belum dimasukkan");
                } else if (addressEdt.getText().toString().isEmpty()) {
                    showToast("Alamat belum dimasukkan");
                } else if (cityEdt.getText().toString().isEmpty()) {
                    showToast("Anda belum memasukkan kota");
                } else if (districtEdt.getText().toString().isEmpty()) {
                    showToast("Anda belum memasukkan kecamatan");
                } else if (postEdt.getText().toString().isEmpty()) {
                    showToast("Anda belum memasukkan kode pos");
                } else if (emailEdt.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$") == false) {
                    showToast("Email yang anda masukkan tidak valid");
                } else {
                    // The loading dialog shown here is hidden in every path below.
                    showLoadingDialog();
                    // Every field, including the unchecked ones, is copied from the form exactly
                    // as typed, without trimming.
                    UserProfile userProfile = new UserProfile();
                    userProfile.email = emailEdt.getText().toString();
                    userProfile.fullName = fullName.getText().toString();
                    userProfile.phoneNumber = phoneNumber.getText().toString();
                    userProfile.city = cityEdt.getText().toString();
                    userProfile.subdistrict = subDisEdt.getText().toString();
                    userProfile.district = districtEdt.getText().toString();
                    userProfile.postcode = postEdt.getText().toString();
                    userProfile.address = addressEdt.getText().toString();
                    userProfile.province = provinceEdt.getText().toString();
                    RetrofitClient.createService(ServicesAPI.class).editProfile(userProfile)
                            .enqueue(new Callback<UserResponse>() {
                                @Override
                                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                                    // A 2xx reply has three outcomes: profile data is present; the
                                    // body has no data, so the server's message is shown in a long
                                    // toast; or there is no body at all.
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            if (response.body().data != null) {
                                                // What gets stored is the profile the server
                                                // returns, not the one typed into the form.
                                                EditProfileActivity activity = presenter.activity;
                                                UserProfile userData = response.body().data;
                                                activity.showToast("Sukses mengedit profile");
                                                activity.hideLoadingDialog();
                                                // finish only schedules the close, so the preference
                                                // write below still runs in this callback.
                                                activity.finish();
                                                AppPreferences.setUserData(userData);
                                                return;
                                            }
                                            presenter.activity.hideLoadingDialog();
                                            Toast.makeText(presenter.activity, response.body().message, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // No body, so there is no server message to show.
                                        presenter.activity.showToast("Gagal memperbaharui data");
                                        presenter.activity.hideLoadingDialog();
                                        return;
                                    }
                                    // Error body carries a status; an expired session ends up here
                                    presenter.activity.hideLoadingDialog();
                                    try {
                                        // Only the exact status "unauthorized" triggers
                                        // onSessionExpired. Any other status, or an error body that
                                        // is not JSON or has no status, shows the failure below.
                                        if (new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                                            presenter.activity.onSessionExpired();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Reached for every non-2xx reply that did not end in
                                    // onSessionExpired, after the dialog was already hidden above.
                                    presenter.activity.showToast("Gagal memperbaharui data");
                                }

                                // Retrofit calls this when no response was obtained or it could
                                // not be processed; the dialog is hidden and the same generic
                                // failure toast is shown.
                                @Override
                                public void onFailure(Call<UserResponse> call, Throwable t) {
                                    EditProfileActivity activity = presenter.activity;
                                    activity.hideLoadingDialog();
                                    activity.showToast("Gagal memperbaharui data");
                                }
                            });

                }

            }
        });
    }
}
