/*
 * Shows one tab of coin history as a paged list that loads ten rows at a time and can be refreshed
 * by a swipe. onCreateView binds the views, builds an empty adapter and a CoinHistoryLoader tied
 * to this fragment, then calls reload for the first page. The adapter's load-more callback then
 * moves offset forward one page per call until endReached is set. The loader fills the adapter,
 * sets endReached on a short page, and toggles the empty text and the spinner through this
 * fragment's package-visible fields.
 */
package com.privolor.toraccino.fragment.coinhistory;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.mutation.CoinMutationActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.CoinMutationListAdapter;
import com.privolor.toraccino.base.BaseFragment;

import java.util.ArrayList;

public class CoinHistoryGainFragment extends BaseFragment {

    private CoinMutationActivity activity;
    private String historyType;
    @BindView(R.id.mutationList)
    RecyclerView transactionList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.textNoMutation)
    TextView emptyText;
    CoinMutationListAdapter adapter;

    CoinHistoryLoader loader;
    static int pageSize = 10;
    int offset;
    /**
     * Static, so one flag is shared by every instance of this class; CoinHistoryLoader sets it
     * through the class name when a page comes back short.
     */
    static boolean endReached;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_child_mutation, container, false);
        ButterKnife.bind(this, view);
        // A fragment the system recreates (rotation, process restore) has only its arguments.
        if (activity == null) {
            activity = (CoinMutationActivity) getActivity();
            historyType = getArguments().getString("historyType");
        }
        endReached = false;
        offset = 0;

        // The adapter starts empty and the loader appends to it page by page; it must exist before
        // reload below calls adapter.reset.
        adapter = new CoinMutationListAdapter(new ArrayList<>(), activity);
        loader = new CoinHistoryLoader(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        transactionList.setLayoutManager(layoutManager);
        transactionList.setAdapter(adapter);

        /*Load more if list reach end*/
        adapter.loadMoreListener = new AdapterCallback() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onLoadMore() {
                // Example: the first page loads at offset 0, and each call here adds 10, giving
                // 10, 20 and so on, until a page of fewer than 10 rows sets endReached and further
                // calls do nothing.
                if (!endReached) {
                    offset = offset + pageSize;
                    loadHistory();
                }
            }
        };

        swipe.setColorSchemeColors(activity.getResources().getColor(R.color.colorPrimary));

        /*Initialize*/
        emptyText.setVisibility(View.GONE);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // The first load runs only after the adapter, loader and listeners are in place, because
        // reload uses both adapter and loader.
        reload();

        return view;
    }

    /**
     * The activity reference set here is read by onCreateView for colours and the adapter;
     * historyType also goes into the arguments so that a recreated fragment can read it back.
     */
    public static CoinHistoryGainFragment newInstance(CoinMutationActivity activity, String historyType) {
        CoinHistoryGainFragment coinHistoryFragment = new CoinHistoryGainFragment();
        coinHistoryFragment.historyType = historyType;
        coinHistoryFragment.activity = activity;
        Bundle args = new Bundle();
        args.putString("historyType", historyType);
        coinHistoryFragment.setArguments(args);
        return coinHistoryFragment;
    }

    final void loadHistory() {
        loader.loadPage(pageSize, offset, historyType);
    }

    /**
     * Clears the stop flag, rewinds to the first page and empties the adapter before loading, so a
     * swipe refresh replaces the list rather than adding to it.
     */
    final void reload() {
        endReached = false;
        offset = 0;
        adapter.reset();
        loadHistory();
    }

    /**
     * Called by the loader on a failed call, an empty body or a rejected status; it shows the
     * empty text and stops the spinner but leaves rows already shown in place.
     */
    public final void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }
}
