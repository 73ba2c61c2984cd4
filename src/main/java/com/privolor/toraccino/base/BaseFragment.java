/*
 * Parent fragment whose redirectToLogin shows a long session-expired toast, then starts the login
 * activity with the same flags as BaseActivity.onSessionExpired.
 */
package com.privolor.toraccino.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.privolor.toraccino.activity.login.LoginActivity;

public class BaseFragment extends Fragment {

    public final void redirectToLogin() {
        // The fragment must be attached: otherwise getContext and getActivity return null and
        // startActivity throws.
        Toast.makeText(getContext(), "Sesi anda telah berakhir silahkan masuk kembali", Toast.LENGTH_LONG).show();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
