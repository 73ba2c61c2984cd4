/*
 * Shows the flash sale winners in a swipe-to-refresh list. onCreateView binds the views, creates
 * the presenter and an empty adapter, then asks the presenter to load. The presenter's callback
 * writes straight into this fragment's adapter, empty text and swipe fields, so these must be set
 * before loadWinners runs.
 */
package com.privolor.toraccino.fragment.flashsale;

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
import com.privolor.toraccino.activity.flashitem.FlasIhtemActivity;
import com.privolor.toraccino.adapter.FlashSaleWinnerAdapter;
import com.privolor.toraccino.base.BaseFragment;

import java.util.ArrayList;

public class FlashSaleWinnerFragment extends BaseFragment {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerview)
    RecyclerView winnerListRv;
    @BindView(R.id.textNoWinner)
    TextView textStatusNoWinner;

    FlashSaleWinnerPresenter presenter;

    FlashSaleWinnerAdapter adapter;
    FlasIhtemActivity activity;

    /**
     * Only the field is set; with no arguments Bundle, a fragment the system recreates has a null
     * activity.
     */
    public static FlashSaleWinnerFragment newInstance(FlasIhtemActivity activity) {
        FlashSaleWinnerFragment fragment = new FlashSaleWinnerFragment();
        fragment.activity = activity;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_flashsale_winner, parent, false);
        ButterKnife.bind(this, view);

        // Created before any load so the callbacks find this fragment and its views.
        presenter = new FlashSaleWinnerPresenter(this);

        adapter = new FlashSaleWinnerAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        winnerListRv.setLayoutManager(layoutManager);
        winnerListRv.setAdapter(adapter);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because the presenter appends; without it a refresh would
                // double the list.
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                presenter.loadWinners();
            }
        });

        presenter.loadWinners();
        return view;
    }
}
