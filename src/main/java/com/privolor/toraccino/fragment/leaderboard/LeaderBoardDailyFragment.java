/*
 * Shows a paged leaderboard with the user's rank and silver coin amount, loaded through
 * LeaderboardLoader. refresh resets paging and empties the adapter, and loadPage asks the loader
 * for the page at the current offset. The loader then writes the results straight into this
 * fragment's views and adapter. The static reachedEnd flag, set by the loader when a page comes
 * back short, stops the adapter's load-more callback from requesting more pages.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.LeaderboardAdapter;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.dialog.WarningDialog;

import java.util.ArrayList;

public class LeaderBoardDailyFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView leaderboardRv;
    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.alertBtn)
    ImageView alertBtn;
    @BindView(R.id.currentRank)
    TextView currentRank;
    @BindView(R.id.currentCoin)
    TextView currentSilver;
    @BindView(R.id.textNoMutation)
    TextView emptyText;
    @BindView(R.id.lastUpdateText)
    TextView lastUpdateText;

    LeaderboardAdapter adapter;
    /**
     * Sent as the limit, and the amount offset moves per page.
     */
    private static int pageSize = 10;
    int offset;
    /**
     * Static and written by LeaderboardLoader, so its value is shared across instances.
     */
    static boolean reachedEnd;
    private LeaderboardLoader loader;
    private String type;

    public MainActivity activity;

    /**
     * Stores the activity and type directly on the new fragment's fields.
     */
    public static LeaderBoardDailyFragment newInstance(String type, MainActivity activity) {
        LeaderBoardDailyFragment fragment = new LeaderBoardDailyFragment();
        fragment.activity = activity;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard_child, container, false);
        ButterKnife.bind(this, view);
        // The loader must exist before the refresh below, since loadPage skips the request while
        // it is null.
        loader = new LeaderboardLoader(activity);

        adapter = new LeaderboardAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        leaderboardRv.setLayoutManager(layoutManager);
        leaderboardRv.setAdapter(adapter);
        // Each load-more moves offset by pageSize, for example 0 to 10 to 20. Once a page returns
        // fewer than 10 items, the loader sets reachedEnd and later calls do nothing.
        adapter.callback = new AdapterCallback() {
            @Override
            public void onLoadMore() {
                if (!reachedEnd) {
                    offset = offset + pageSize;
                    loadPage();
                }
            }

            @Override
            public void onItemClick(int index) {

            }
        };
        alertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarningDialog.create().show(getFragmentManager(),"success");
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Fetches the first page as soon as the views are bound.
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * May run before onCreateView; the null checks here and in loadPage then make it only reset
     * the counters.
     */
    public void refresh() {
        reachedEnd = false;
        offset = 0;
        if (adapter != null) {
            adapter.reset();
        }
        loadPage();
    }

    void loadPage() {
        if (loader != null) {
            // Passes offset, limit, the board type and this fragment, which the loader updates
            // when the reply arrives.
            loader.loadLeaderboard(offset, pageSize, "DAILY", this);
        }
    }

}
