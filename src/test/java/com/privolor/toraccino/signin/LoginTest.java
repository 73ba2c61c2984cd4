/*
 * Robolectric tests of the login screen's phone number checks. A registered number typed without
 * its 62 prefix leads to the OTP screen with the LOGIN type and the digits as typed. Invalid
 * entries each raise their own toast, a press within 2 s of the previous one is ignored, and none
 * of these sends any request.
 */
package com.privolor.toraccino.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.otp.OtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredNumberReachesOtp() throws Exception {
        ApiStandIn api = StandIns.api();
        api.newUser("6281234567890", "Budi");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Typed without the leading 0 or 62; the intent carries these same digits.
        login.phoneNumber.setText("81234567890");
        login.findViewById(R.id.login_btn).performClick();

        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LOGIN", next.getStringExtra("type"));
        assertEquals("81234567890", next.getStringExtra("phoneNumber"));
    }

    @Test
    public void invalidNumbersShowTheirToastAndSendNothing() throws Exception {
        ApiStandIn api = StandIns.api();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Pairs of input and expected toast: empty, 8 digits too short, 13 digits too long, a
        // leading 0, a 62-prefixed 13-digit number caught by the length rule first, and a 12-digit
        // one starting with 62 caught by the format rule.
        String[][] cases = {
                {"", "Anda belum memasukkan nomor handphone anda"},
                {"81234567", "Nomor handphone anda harus lebih dari 9 digit"},
                {"8123456789012", "Nomor handphone anda harus kurang dari 13 digit"},
                {"081234567890", "Tolong jangan menyertakan 0 pada awalan nomor handphone anda"},
                {"6281234567890", "Nomor handphone anda harus kurang dari 13 digit"},
                {"628123456789", "Tolong masukkan data nomor handphone sesuai dengan format"},
        };
        for (String[] c : cases) {
            login.phoneNumber.setText(c[0]);
            login.findViewById(R.id.login_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The input doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // Moving 2 s on lets the next press get past the press gap.
            StandIns.advance(2000);
        }
        // A press within 2 s of the previous one is ignored, even with a good number.
        login.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneNumber.setText("81234567890");
        // Pressed within that gap, so even a good number is ignored.
        login.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives any request thread time to reach the API before checking that none arrived.
        Thread.sleep(300);
        assertTrue(api.requests.isEmpty());
    }
}
