/*
 * Shows the coupon list ten rows at a time with swipe-to-refresh. onCreateView binds the views,
 * makes a CouponAdapter and a CouponListLoader tied to this fragment, then calls reload for the
 * first page. The adapter's load-more callback moves offset forward one page per call until the
 * loader sets endReached on a short page. The activity reference comes only from newInstance and
 * is passed to the adapter.
 */
package com.privolor.toraccino.fragment.couponlist;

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
import com.privolor.toraccino.activity.coupon.CouponActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.CouponAdapter;
import com.privolor.toraccino.base.BaseFragment;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment {

    CouponActivity activity;
    @BindView(R.id.mutationList)
    RecyclerView transactionList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.textNoMutation)
    TextView emptyText;
    CouponAdapter adapter;

    CouponListLoader loader;
    static int pageSize = 10;
    int offset;
    /**
     * Static, so one flag is shared by all instances; CouponListLoader sets it through the class
     * name.
     */
    static boolean endReached;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, view);
        // Both are reset whenever a new view is built, so paging for the new view starts at the
        // first page even if an earlier view had stopped.
        endReached = false;
        offset = 0;

        adapter = new CouponAdapter(new ArrayList<>(), activity);
        loader = new CouponListLoader(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        transactionList.setLayoutManager(layoutManager);
        transactionList.setAdapter(adapter);

        // Returning false from onInterceptTouchEvent lets every touch pass through to the list and
        // its rows.
        transactionList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }
        });

        /*Load more if list reach end*/
        adapter.loadMoreListener = new AdapterCallback() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onLoadMore() {
                if (!endReached) {
                    // Example: offsets run 0, 10, 20 as pages arrive; a page of 4 coupons sets
                    // endReached, after which this does nothing.
                    offset = offset + pageSize;
                    loadCoupons();
                }
            }
        };

        swipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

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
     * The activity is set only here and is not stored in the arguments; onCreateView hands it to
     * the adapter.
     */
    public static CouponListFragment newInstance(CouponActivity activity) {
        CouponListFragment fragment = new CouponListFragment();
        fragment.activity = activity;
        return fragment;
    }

    final void loadCoupons() {
        loader.getCoupons(pageSize, offset);
    }

    /**
     * Order matters: the flag and offset go back to the first page and the adapter is emptied
     * before the request, so a refresh replaces rows instead of adding to them.
     */
    final void reload() {
        endReached = false;
        offset = 0;
        adapter.reset();
        loadCoupons();
    }
}
