/*
 * Shows the all-time leaderboard as a paged list with pull-to-refresh. onCreateView binds the
 * views, creates a LeaderboardLoader for the activity and an empty LeaderboardAdapter, hides the
 * alert button and calls reload. reload resets paging and the adapter. loadLeaderboard then asks
 * the loader for pageSize entries at offset with the fixed period "ALLTIME". The adapter's
 * onLoadMore moves offset forward while endReached is false.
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

import java.util.ArrayList;

public class LeaderBoardAllTimeFragment extends BaseFragment {

    public MainActivity activity;

    private LeaderboardLoader presenter;

    LeaderboardAdapter adapter;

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

    private String period;

    private static int pageSize = 10;
    int offset;
    /**
     * Static, so it is shared by all instances of this class. reload sets it to false, and
     * onLoadMore requests no more pages while it is true.
     */
    static boolean endReached;

    public static LeaderBoardAllTimeFragment newInstance(String period, MainActivity activity) {

        LeaderBoardAllTimeFragment fragment = new LeaderBoardAllTimeFragment();
        fragment.activity = activity;
        fragment.period = period;

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leaderboard_child, container, false);
        ButterKnife.bind(this, view);

        // Created before reload() runs, because loadLeaderboard sends nothing while presenter is
        // null.
        presenter = new LeaderboardLoader(activity);

        adapter = new LeaderboardAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        leaderboardRv.setLayoutManager(linearLayoutManager);

        leaderboardRv.setAdapter(adapter);
        adapter.callback = new AdapterCallback() {
            @Override
            public void onLoadMore() {
                if (!endReached) {
                    // Offsets go 0, 10, 20.
                    offset = offset + pageSize;
                    loadLeaderboard();
                }
            }
            @Override
            public void onItemClick(int position) {
            }

        };

        // Hidden on this page, and nothing in this class shows it again.
        alertBtn.setVisibility(View.GONE);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        reload();

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Runs on creation and on each swipe. It puts offset and endReached back to their start values
     * before loading, and resets the adapter only if one exists.
     */
    public final void reload()
    {
        endReached=false;
        offset=0;
        if (adapter!=null)
            adapter.reset();
        loadLeaderboard();
    }

    /**
     * Passes this fragment along to the loader. Nothing is requested before the loader exists.
     */
    final void loadLeaderboard() {
        if (presenter != null)
            presenter.loadLeaderboard(offset, pageSize, "ALLTIME", this);
    }
}
