/*
 * Checks the inbox tab against the messages ApiStandIn keeps for the signed-in user. Each test
 * opens MainActivity on page 3 and waits for the first rows. The helpers read the adapter's row
 * count, the titles of bound rows, the unread badge on the bottom navigation and the server-side
 * list from Inbox.of. The tests cover reading and deleting messages, a rotation, loading the next
 * page and deleting every message.
 */
package com.privolor.toraccino.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ApiStandIn;
import standin.Inbox;

/** The inbox tab (MainActivity page 3) against the stand-in's seeded inbox. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    private ApiStandIn api;
    private ApiStandIn.User user;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        api = StandIns.api();
        user = StandIns.signIn(api, "6281234567890", "Budi");
    }

    private void open() throws Exception {
        // The "page" extra 3 opens MainActivity on the inbox tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 3);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        list = main.findViewById(R.id.mutationList);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Moves the scheduler on 100 ms so the first rows are bound before a test reads them.
        StandIns.advance(100);
    }

    /**
     * The count includes the loading footer, so ten messages show as 10 + 1.
     */
    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Only message rows have a title view; the footer is skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private View row(int position) {
        // Only works for positions that are bound on screen; for any other position the view
        // holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String badge() {
        AHBottomNavigation navigation = main.findViewById(R.id.bottom_navigation);
        // Reads the unread count on navigation item 3, the inbox.
        return ((TextView) navigation.getViewAtPosition(3)
                .findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification)).getText().toString();
    }

    private List<String> serverTitles() {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> message : new ArrayList<>(Inbox.of(user))) {
            titles.add((String) message.get("title"));
        }
        return titles;
    }

    @Test
    public void messagesAreListedReadAndDeleted() throws Exception {
        open();
        // The four seeded messages come newest first. Three of them are unread.
        assertEquals(List.of("Live Quiz - Hadiah", "Voucher", "Misi Harian", "Selamat Datang"), titles());
        assertEquals("3", badge());

        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("inbox");
        assertNotNull(dialog);
        assertEquals("Sesi 1 01/03/2020", ((TextView) dialog.getView().findViewById(R.id.dateInbox)).getText().toString());
        // The badge drops to 2 right away, while the server's unread count has to be waited for on
        // the next line.
        assertEquals("2", badge());
        StandIns.waitFor(() -> user.unreadInbox == 2);
        assertEquals("READ", Inbox.of(user).get(0).get("status"));
        dialog.dismiss();

        // Row 1 is "Voucher", which is still unread, so deleting it brings the badge and the
        // server count from 2 to 1.
        row(1).findViewById(R.id.deleteMessage).performClick();
        StandIns.waitFor(() -> !serverTitles().contains("Voucher"));
        StandIns.advance(500);
        assertEquals(List.of("Live Quiz - Hadiah", "Misi Harian", "Selamat Datang"), titles());
        assertEquals(List.of("Live Quiz - Hadiah", "Misi Harian", "Selamat Datang"), serverTitles());
        assertEquals("1", badge());
        assertEquals(1, user.unreadInbox);
    }

    @Test
    public void aMessageOpensAfterRotation() throws Exception {
        open();
        main = controller.recreate().get();
        // The rotated activity has new views, so the list reference has to be looked up again.
        list = main.findViewById(R.id.mutationList);
        StandIns.waitFor(() -> rows() > 0);
        StandIns.advance(100);
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("inbox"));
        assertEquals("2", badge());
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() throws Exception {
        // Eight more messages plus the four seeded ones make 12. Their later timestamps put them
        // ahead of the seeded ones.
        for (int i = 1; i <= 8; i++) {
            Inbox.send(user, "Pesan " + i, "Isi pesan " + i, "2020-03-02T0" + i + ":00:00.000Z");
        }
        open();
        assertEquals(10 + 1, rows());

        list.scrollToPosition(rows() - 1);
        // Scrolling to the footer loads the remaining 2 messages: 12 rows plus the footer.
        StandIns.waitFor(() -> rows() == 12 + 1);
        list.scrollToPosition(rows() - 1);
        StandIns.advance(500);
        // The oldest seeded message ends the list.
        assertEquals("Selamat Datang", titles().get(titles().size() - 1));
    }

    @Test
    public void deletingTheLastMessageShowsTheEmptyText() throws Exception {
        open();
        View empty = main.findViewById(R.id.textNoMutation);
        // Each pass deletes the top row and waits until the server holds left - 1 messages. The
        // copy into now is needed because a lambda can only capture an effectively final value.
        for (int left = 4; left > 0; left--) {
            assertEquals(View.GONE, empty.getVisibility());
            row(0).findViewById(R.id.deleteMessage).performClick();
            int now = left - 1;
            StandIns.waitFor(() -> Inbox.of(user).size() == now);
            StandIns.advance(500);
        }
        // With no messages left the footer is gone too, so the count is 0, not 1.
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, user.unreadInbox);
    }
}
