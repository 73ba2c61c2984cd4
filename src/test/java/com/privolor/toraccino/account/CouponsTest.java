/*
 * Checks the coupon screen against the ApiStandIn server with Robolectric. Each test signs a user
 * in before CouponActivity is built, so the screen's first request already has a session. The
 * first test scrolls the list until all twelve coupons are in, then checks their order and fields
 * and the terms tab. The second stops the server before the screen starts and expects the
 * empty-state text.
 */
package com.privolor.toraccino.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.coupon.CouponActivity;
import com.privolor.toraccino.fragment.couponlist.CouponListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void listsStandInCoupons() throws Exception {
        ApiStandIn api = StandIns.api();
        // The signed-in user's id is part of every coupon id checked below, so the expected ids
        // are built from it and not written out.
        ApiStandIn.User user = StandIns.signIn(api, "6281234567890", "Budi");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();

        RecyclerView coupons = Rows.list(activity, CouponListFragment.class, R.id.mutationList);
        // Passing 12 means the wait ends when the adapter holds 13 rows, the twelve coupons plus
        // the loading footer.
        Rows.scrollUntil(coupons, 12);
        List<String> ids = Rows.texts(coupons, R.id.couponId);
        // Newest first: the top row ends in "-012" and row 11, the last coupon, ends in "-001".
        assertEquals("KPN-" + user.id + "-012", ids.get(0));
        assertEquals("KPN-" + user.id + "-001", ids.get(11));
        assertEquals("12/03/2020", Rows.texts(coupons, R.id.dateTxt).get(0));
        assertEquals("12", Rows.texts(coupons, R.id.num).get(11));

        // The terms tab is page index 1 of the ViewPager, so one click on it moves the pager from
        // 0 to 1.
        activity.findViewById(R.id.tncTab).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void unreachableServerShowsTheEmptyState() throws Exception {
        ApiStandIn api = StandIns.api();
        StandIns.signIn(api, "6281234567890", "Budi");
        // Stopping the server before the activity is built makes the screen's very first list load
        // fail.
        api.stop();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();

        View empty = activity.findViewById(R.id.textNoMutation);
        StandIns.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
