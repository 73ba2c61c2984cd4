/*
 * Shows a list of prize winners under two tabs, GRAND and DAILY, fetched through
 * PrizeWinnerPresenter and drawn by GrandPrizeAdapter. Tab clicks, pull-to-refresh, onResume and
 * becoming the visible page all call refresh. refresh empties the adapter and asks the presenter
 * for the selected tab's winners, and the presenter later hands the rows back to displayPrizes.
 * prizeType and adapter.filter are always set together, so loadPrizes and the adapter agree on the
 * tab. The static isLoading flag gates the adapter's load-more callback and is shared by every
 * instance of this class.
 */
package com.privolor.toraccino.fragment.leaderboard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.GrandPrizeAdapter;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.dialog.WarningDialog;
import com.privolor.toraccino.model2.LeaderboardEntry;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardChildGrandPrizeFragment extends BaseFragment {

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
    @BindView(R.id.dailyPrizeBtn)
    TextView dailyPrizeBtn;
    @BindView(R.id.grandPrizeBtn)
    TextView grandPrizeBtn;
    @BindView(R.id.choicePrizeLayout)
    LinearLayout choicePrizeLayout;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.currentLayout)
    LinearLayout currentLayout;

    GrandPrizeAdapter adapter;
    /**
     * Step added to offset on each load-more, so offset runs 0, 10, 20.
     */
    private static int pageSize = 10;
    /**
     * Reset to 0 by refresh and grown by pageSize in onLoadMore.
     */
    int offset;
    /**
     * Static, so one value is shared by all instances. refresh clears it, loadPrizes sets it for
     * DAILY before the request, and displayPrizes sets it once any list arrives, so load-more
     * stays blocked until the next refresh.
     */
    static boolean isLoading;
    MainActivity activity;
    /**
     * Selected tab, either GRAND or DAILY; compared by value in loadPrizes and copied into
     * adapter.filter.
     */
    String prizeType = "GRAND";

    private PrizeWinnerPresenter presenter;

    /**
     * Stores the activity directly on the new fragment's field rather than in an arguments bundle.
     */
    public static LeaderBoardChildGrandPrizeFragment newInstance(MainActivity activity) {
        LeaderBoardChildGrandPrizeFragment fragment = new LeaderBoardChildGrandPrizeFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard_child, container, false);
        ButterKnife.bind(this, view);

        // The presenter must exist before any refresh, since loadPrizes calls it.
        presenter = new PrizeWinnerPresenter(this);

        // Only the tab row is shown; the rank summary and the header are hidden for this list.
        choicePrizeLayout.setVisibility(View.VISIBLE);
        currentLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        adapter = new GrandPrizeAdapter(new ArrayList<>());
        // Keeps the adapter's filter in step with prizeType from the start.
        adapter.filter = prizeType;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        leaderboardRv.setLayoutManager(layoutManager);
        leaderboardRv.setAdapter(adapter);
        // onLoadMore acts only while isLoading is false. For example, after a refresh on GRAND, a
        // scroll before the reply arrives moves offset from 0 to 10 and requests again, but once
        // displayPrizes has run it does nothing.
        adapter.loadMoreListener = new AdapterCallback() {
            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    offset = offset + pageSize;
                    loadPrizes();
                }
            }

            @Override
            public void onItemClick(int index) {

            }
        };

        // Opens a WarningDialog, tagged "success", through the fragment manager.
        alertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.create().show(getFragmentManager(), "success");
            }
        });

        dailyPrizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed tab gets the bg_full_white background and the other tab gets
                // bg_full_choco, with their text colours swapped to match.
                dailyPrizeBtn.setBackgroundResource(R.drawable.bg_full_white);
                dailyPrizeBtn.setTextColor(Color.parseColor("#A16634"));
                grandPrizeBtn.setBackgroundResource(R.drawable.bg_full_choco);
                grandPrizeBtn.setTextColor(Color.parseColor("#FFFFFF"));
                prizeType = "DAILY";
                adapter.filter = prizeType;
                // Switching tab restarts from an empty list.
                refresh();
            }
        });
        grandPrizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailyPrizeBtn.setBackgroundResource(R.drawable.bg_full_choco);
                dailyPrizeBtn.setTextColor(Color.parseColor("#FFFFFF"));
                grandPrizeBtn.setBackgroundResource(R.drawable.bg_full_white);
                grandPrizeBtn.setTextColor(Color.parseColor("#A16634"));

                prizeType = "GRAND";
                adapter.filter = prizeType;
                refresh();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;

    }

    /**
     * Requires onCreateView to have run, since it uses adapter. Clears isLoading and offset, turns
     * on the adapter's loading state, empties its list and then fetches the current tab.
     */
    public void refresh() {
        isLoading = false;
        offset = 0;
        adapter.showLoading = true;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        loadPrizes();
    }

    /**
     * GRAND fetches without touching isLoading; DAILY sets it first, so load-more is blocked while
     * that request is out.
     */
    void loadPrizes() {
        if ("GRAND".equals(prizeType)) {
            presenter.loadGrandWinners();
        } else {
            isLoading = true;
            presenter.loadDailyWinners();
        }
    }

    /**
     * Called by the presenter with the fetched rows, which are appended to whatever refresh left.
     * Sets isLoading, turns off the adapter's loading state, shows emptyText only when the adapter
     * reports zero items, and stops the swipe spinner.
     */
    public void displayPrizes(List<LeaderboardEntry> items) {
        isLoading = true;
        adapter.showLoading = false;
        if (!"GRAND".equals(adapter.filter)) {
            adapter.showLoading = false;
        }
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        if(adapter.getItemCount() == 0){
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }

        swipe.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when this is not the visible page; setUserVisibleHint reloads once it
        // becomes visible.
        if (!getUserVisibleHint()) return;
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the page becomes visible, so switching back to it shows fresh data.
        if (isVisibleToUser) {
            refresh();
        }
    }
}
