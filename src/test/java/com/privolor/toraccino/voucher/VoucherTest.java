/*
 * Robolectric tests drive MainActivity opened on page 2 and the VoucherActivity it launches,
 * against the ApiStandIn in api, whose user record and list of received requests the tests both
 * change and check. Before each test, signIn registers a user with 1000 silver and writes the same
 * balance into AppPreferences, so the app's local check and the server agree unless a test makes
 * them differ. A purchase always takes the same order: a payButton click, a main-looper idle so
 * the "pay" dialog is committed, confirmPurchase, then a wait for the "generic" dialog whose title
 * or content tells the outcome. Results are read from that dialog, from user.silver, from the
 * stored profile and from MainActivity's silver_txt view.
 */
package com.privolor.toraccino.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.activity.voucher.VoucherActivity;
import com.privolor.toraccino.fragment.voucher.VoucherFragment;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

/** The voucher tab (MainActivity page 2), a brand's packages and buying one with silver coins. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /**
     * Records each call as "METHOD path" in requests; tests use on(...) to replace a reply and
     * stop() to make the app's calls fail with the connection-error toast.
     */
    private ApiStandIn api;
    /**
     * Server-side record of the signed-in user; writing user.silver alone changes only what the
     * server sees, not the phone's stored profile, which setSilver also writes.
     */
    private ApiStandIn.User user;
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        api = StandIns.api();
        user = StandIns.signIn(api, "6281234567890", "Budi");
        user.danaBinding = true;
        // 1000 covers the 500-silver first package and leaves the 500 that the purchase test
        // expects.
        setSilver(1000);
    }

    /** Sets the balance on the stand-in and in the profile as the last coin fetch left it on the phone. */
    private void setSilver(int silver) {
        user.silver = silver;
        // The profile is parsed from the JSON that api.gson writes for this user, so the stored
        // UserProfile carries the same balance as user.silver.
        AppPreferences.setUserData(new Gson().fromJson(api.gson.toJson(user.json()), UserProfile.class));
    }

    /** Opens the voucher tab, waits for the brand list and taps the Indomaret card. */
    private VoucherActivity openIndomaret() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 2)).setup();
        View indomaret = main.get().findViewById(R.id.indoMartBtn);
        // Both conditions are needed: the request alone does not mean the reply has reached the
        // view, and the card stays hidden until the brand list is applied.
        StandIns.waitFor(() -> api.requests.contains("POST reward/listBrandAndProduct")
                && indomaret.getVisibility() == View.VISIBLE);
        indomaret.performClick();
        // Under Robolectric the click only records the intent; it is taken here and launched by
        // hand below, after checking that its type extra names the brand.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("Indomaret", next.getStringExtra("type"));
        // Pausing and stopping main mirrors it going behind VoucherActivity; the purchase test
        // resumes it later to see the new balance.
        main.pause().stop();
        // visible() attaches the window, so the RecyclerView lays out its rows and
        // findViewHolderForAdapterPosition can find them.
        return Robolectric.buildActivity(VoucherActivity.class, next).setup().visible().get();
    }

    private static View payButton(VoucherActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.voucherItem);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be on screen; 0 is the first package.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.payBtn);
    }

    private static void confirmPurchase(VoucherActivity screen) {
        // The pay button shows the confirmation dialog under the tag pay; when it was never shown
        // this lookup is null and the next line throws.
        DialogFragment pay = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pay");
        pay.getDialog().findViewById(R.id.positiveButton).performClick();
        // Runs the work the positive button posted to the main thread, so the order request is
        // under way before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(Fragment dialog, int id) {
        return ((TextView) ((DialogFragment) dialog).getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void buyingAPackageSpendsSilverAndShowsTheNewBalance() throws Exception {
        VoucherActivity screen = openIndomaret();
        RecyclerView list = screen.findViewById(R.id.voucherItem);
        assertEquals(3, list.getAdapter().getItemCount()); // two packages and the loading footer
        TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voucherAmount);
        assertTrue(amount.getText().toString().contains("25,000"));

        payButton(screen, 0).performClick();
        // Lets the fragment transaction for the pay dialog commit; without it confirmPurchase
        // finds no fragment tagged pay.
        shadowOf(Looper.getMainLooper()).idle();
        confirmPurchase(screen);

        // Success needs both the dialog and the stored balance: 1000 minus the 500-silver package
        // leaves "500".
        StandIns.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("generic") != null
                && "500".equals(AppPreferences.getUserData().silverCoinAmount));
        assertEquals(500, user.silver);
        assertEquals("Selamat!", dialogText(screen.getSupportFragmentManager().findFragmentByTag("generic"), R.id.title));

        screen.finish();
        // Resuming MainActivity after the voucher screen closes must bring its silver_txt header
        // to the new balance.
        main.start().resume();
        TextView silver = main.get().findViewById(R.id.silver_txt);
        StandIns.waitFor(() -> "500".equals(silver.getText().toString()));
    }

    @Test
    public void aBrandMissingFromTheListHasNoCard() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 2)).setup();
        View pulsa = main.get().findViewById(R.id.pulsaBtn);
        // Waiting on one card is enough here; the checks below assume the whole brand list is
        // applied once pulsaBtn shows.
        StandIns.waitFor(() -> pulsa.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.alfaBtn).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.transMartBtn).getVisibility());
    }

    @Test
    public void tooLittleSilverShowsTheMessageAndSendsNothing() throws Exception {
        // 400 is below the 500 the first package costs, and the app checks the stored profile
        // before asking the server.
        setSilver(400);
        VoucherActivity screen = openIndomaret();
        payButton(screen, 0).performClick(); // 500 silver
        shadowOf(Looper.getMainLooper()).idle();
        // No pay dialog and, below, no openorder request: the refusal happens on the phone.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("pay"));
        Fragment message = screen.getSupportFragmentManager().findFragmentByTag("generic");
        assertEquals("Silver coin yang kamu miliki", dialogText(message, R.id.content));
        assertFalse(api.requests.contains("POST reward/openorder"));
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() throws Exception {
        VoucherActivity screen = openIndomaret();
        // Only the server's balance drops to 100; the phone's profile still says 1000, so the
        // local check passes and the server has to refuse.
        user.silver = 100; // spent elsewhere since the phone last fetched the coins
        payButton(screen, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmPurchase(screen);

        StandIns.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("generic") != null);
        Fragment message = screen.getSupportFragmentManager().findFragmentByTag("generic");
        assertEquals("Maaf!", dialogText(message, R.id.title));
        assertEquals("Silver coin tidak mencukupi", dialogText(message, R.id.content));
        assertEquals(100, user.silver);
    }

    @Test
    public void anOrderTheServerFailsOnShowsTheSystemError() throws Exception {
        VoucherActivity screen = openIndomaret();
        // An HTTP 500 reply replaces the normal one for openorder; the app shows its own
        // system-error text instead of the server's message.
        api.on("POST", "reward/openorder", call -> new ApiStandIn.Reply(500, ApiStandIn.error("database down")));
        payButton(screen, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmPurchase(screen);

        StandIns.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("generic") != null);
        Fragment message = screen.getSupportFragmentManager().findFragmentByTag("generic");
        assertEquals("Terjadi kesalahan pada sistem mohon coba kembali nanti", dialogText(message, R.id.content));
    }

    @Test
    public void withoutTheServerARefreshStopsAndARecreatedTabStillTellsTheError() throws Exception {
        // Stopped before the tab opens, so the first brand-list load already fails and shows the
        // connection toast.
        api.stop();
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 2)).setup();
        StandIns.waitFor(() -> ShadowToast.showedToast("Koneksi internet error"));
        SwipeRefreshLayout swipe = voucherTab().getView().findViewById(R.id.swipeRefresh);
        // A pull within the five minutes after the failed load: nothing is cached to redraw.
        StandIns.pull(swipe);
        // A pull with nothing cached must still end the refresh; a refresh left running would make
        // this true.
        assertFalse(swipe.isRefreshing());

        // Cleared so the wait after recreate can only pass on a new toast.
        ShadowToast.reset();
        CachePrefs.saveVoucherShow(""); // the recreated tab asks the server again
        // Rebuilds the activity and its tab, which loads again and must fail the same way.
        main.recreate();
        StandIns.waitFor(() -> ShadowToast.showedToast("Koneksi internet error"));
    }

    private VoucherFragment voucherTab() {
        // Searches main's fragments for the tab, since the test holds no direct reference; the
        // AssertionError fails the test when it is absent.
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof VoucherFragment) {
                return (VoucherFragment) tab;
            }
        }
        throw new AssertionError("no voucher tab");
    }
}
