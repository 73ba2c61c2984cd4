package com.privolor.toraccino.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.privolor.toraccino.StandIns;

import java.util.ArrayList;
import java.util.List;

/** Reads a paged list the way a user does: scrolls to its end until all pages are in, then reads its rows. */
final class Rows {

    private Rows() {
    }

    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page, int listId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Scrolls until the list holds the given number of items (plus its loading footer). */
    static void scrollUntil(RecyclerView list, int items) throws Exception {
        StandIns.waitFor(() -> {
            int rows = list.getAdapter().getItemCount();
            list.scrollToPosition(Math.max(rows - 1, 0));
            return rows == items + 1;
        });
    }

    /** The text of one view of every item row, top to bottom. */
    static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
