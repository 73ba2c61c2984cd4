/*
 * Shows the signed-in user's account summary and sends each tap to the matching screen or signs
 * the user out. Profile text comes from the profile stored in AppPreferences and is redrawn on
 * view creation and on every resume. The coupon count is fetched from the server at most once per
 * window: a formatted deadline computed by DateUtils.addFiveMinutes is kept in CachePrefs, and a
 * CouponLoader is started only when no deadline is stored or the current time has passed it. The
 * loader writes the new count into the stored profile and then calls refreshViews back on this
 * fragment.
 */
package com.privolor.toraccino.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.privolor.toraccino.R;
import com.privolor.toraccino.activity.coupon.CouponActivity;
import com.privolor.toraccino.activity.edit.EditProfileActivity;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.mutation.CoinMutationActivity;
import com.privolor.toraccino.activity.setting.SettingActivity;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;
import com.privolor.toraccino.util.DateUtils;
import com.privolor.toraccino.util.TextFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountFragment extends Fragment {

    /**
     * Shared by every click branch and overwritten on each tap; it only holds the intent last
     * launched.
     */
    Intent intent = null;

    @BindView(R.id.gold_btn)
    LinearLayout gold_btn;
    @BindView(R.id.setting_btn)
    LinearLayout setting_btn;
    @BindView(R.id.numCouponTxt)
    TextView numCouponTxt;
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    @BindView(R.id.phone_id_txt)
    TextView phoneId;
    @BindView(R.id.member_id_txt)
    TextView memberId;
    @BindView(R.id.edit_btn)
    TextView edit_btn;
    @BindView(R.id.couponLayout)
    CardView couponLayout;

    /**
     * Created in onCreateView with a reference to this fragment, so its network callback can
     * redraw these views.
     */
    CouponLoader couponLoader;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        couponLoader = new CouponLoader(this);
        // The same pattern formats the deadline when it is saved and parses it on a later visit,
        // so the two must stay identical or the parse fails.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date now = new Date();
        try {
            // A stored value equal to "" means no deadline has been saved yet, so the coupon count
            // is fetched at once.
            if(CachePrefs.getCouponShow().equals("")){
                if(couponLoader != null) couponLoader.loadUserCoupon();
                // The request is only enqueued here, so the next deadline is saved whether or not
                // the request later succeeds.
                CachePrefs.saveCouponShow(timeFormat.format(DateUtils.addFiveMinutes(now).getTime()));
            } else {
                Date date = timeFormat.parse(CachePrefs.getCouponShow());
                // The check is strictly after: with a stored deadline of 10:05:00, opening at
                // 10:03:00 skips the request, while opening at 10:06:00 fetches and stores a new
                // deadline. Opening at exactly 10:05:00 also skips it.
                if (now.after(date)) {
                    if(couponLoader != null) couponLoader.loadUserCoupon();
                    CachePrefs.saveCouponShow(timeFormat.format(DateUtils.addFiveMinutes(now)));
                }
            }
        } catch (ParseException e) {
            // In both catch branches the screen still falls through to refreshViews and shows the
            // cached profile.
            e.printStackTrace();
        } catch (Exception e){
            Crashlytics.log("Coupon error: " + e.getMessage());
        }
        // Shows the cached values at once; the coupon count changes later if the loader's callback
        // calls refreshViews again.
        refreshViews();
        return view;
    }

    @OnClick
    void onViewClicked(View v){
        switch (v.getId()){
            case R.id.couponLayout :
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_btn:
                intent = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.gold_btn:
                intent = new Intent(getActivity(), CoinMutationActivity.class);
                intent.putExtra("type", "GOLD");
                startActivity(intent);
                break;
            case R.id.setting_btn:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.signOut:
                // Only the TOKEN preferences are wiped, which includes the stored profile. The
                // clear-task flags then empty the back stack, so Back cannot return to this
                // screen.
                AppPreferences.clearSession();
                intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each getUserData call parses the stored JSON again. A null result, meaning no profile is
     * stored, shows placeholders instead.
     */
    final void refreshViews() {
        if (AppPreferences.getUserData() != null) {
            numCouponTxt.setText(String.valueOf(AppPreferences.getUserData().couponCount));
            phoneId.setText("Phone ID : " + AppPreferences.getUserData().phoneNumber);
            memberId.setText("Member ID : " + AppPreferences.getUserData().id);
            // shortenText keeps at most two short words of the name, so long full names fit the
            // greeting.
            usernameTxt.setText("Halo, " + TextFormatter.shortenText(AppPreferences.getUserData().fullName));
        } else {
            numCouponTxt.setText("-");
            phoneId.setText("-");
            memberId.setText("-");
            usernameTxt.setText("Halo, ");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshViews();
    }
}
