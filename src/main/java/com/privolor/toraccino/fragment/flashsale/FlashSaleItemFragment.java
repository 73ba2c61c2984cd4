/*
 * Shows the items of one flash sale in a swipe-to-refresh list. onCreateView finds the sale's
 * numeric id by matching the sale name against the cached session periods and builds a
 * FlashItemAdapter. It then calls reload, which resets the adapter and queues a request for that
 * id. The Retrofit callback reaches this fragment through the presenter's fragment field. It
 * caches the body as JSON, appends the items and sets the loading row and empty text, and errors
 * end in showEmptyState or a login redirect.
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

import com.google.gson.Gson;
import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.activity.flashitem.FlasIhtemActivity;
import com.privolor.toraccino.adapter.AdapterCallback;
import com.privolor.toraccino.adapter.FlashItemAdapter;
import com.privolor.toraccino.model2.FlashItem;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.response.FlashSaleResponse;
import com.privolor.toraccino.response.PeriodResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import android.content.SharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class FlashSaleItemFragment extends BaseFragment {

    /**
     * Found in onCreateView from the session periods; stays 0 when no period name matches, and is
     * sent as a string in each item request.
     */
    public int saleId;
    @BindView(R.id.flashItemRecycler)
    RecyclerView flashItemRecycler;
    /**
     * Set by newInstance, or from getActivity() when the fragment is recreated without it.
     */
    public FlasIhtemActivity activity;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.textNoMutation)
    TextView emptyText;

    /**
     * Grows by pageSize on each load-more callback while dataLoaded is false, and is set back to 0
     * in onCreateView.
     */
    int pageOffset;
    private String saleName;
    private boolean canBuy = false;
    /**
     * A response with fewer items than this hides the adapter's loading row.
     */
    private static int pageSize = 10;
    /**
     * Static, so every instance of this fragment shares one flag; onCreateView clears it, and the
     * first page with a non-null item list sets it, after which load-more does nothing.
     */
    static boolean dataLoaded;

    public FlashSaleItemPresenter presenter;

    FlashItemAdapter adapter;


    /**
     * Fields are assigned directly on the new object; saleName and canBuy also go into the
     * arguments Bundle, so a fragment the system recreates (rotation, process restore) reads
     * them back in onCreateView and takes its activity from getActivity().
     */
    public static FlashSaleItemFragment newInstance(FlasIhtemActivity activity, String saleName, boolean canBuy) {
        FlashSaleItemFragment fragment = new FlashSaleItemFragment();
        fragment.saleName = saleName;
        fragment.canBuy = canBuy;
        fragment.activity = activity;
        Bundle args = new Bundle();
        args.putString("saleName", saleName);
        args.putBoolean("canBuy", canBuy);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_child_flash_sale, container, false);
        ButterKnife.bind(this, view);
        // A null activity means the system built the fragment without newInstance, so the fields
        // are restored from the arguments Bundle.
        if (activity == null) {
            activity = (FlasIhtemActivity) getActivity();
            saleName = getArguments().getString("saleName");
            canBuy = getArguments().getBoolean("canBuy");
        }

        presenter = new FlashSaleItemPresenter(this);

        // Example: with periods A (id 3) and B (id 7) and saleName B, saleId becomes 7; every
        // period is checked, so the last matching name wins.
        if (AppPreferences.getSessionData() != null) {
            if (AppPreferences.getSessionData().data != null && AppPreferences.getSessionData().data.size() != 0) {
                PeriodResponse res = AppPreferences.getSessionData();
                for (int i = 0; i < res.data.size(); i++) {
                    if (res.data.get(i).name.equals(saleName)) {
                        saleId = res.data.get(i).id;
                    }
                }
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // Resetting paging here gives each new view a fresh first page, and also clears the shared
        // flag for other instances.
        dataLoaded = false;
        pageOffset = 0;

        adapter = new FlashItemAdapter(new ArrayList<>(), activity,canBuy,this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        flashItemRecycler.setLayoutManager(manager);
        flashItemRecycler.setAdapter(adapter);
        // Item clicks are ignored here; onLoadMore adds one page size to the offset and fetches,
        // but only while no page has loaded.
        adapter.loadMoreListener = new AdapterCallback() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onLoadMore() {
                if (!dataLoaded) {
                    pageOffset += pageSize;
                    loadFlashItems();
                }
            }
        };

        swipe.setColorSchemeColors(activity.getResources().getColor(R.color.colorPrimary));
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

    void loadFlashItems() {
        // Copied into a final local so the callback uses the presenter that existed when the
        // request was queued.
        final FlashSaleItemPresenter presenter = this.presenter;
        String id = String.valueOf(saleId);
        RetrofitClient.createService(ServicesAPI.class).getFlashItem(id).enqueue(new Callback<FlashSaleResponse>() {
            @Override
            public void onResponse(Call<FlashSaleResponse> call, Response<FlashSaleResponse> response) {
                // For an HTTP error the body is parsed as JSON; status unauthorized redirects to
                // login, any other status returns, and a parse failure is logged.
                if (!response.isSuccessful()) {
                    try {
                        if (new JSONObject(response.errorBody().string()).getString("status").equals("unauthorized")) {
                            presenter.fragment.redirectToLogin();
                        }
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
                // A missing body or a status that isSuccess rejects both end in showEmptyState,
                // which stops the spinner and shows the empty text.
                if (response.body() == null) {
                    presenter.fragment.showEmptyState();
                    return;
                }
                if (!presenter.isSuccess(response.body().status)) {
                    presenter.fragment.showEmptyState();
                    return;
                }
                if (response.body().data.items != null) {
                    // Keep the latest response cached
                    FlashSaleResponse body = response.body();
                    String json = new Gson().toJson(body);
                    SharedPreferences.Editor editor = CachePrefs.prefs.edit();
                    editor.putString("flash_data", json);
                    editor.commit();

                    FlashSaleItemFragment fragment = presenter.fragment;
                    List<FlashItem> items = response.body().data.items;
                    dataLoaded = true;
                    FlashItemAdapter itemAdapter = fragment.adapter;
                    // A page shorter than pageSize marks the end of the list.
                    if (items.size() < pageSize) {
                        itemAdapter.showLoading = false;
                    }
                    itemAdapter.items.addAll(items);
                    itemAdapter.notifyDataSetChanged();
                    // The empty text depends on the adapter's total count after appending, so an
                    // empty page after earlier items keeps it hidden.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyText.setVisibility(View.GONE);
                    }
                    fragment.swipe.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<FlashSaleResponse> call, Throwable throwable) {
                presenter.fragment.showEmptyState();
            }
        });

    }

    /**
     * Resets the adapter before queuing the request; used for the first load and for swipe
     * refresh.
     */
    void reload() {
        adapter.reset();
        loadFlashItems();
    }

    public void showEmptyState() {

        swipe.setRefreshing(false);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * FlashSaleJoinCallback calls this with a server or fixed message; it hides the activity's
     * loading dialog when there is one, then shows a GenericMessageDialog with a fixed title.
     */
    public void showError(String error) {

        if (activity != null) {
            activity.hideLoadingDialog();
        }
        GenericMessageDialog dialogError = GenericMessageDialog.newInstance(error, "Maaf!", "");
        dialogError.show(getFragmentManager(), "generic");
    }
}
