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

/**
 * List of coin mutations of one history type, loaded in pages of pageSize by CoinHistoryLoader,
 * which also fills the adapter and sets endReached.
 */
public class CoinHistoryFragment extends BaseFragment {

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
     * One flag for each fragment, so each history-type tab pages on its own. The loader sets it
     * through the fragment it serves.
     */
    boolean endReached;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_child_mutation, container, false);
        ButterKnife.bind(this, view);
        // A fragment the system recreates (rotation, process restore) has only its arguments.
        if (activity == null) {
            activity = (CoinMutationActivity) getActivity();
            historyType = getArguments().getString("historyType");
        }
        // Reset for each new view so that a flag left true by an earlier view cannot block
        // paging.
        endReached = false;
        offset = 0;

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
                if (!endReached) {
                    // The step must equal pageSize so that pages neither overlap nor skip: offsets
                    // 0, 10 and 20 fetch items 1-10, 11-20 and 21-30.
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

        reload();

        return view;
    }

    /**
     * activity must be set before onCreateView, which reads its resources and hands it to the
     * adapter; a recreated fragment takes it from getActivity() there.
     */
    public static CoinHistoryFragment newInstance(CoinMutationActivity activity, String historyType) {
        CoinHistoryFragment coinHistoryFragment = new CoinHistoryFragment();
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
     * Old rows are cleared before page one loads, so a refresh does not append duplicates.
     */
    final void reload() {
        endReached = false;
        offset = 0;
        adapter.reset();
        loadHistory();
    }

    public final void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }
}
