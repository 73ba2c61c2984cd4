/*
 * Robolectric tests of the OTP screen, reached from the login or register screen with an
 * ApiStandIn issuing the codes. The issued code entered digit by digit signs the user in and
 * stores the token and user data, then opens the main screen for a bound account or DanaActivity
 * for an unbound one. A wrong code shows the server's message and stores nothing, and resend works
 * only after its countdown has run out.
 */
package com.privolor.toraccino.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.dana.DanaActivity;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.activity.otp.OtpActivity;
import com.privolor.toraccino.activity.register.RegisterActivity;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    /** Logs the number in on the login screen and opens the OTP screen it starts. */
    private static OtpActivity otpAfterLogin(String number) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneNumber.setText(number);
        login.findViewById(R.id.login_btn).performClick();
        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The OTP screen is built from the intent the login screen started, consuming it.
        return Robolectric.buildActivity(OtpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void enterAndSend(OtpActivity otp, String code) {
        // Each child of the Pinview is an EditText holding one digit, so child i gets character i
        // of the code.
        Pinview pin = otp.findViewById(R.id.pinView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.otp_button).performClick();
    }

    @Test
    public void issuedOtpSignsInAndOpensMainForBoundUser() throws Exception {
        ApiStandIn api = StandIns.api();
        api.newUser("6281234567890", "Budi").danaBinding = true;
        OtpActivity otp = otpAfterLogin("81234567890");
        // Codes are stored under the number with its 62 prefix, while the login field holds it
        // without.
        enterAndSend(otp, api.otpByPhone.get("6281234567890"));

        StandIns.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // The token the app stored maps back to the same account.
        assertEquals("Budi", api.usersByToken.get(AppPreferences.getToken()).fullName);
        assertTrue(AppPreferences.getUserData().danaBinding);
    }

    @Test
    public void registeredUserWithoutDanaIsSentToBinding() throws Exception {
        ApiStandIn api = StandIns.api();
        // The register screen is opened directly with the phone extra the login screen would pass.
        Intent fromLogin = new Intent().putExtra("phoneNumber", "81299990000");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, fromLogin).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText("Sari");
        register.findViewById(R.id.register_btn).performClick();
        StandIns.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        enterAndSend(otp, api.otpByPhone.get("6281299990000"));

        StandIns.waitFor(() -> AppPreferences.getUserData() != null);
        // The jump to DanaActivity comes only after a delay once the user data is stored.
        StandIns.advance(1500);
        Intent next = shadowOf(otp).getNextStartedActivity();
        ApiStandIn.User user = api.usersByPhone.get("6281299990000");
        assertEquals(DanaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("type"));
        assertEquals(user.id, next.getStringExtra("id"));
        assertEquals("6281299990000", next.getStringExtra("phoneNumber"));
        assertEquals("Sari", user.fullName);
        assertEquals(user, api.usersByToken.get(AppPreferences.getToken()));
    }

    @Test
    public void wrongOtpShowsTheServersMessage() throws Exception {
        ApiStandIn api = StandIns.api();
        api.newUser("6281234567890", "Budi");
        OtpActivity otp = otpAfterLogin("81234567890");
        String issued = api.otpByPhone.get("6281234567890");
        // Whatever code was issued, the one sent differs from it.
        enterAndSend(otp, issued.equals("0000") ? "1111" : "0000");

        // Waiting on both the request and the toast keeps an older toast from passing the check.
        StandIns.waitFor(() -> api.requests.contains("POST auth/otp-verification")
                && "Kode OTP yang anda masukkan salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertNull(AppPreferences.getUserData());
    }

    @Test
    public void resendWaitsForTheCountdownThenAsksAgain() throws Exception {
        ApiStandIn api = StandIns.api();
        api.newUser("6281234567890", "Budi");
        OtpActivity otp = otpAfterLogin("81234567890");
        TextView resend = otp.findViewById(R.id.resendOtp);
        // Pressed during the countdown, resend sends nothing: only the first login request is
        // recorded.
        resend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(1, api.requests.size());

        // 181000 ms is 3 min and 1 s, past the countdown, after which the button reads Re-Send
        // OTP.
        StandIns.advance(181000);
        assertEquals("Re-Send OTP", resend.getText().toString());
        resend.performClick();
        StandIns.waitFor(() -> "Kode otp telah dikirim".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, api.requests.size());
        assertEquals("POST auth/login", api.requests.get(1));
        // A sent resend starts the countdown again, so the label changes.
        assertFalse(resend.getText().toString().equals("Re-Send OTP"));
    }
}
