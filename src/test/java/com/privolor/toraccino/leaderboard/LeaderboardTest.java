/*
 * Checks the leaderboard tab against ApiStandIn. The daily, all-time and hall-of-fame pages are
 * child fragments of FragmentLeaderboard, so the helpers look inside its child fragment manager.
 * They then read one column of the bound rows, or the adapter count, which includes a loading
 * footer. The tests cover ranking and the user's own rank, paging to the end, an unranked user,
 * switching the hall of fame between its two lists, and a failed refresh.
 */
package com.privolor.toraccino.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.fragment.leaderboard.FragmentLeaderboard;
import com.privolor.toraccino.fragment.leaderboard.LeaderBoardAllTimeFragment;
import com.privolor.toraccino.fragment.leaderboard.LeaderBoardChildGrandPrizeFragment;
import com.privolor.toraccino.fragment.leaderboard.LeaderBoardDailyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ApiStandIn;

/** The leaderboard tab (MainActivity page 1): daily board, all-time board and the hall of fame. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    private ApiStandIn api;
    private ApiStandIn.User user;

    @Before
    public void signIn() throws Exception {
        api = StandIns.api();
        user = StandIns.signIn(api, "6281234567890", "Budi");
    }

    private MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** One of the leaderboard tab's child pages. */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // Searches every top-level fragment for the leaderboard tab, then searches that tab's
        // children for the wanted type. An AssertionError means the page is not attached.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentLeaderboard) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    /** The texts of one view id in the bound rows of the page's list. */
    private static List<String> column(View page, int id) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                // Trimmed, so padding in the row text does not affect the comparison.
                texts.add(text.getText().toString().trim());
            }
        }
        return texts;
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void dailyPageShowsTheBoardInRankOrderWithOwnRank() throws Exception {
        // With 485 silver, this user shows 485 as his amount and ranks third, between Bayu (490)
        // and Citra (480).
        user.silver = 485;
        MainActivity main = open();
        View daily = page(main, LeaderBoardDailyFragment.class);
        StandIns.waitFor(() -> rows(daily) > 0);

        assertEquals(List.of("1", "2", "3", "4"), column(daily, R.id.rankUser).subList(0, 4));
        assertEquals(List.of("Andi", "Bayu", "Budi", "Citra"), column(daily, R.id.userName).subList(0, 4));
        assertEquals(List.of("500", "490", "485", "480"), column(daily, R.id.amount).subList(0, 4));
        assertEquals("3", ((TextView) daily.findViewById(R.id.currentRank)).getText().toString());
        assertEquals("485", ((TextView) daily.findViewById(R.id.currentCoin)).getText().toString());
        assertTrue(((TextView) daily.findViewById(R.id.lastUpdateText)).getText().toString().matches("Last update: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        daily.findViewById(R.id.alertBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The alert button opens a dialog tagged "success" in the daily page's fragment manager.
        assertTrue(fragment(main, LeaderBoardDailyFragment.class).getFragmentManager().findFragmentByTag("success") != null);
    }

    @Test
    public void dailyPageLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        MainActivity main = open();
        View daily = page(main, LeaderBoardDailyFragment.class);
        RecyclerView list = daily.findViewById(R.id.recyclerview);
        StandIns.waitFor(() -> rows(daily) > 0);
        // Pages hold 10 entries: 10 + 1 with the footer, then 20 + 1, then 23 + 1 after a short
        // last page of 3.
        assertEquals(10 + 1, rows(daily));

        list.scrollToPosition(rows(daily) - 1);
        StandIns.waitFor(() -> rows(daily) == 20 + 1);
        list.scrollToPosition(rows(daily) - 1);
        StandIns.waitFor(() -> rows(daily) == 23 + 1);
        list.scrollToPosition(rows(daily) - 1);
        StandIns.advance(500);
        List<String> names = column(daily, R.id.userName);
        // The last row after the third page is Yusuf.
        assertEquals("Yusuf", names.get(names.size() - 1));
        // The short last page ends the paging: 3 daily pages and the all-time page, nothing more.
        assertEquals(4, api.requests.stream().filter(r -> r.equals("GET leaderboard/leaderboard-list")).count());
    }

    @Test
    public void allTimePageAsksWithoutTypeAndShowsAnUnrankedUserAsDash() throws Exception {
        MainActivity main = open();
        // weekly_btn brings up the all-time page.
        main.findViewById(R.id.weekly_btn).performClick();
        View allTime = page(main, LeaderBoardAllTimeFragment.class);
        StandIns.waitFor(() -> rows(allTime) > 0);

        assertEquals(List.of("Rina", "Slamet", "Tuti"), column(allTime, R.id.userName).subList(0, 3));
        // The user is not on the all-time board, so his rank and coin show "-" and the alert
        // button is hidden.
        assertEquals("-", ((TextView) allTime.findViewById(R.id.currentRank)).getText().toString());
        assertEquals("-", ((TextView) allTime.findViewById(R.id.currentCoin)).getText().toString());
        assertEquals(View.GONE, allTime.findViewById(R.id.alertBtn).getVisibility());
    }

    @Test
    public void hallOfFameTogglesBetweenGrandAndDailyWinners() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.overtime_btn).performClick();
        View hall = page(main, LeaderBoardChildGrandPrizeFragment.class);
        // The hall of fame opens on the grand-prize winners: 3 rows plus the footer.
        StandIns.waitFor(() -> rows(hall) == 3 + 1);
        assertEquals(List.of("Agus Salim", "Budi Santoso"), column(hall, R.id.userName).subList(0, 2));
        assertEquals("Motor Honda Beat", column(hall, R.id.prize).get(0));
        assertEquals("29/02/2020", column(hall, R.id.date).get(0));

        // The same list switches to the daily winners, 2 rows plus the footer, fetched from
        // daily-winner-list.
        hall.findViewById(R.id.dailyPrizeBtn).performClick();
        StandIns.waitFor(() -> rows(hall) == 2 + 1);
        assertEquals(List.of("Dimas Pratama", "Endah Lestari"), column(hall, R.id.userName));
        assertEquals("01/03/2020", column(hall, R.id.date).get(0));
        assertTrue(api.requests.contains("GET hall-of-fame/daily-winner-list"));
    }

    @Test
    public void aRefreshTheServerFailsOnStopsTheSpinnerOnBothBoards() throws Exception {
        MainActivity main = open();
        LeaderBoardDailyFragment daily = (LeaderBoardDailyFragment) fragment(main, LeaderBoardDailyFragment.class);
        LeaderBoardAllTimeFragment allTime = (LeaderBoardAllTimeFragment) fragment(main, LeaderBoardAllTimeFragment.class);
        StandIns.waitFor(() -> rows(daily.getView()) > 0 && rows(allTime.getView()) > 0);
        // The 500 reply is set up only after both boards have loaded, so only the refresh fails.
        api.on("GET", "leaderboard/leaderboard-list", call -> new ApiStandIn.Reply(500, ApiStandIn.error("database down")));

        // A pull: the spinner turns and the board reloads.
        SwipeRefreshLayout dailySwipe = daily.getView().findViewById(R.id.sr_fresh);
        dailySwipe.setRefreshing(true);
        daily.refresh();
        SwipeRefreshLayout allTimeSwipe = allTime.getView().findViewById(R.id.sr_fresh);
        allTimeSwipe.setRefreshing(true);
        allTime.reload();
        // Passes only if each board's failure handling turns its own spinner off.
        StandIns.waitFor(() -> !dailySwipe.isRefreshing() && !allTimeSwipe.isRefreshing());
    }
}
