/*
 * Shows the inbox as a paged, pull-to-refresh list and opens a message in a dialog when it is
 * tapped. onCreateView binds the views, builds the adapter and presenter, and starts the first
 * load. loadInbox requests pageSize items at the current offset, and InboxPageCallback appends
 * them. The adapter's onLoadMore moves offset forward by pageSize until the shared endReached flag
 * is set. reload and the swipe gesture reset offset, the flag and the adapter, then fetch from
 * offset 0 again. Tapping an item marks it read locally, lowers the activity badge for unread
 * items and sends the read to the server.
 */
package com.privolor.toraccino.fragment.inbox;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.InboxAdapter;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.dialog.InboxContentDialog;
import com.privolor.toraccino.model.InboxRequest;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;

import java.util.ArrayList;

public class InboxFragment extends BaseFragment {

    public InboxAdapter adapter;
    public InboxPresenter presenter;
    /**
     * Page size sent to getInbox. InboxPageCallback compares each returned page against it to
     * decide when paging stops.
     */
    static int pageSize = 10;
    @BindView(R.id.textNoMutation)
    public TextView emptyText;
    @BindView(R.id.mutationList)
    RecyclerView messageList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    /**
     * Static, so every InboxFragment instance shares it. InboxPageCallback sets it once a short
     * page arrives, and reload() clears it.
     */
    static boolean endReached;
    /**
     * Start index of the next page to request. It starts at 0 and grows by pageSize, so pages are
     * fetched at 0, 10, 20 and so on.
     */
    int offset;
    public MainActivity activity;

    /**
     * Keeps the activity in a plain field rather than in fragment arguments. The item-click badge
     * update and the swipe refresh both use that field.
     */
    public static InboxFragment newInstance(MainActivity activity) {
        InboxFragment inboxFragment = new InboxFragment();
        inboxFragment.activity = activity;
        return inboxFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, view);
        // A fragment the system recreates without newInstance takes its activity here.
        if (activity == null)
            activity = (MainActivity) getActivity();
        endReached = false;
        offset = 0;

        adapter = new InboxAdapter(new ArrayList<>(), this);
        // Must be created before reload() at the end of this method, because loadInbox sends
        // nothing while presenter is null.
        presenter = new InboxPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setAdapter(adapter);
        messageList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }
        });
        adapter.callback = new AdapterCallback() {
            @Override
            public void onLoadMore() {
                if (!endReached) {
                    // Example: the first page was fetched at offset 0, so the first onLoadMore
                    // requests the next 10 items at offset 10.
                    offset = offset + pageSize;
                    loadInbox();
                }
            }

            @Override
            public void onItemClick(int position) {
                AppPreferences.setNeedUpdateInbox(true);
                // The adapter is asked whether the item is read before its status is overwritten
                // with "READ" on the next line. The badge is lowered only when it reports the item
                // unread.
                if (!adapter.isRead(position))
                    activity.decrementBadge();
                adapter.messages.get(position).status = "READ";
                InboxRequest request = new InboxRequest();
                request.id = adapter.messages.get(position).id;
                // The read request runs asynchronously and its reply goes to InboxReadCallback.
                // The dialog below opens without waiting for that reply.
                RetrofitClient.createService(ServicesAPI.class).readInbox(request).enqueue(new InboxReadCallback(presenter));
                InboxContentDialog inboxContentDialog = InboxContentDialog.newInstance(adapter.messages.get(position).description, adapter.messages.get(position).title, adapter.messages.get(position).createdAt);
                getFragmentManager().beginTransaction().add(inboxContentDialog, "inbox").commit();
            }
        };
        // Hidden until a page comes back. InboxPageCallback shows it again if the adapter is still
        // empty.
        emptyText.setVisibility(View.GONE);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both null checks guard only the activity presenter's refresh. The inbox reload
                // after them runs in every case.
                if (activity != null) {
                    if (activity.presenter != null) {
                        activity.presenter.refresh();
                    }
                }
                reload();
            }
        });
        reload();
        return view;
    }

    /**
     * Resets paging and the adapter, then fetches the first page. The spinner started by a swipe
     * is stopped in InboxPageCallback when the reply or failure arrives.
     */
    public final void reload()
    {
        endReached=false;
        offset=0;
        if (adapter!=null)
            adapter.reset();
        loadInbox();
    }

    /**
     * Nothing is requested before the presenter exists. InboxPageCallback appends the results.
     */
    final void loadInbox() {
        if (presenter != null) {
            RetrofitClient.createService(ServicesAPI.class).getInbox(pageSize, offset).enqueue(new InboxPageCallback(presenter));
        }
    }
}
