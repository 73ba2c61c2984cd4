/*
 * A Robolectric test of registration: a number the ApiStandIn doesn't know leads from the login
 * screen to the register screen with the number filled in, and sending a name there opens the OTP
 * screen with the REGISTER type, the number and the name, after a code has been issued under the
 * number with its 62 prefix.
 */
package com.privolor.toraccino.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.activity.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void unknownNumberIsRegisteredAndReachesOtp() throws Exception {
        ApiStandIn api = StandIns.api();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneNumber.setText("81299990000");
        login.findViewById(R.id.login_btn).performClick();
        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // The register screen fills its phone field from the login screen's intent.
        assertEquals("81299990000", ((EditText) register.findViewById(R.id.phoneNumber)).getText().toString());
        ((EditText) register.findViewById(R.id.name)).setText("Sari");
        register.findViewById(R.id.register_btn).performClick();

        StandIns.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        // Unlike a login, the OTP intent carries the REGISTER type and the entered name.
        assertEquals("REGISTER", next.getStringExtra("type"));
        assertEquals("81299990000", next.getStringExtra("phoneNumber"));
        assertEquals("Sari", next.getStringExtra("name"));
        // The code is stored under the 62-prefixed number, not the digits as typed.
        assertNotNull(api.otpByPhone.get("6281299990000"));
    }
}
