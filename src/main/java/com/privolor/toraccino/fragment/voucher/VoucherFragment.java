/*
 * Shows four voucher category cards and decides which of them are visible, from either a server
 * load or a cached list. onCreateView binds the views, creates VoucherPresenter and calls
 * refreshVouchers, and a pull-to-refresh calls it again. Whether the server is asked depends on a
 * refresh time stored in CachePrefs. The presenter's callback answers through
 * updateVoucherButtons, showInternetError or redirectToLogin. A tap on a card opens
 * VoucherActivity for that card's category name.
 */
package com.privolor.toraccino.fragment.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.activity.voucher.VoucherActivity;
import com.privolor.toraccino.base.BaseFragment;
import com.privolor.toraccino.model2.Voucher;
import com.privolor.toraccino.util.CachePrefs;
import com.privolor.toraccino.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoucherFragment extends BaseFragment {

    private MainActivity activity;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
    @BindView(R.id.alfaBtn)
    CardView alfaBtn;
    @BindView(R.id.indoMartBtn)
    CardView indoMartBtn;
    @BindView(R.id.transMartBtn)
    CardView transMartBtn;
    @BindView(R.id.pulsaBtn)
    CardView pulsaBtn;
    @BindView(R.id.emptyVoucher)
    LinearLayout emptyVoucher;
    @BindView(R.id.itemLayout)
    LinearLayout itemLayout;

    /**
     * Holds the Intent last built by onViewClicked; each click replaces it.
     */
    Intent intent;
    VoucherPresenter presenter;

    /**
     * The activity is kept in a field rather than in the fragment arguments. A fragment the system
     * recreates takes it from getActivity() in onCreateView, as showInternetError depends on it.
     */
    public static VoucherFragment newInstance(MainActivity activity) {
        VoucherFragment fragment = new VoucherFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher, container, false);
        ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }

        // Pull-to-refresh goes through the same time check. Before the stored time it only redraws
        // from the cache and does not reach the server.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVouchers();
            }
        });

        // The presenter must exist before the first refreshVouchers call. Otherwise the null checks
        // inside skip the load but still store a new refresh time, and the server is not asked
        // again until that time passes.
        presenter = new VoucherPresenter(this);
        refreshVouchers();
        return view;
    }

    // Loads vouchers from the server when no refresh time is stored or it has passed; otherwise shows the cached list.
    void refreshVouchers() {
        try {
            // The refresh time is written and read back with this one pattern, so both must match.
            // It keeps seconds but no zone, so the device's default time zone applies to both.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date currentTime = new Date();

            if (CachePrefs.getVoucherShow().equals("")) {
                if (presenter != null)
                    presenter.loadVouchers();

                // The refresh time is stored as soon as the request is queued, before any response
                // arrives. A failed or empty load therefore still holds off the next server
                // request until that time.
                CachePrefs.saveVoucherShow(format.format(DateUtils.addFiveMinutes(currentTime).getTime()));
            } else {
                // A stored string that this pattern cannot parse ends in the ParseException catch,
                // with no load and no new refresh time written.
                if (currentTime.after(format.parse(CachePrefs.getVoucherShow()))) {
                    if (presenter != null)
                        presenter.loadVouchers();

                    CachePrefs.saveVoucherShow(format.format(DateUtils.addFiveMinutes(currentTime).getTime()));
                } else {
                    // No load happens on this path. If no list has been cached yet, the resulting
                    // exception only goes to the Crashlytics log below and nothing is redrawn, so
                    // the refresh indicator is stopped first.
                    swipe.setRefreshing(false);
                    updateVoucherButtons(CachePrefs.getVoucherData().data.vouchers);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Crashlytics.log("Flash sale error: " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the refresh indicator, then shows the card area or the empty placeholder depending on
     * whether the list has entries. Each group whose name matches a card hides that card when its
     * items list is empty and shows it otherwise. A card with no matching group keeps its current
     * visibility, a group with any other name changes nothing, and for a repeated name the last
     * entry wins. For example, a single entry named Pulsa with no items shows the card area but
     * hides pulsaBtn. A null list throws.
     */
    public void updateVoucherButtons(List<Voucher> data) {
        swipe.setRefreshing(false);
        if (data.size() > 0) {
            itemLayout.setVisibility(View.VISIBLE);
            emptyVoucher.setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.GONE);
            emptyVoucher.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).items.size() == 0) {
                if ("Indomaret".equals(data.get(i).name)) {
                    indoMartBtn.setVisibility(View.GONE);
                } else if ("Alfamart Digital".equals(data.get(i).name)) {
                    alfaBtn.setVisibility(View.GONE);
                } else if ("Pulsa".equals(data.get(i).name)) {
                    pulsaBtn.setVisibility(View.GONE);
                } else if ("Transmart".equals(data.get(i).name)) {
                    transMartBtn.setVisibility(View.GONE);
                }
            } else {
                if ("Indomaret".equals(data.get(i).name)) {
                    indoMartBtn.setVisibility(View.VISIBLE);
                } else if ("Alfamart Digital".equals(data.get(i).name)) {
                    alfaBtn.setVisibility(View.VISIBLE);
                } else if ("Pulsa".equals(data.get(i).name)) {
                    pulsaBtn.setVisibility(View.VISIBLE);
                } else if ("Transmart".equals(data.get(i).name)) {
                    transMartBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Uses the activity field set by newInstance or onCreateView. The presenter calls this for
     * failed, empty-bodied or unsuccessful responses.
     */
    public void showInternetError() {
        swipe.setRefreshing(false);
        activity.showToast("Koneksi internet error");
    }

    /**
     * The type extra uses the same names that updateVoucherButtons matches, so each card opens the
     * category whose items decided its visibility.
     */
    @OnClick({R.id.indoMartBtn, R.id.alfaBtn, R.id.transMartBtn, R.id.pulsaBtn})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.indoMartBtn:
                intent = new Intent(getActivity(), VoucherActivity.class);
                intent.putExtra("type", "Indomaret");
                startActivity(intent);
                break;
            case R.id.alfaBtn:
                intent = new Intent(getActivity(), VoucherActivity.class);
                intent.putExtra("type", "Alfamart Digital");
                startActivity(intent);
                break;
            case R.id.transMartBtn:
                intent = new Intent(getActivity(), VoucherActivity.class);
                intent.putExtra("type", "Transmart");
                startActivity(intent);
                break;
            case R.id.pulsaBtn:
                intent = new Intent(getActivity(), VoucherActivity.class);
                intent.putExtra("type", "Pulsa");
                startActivity(intent);
                break;
        }
    }

}
