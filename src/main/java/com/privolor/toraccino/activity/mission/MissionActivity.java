/*
 * Shows the mission screen and creates a presenter that fetches the quota counts into the six
 * limit views. The exchange button opens the exchange dialog. The watch button reports an ad view
 * to the server and opens a video. showRedeemResult turns failure messages into fail dialogs, and
 * the presenter and the callbacks also call it.
 */
package com.privolor.toraccino.activity.mission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.ExchangeCoinDialog;
import com.privolor.toraccino.dialog.FailMessageDialog;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public class MissionActivity extends BaseActivity {

    @BindView(R.id.exchangeBtn)
    public TextView exchangeBtn;
    @BindView(R.id.watchBtn)
    public TextView watchBtn;
    @BindView(R.id.dailyLimit)
    public TextView dailyLimit;
    @BindView(R.id.adsLimit)
    public TextView adsLimit;
    @BindView(R.id.miniLimit)
    public TextView miniLimit;
    @BindView(R.id.exchangeLimit)
    public TextView exchangeLimit;
    @BindView(R.id.shareLimit)
    public TextView shareLimit;
    @BindView(R.id.liveQuizLimit)
    public TextView liveQuizLimit;

    /**
     * Public because ExchangeCallback and WatchAdsCallback reach it as activity.presenter to
     * reload the quotas.
     */
    public MissionPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_silver);
        ButterKnife.bind(this);
        setToolbarTitle("Misi");
        presenter = new MissionPresenter(this);
        presenter.loadMission();
    }

    @OnClick
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.exchangeBtn: {
                ExchangeCoinDialog.newInstance(this).show(getSupportFragmentManager(), "exchange");
                break;
            }
            case R.id.watchBtn: {
                // The report is enqueued before the video opens. Its callback reloads the quotas
                // when the server answers, whether or not the video plays.
                RetrofitClient.createService(ServicesAPI.class).watchAds().enqueue(new WatchAdsCallback(presenter));
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:1FfDmmObU-U"));
                final Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=1FfDmmObU-U"));
                // The vnd.youtube scheme is tried first. If no installed app handles it,
                // ActivityNotFoundException falls back to the same video's web address.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(webIntent);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Two server messages are matched exactly and replaced by fixed two-part wording. Any other
     * text, including "Redeem fail", is shown as it is. A change in either server text drops it to
     * the generic branch.
     */
    public final void showRedeemResult(String message) {
        if (message.equals("Gold coin tidak mencukupi")) {
            FailMessageDialog failDialog = FailMessageDialog.newInstance("Gold Coin yang kamu punya", "", "Tidak mencukupi untuk ditukar");
            getSupportFragmentManager().beginTransaction().add(failDialog, "fail_redeem").commit();
        } else if (message.equals("Permintaan melebihi batas penukaran per hari")) {
            FailMessageDialog failDialog = FailMessageDialog.newInstance("Kamu hanya bisa menukar maksimal", "", "10 Gold Coin dalam 1 hari");
            getSupportFragmentManager().beginTransaction().add(failDialog, "fail_redeem").commit();
        } else {
            FailMessageDialog failDialog = FailMessageDialog.newInstance(message, "", "");
            getSupportFragmentManager().beginTransaction().add(failDialog, "fail_redeem").commit();
        }
    }
}
