/*
 * Handles the reply to a user request for MainPresenter and uses the presenter's activity for
 * every follow-up. A successful reply whose data has danaBinding true copies that flag into the
 * profile saved in AppPreferences, then lets the activity run its pending actions. A false flag
 * starts DanaActivity instead, with type "login" and the saved user's id and phone number.
 */
package com.privolor.toraccino.activity.main;

import android.content.Intent;

import com.privolor.toraccino.activity.dana.DanaActivity;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.util.AppPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

	final class DanaBindingCallback implements Callback<UserResponse> {
	 final MainPresenter presenter;

	DanaBindingCallback(MainPresenter presenter) {
		this.presenter = presenter;
	}


	final public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
		// A 2xx reply with data is handled first; any other reply has its error body checked for
		// "unauthorized".
		if (response.isSuccessful() && response.body().data != null) {
			if(response.body().data.danaBinding){
				UserProfile profile = AppPreferences.getUserData();
				profile.danaBinding = response.body().data.danaBinding;
				AppPreferences.setUserData(profile);
				this.presenter.activity.handlePendingActions();
			}else{
				Intent intent= new Intent(presenter.activity.getApplicationContext(), DanaActivity.class);
				intent.putExtra("type", "login");
				intent.putExtra("id", String.valueOf(AppPreferences.getUserData().id));
				intent.putExtra("phoneNumber", AppPreferences.getUserData().phoneNumber);
				// CLEAR_TOP closes any activities above an existing DanaActivity in the task
				// rather than stacking another one on top of them.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				presenter.activity.startActivity(intent);
			}
		}else{
			// Any exception here, such as a body that is not JSON or lacks "status", is only
			// printed, and the reply is then dropped.
			try {
				JSONObject jObjError = new JSONObject(response.errorBody().string());
				String status = jObjError.getString("status");
				if (status.equals("unauthorized")){
					this.presenter.activity.onSessionExpired();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Call<UserResponse> call, Throwable t) {

	}
}
