/*
 * Robolectric tests of CoinMutationActivity opened for GOLD coins. The gain and loss pages must
 * list the mutations returned by ApiStandIn with descriptions, GMT+7 times, amounts and the gold
 * icon, and both pages must list them again after the activity is recreated.
 */
package com.privolor.toraccino.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.mutation.CoinMutationActivity;
import com.privolor.toraccino.fragment.coinhistory.CoinHistoryFragment;
import com.privolor.toraccino.fragment.coinhistory.CoinHistoryGainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class CoinHistoryTest {

    @Test
    public void listsStandInGainsAndLossesOnTheirPages() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        // The "type" extra selects the coin kind, and the icon check below depends on GOLD.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinMutationActivity.class).putExtra("type", "GOLD");
        CoinMutationActivity activity = Robolectric.buildActivity(CoinMutationActivity.class, intent).setup().get();

        RecyclerView gains = Rows.list(activity, CoinHistoryGainFragment.class, R.id.mutationList);
        // Eleven gain rows are expected, matching the length of the list compared next, so the
        // order of all mutations is checked, not just the first screenful.
        Rows.scrollUntil(gains, 11);
        assertEquals(Arrays.asList("Login harian", "Misi tonton iklan", "Hadiah live quiz", "Login harian",
                "Bagikan live quiz", "Mini game", "Login harian", "Hadiah live quiz", "Misi tonton iklan",
                "Login harian", "Bonus pendaftaran"), Rows.texts(gains, R.id.description));
        // 2020-03-11 02:30 UTC is 09:30 in GMT+7.
        assertEquals("11/03/2020 09:30", Rows.texts(gains, R.id.time).get(0));

        // The loss list is looked up only after dec_btn switches pages.
        activity.findViewById(R.id.dec_btn).performClick();
        RecyclerView losses = Rows.list(activity, CoinHistoryFragment.class, R.id.mutationList);
        Rows.scrollUntil(losses, 2);
        assertEquals(Arrays.asList("Tukar koin emas", "Tukar voucher pulsa"), Rows.texts(losses, R.id.description));
        // Amounts show as bare numbers with no minus sign, although these are losses.
        assertEquals(Arrays.asList("20", "40"), Rows.texts(losses, R.id.amount));
        ImageView goldIcon = losses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coin_icon);
        // getCreatedFromResId shows that the GOLD type drew the gold_shadow drawable on the first
        // loss row.
        assertEquals(R.drawable.gold_shadow, shadowOf(goldIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rotatedScreenListsBothPagesAgain() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinMutationActivity.class).putExtra("type", "GOLD");
        ActivityController<CoinMutationActivity> screen = Robolectric.buildActivity(CoinMutationActivity.class, intent).setup();

        // recreate tears the activity down and rebuilds it as a rotation would, so fragments
        // restored from saved state must load their lists again.
        CoinMutationActivity activity = screen.recreate().get();

        Rows.scrollUntil(Rows.list(activity, CoinHistoryGainFragment.class, R.id.mutationList), 11);
        // Unlike the first test, dec_btn is not clicked here, so the loss page's list must be
        // found as the recreated screen comes up.
        RecyclerView losses = Rows.list(activity, CoinHistoryFragment.class, R.id.mutationList);
        Rows.scrollUntil(losses, 2);
        assertEquals(Arrays.asList("Tukar koin emas", "Tukar voucher pulsa"), Rows.texts(losses, R.id.description));
    }
}
