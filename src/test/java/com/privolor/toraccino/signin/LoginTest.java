package com.privolor.toraccino.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.otp.OtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredNumberReachesOtp() throws Exception {
        ApiStandIn api = StandIns.api();
        api.newUser("6281234567890", "Budi");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneNumber.setText("81234567890");
        login.findViewById(R.id.login_btn).performClick();

        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LOGIN", next.getStringExtra("type"));
        assertEquals("81234567890", next.getStringExtra("phoneNumber"));
    }
}
