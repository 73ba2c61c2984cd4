/*
 * Lists the coin packages for one reward type, passed in the "type" intent extra, and shows the
 * user's name and phone number. onCreate adjusts the toolbar and the visible sections for that
 * type and sets up an empty VoucherItemAdapter. It then picks a carrier logo from the phone-number
 * prefix and fills the adapter from cached voucher data in CachePrefs. VoucherOrderCallback and
 * UserCoinCallback report back into showError and onSessionExpired through the public presenter.
 */
package com.privolor.toraccino.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.dialog.GenericMessageDialog;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.adapter.VoucherItemAdapter;
import com.privolor.toraccino.model2.CoinPackage;
import com.privolor.toraccino.model2.Voucher;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.util.AppPreferences;
import com.privolor.toraccino.util.CachePrefs;
import com.privolor.toraccino.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherActivity extends BaseActivity {
    @BindView(R.id.voucherItem)
    RecyclerView voucherItemRec;
    @BindView(R.id.phoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    @BindView(R.id.logoVoucher)
    ImageView logoVoucher;
    @BindView(R.id.logoProvider)
    ImageView logoProvider;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.statusItem)
    TextView statusItem;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.voucherTnc)
    LinearLayout voucherTnc;
    @BindView(R.id.pulsaTnc)
    LinearLayout pulsaTnc;
    @BindView(R.id.howToVoucher)
    LinearLayout howToVoucher;
    VoucherItemAdapter adapter;
    public VoucherPresenter presenter;
    String type;
    /**
     * Maps each carrier key to its four-digit number prefixes for detectProvider. HashMap
     * iteration order is unspecified, but no prefix appears under two keys, so the lookup result
     * does not depend on that order.
     */
    private Map<String, String[]> providerPrefixes = new HashMap<String, String[]>() {{
        put("telkomsel", new String[]{"0811", "0812", "0813", "0821", "0822", "0823", "0851", "0852", "0853"});
        put("indosat", new String[]{"0814", "0815", "0816", "0855", "0856", "0857", "0858"});
        put("xl", new String[]{"0817", "0818", "0819", "0859", "0877", "0878"});
        put("tri", new String[]{"0895", "0896", "0897", "0898", "0899"});
        put("smartfren", new String[]{"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"});
        put("axis", new String[]{"0838", "0831", "0832", "0833"});
        put("empty", new String[]{"empty"});
    }};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_choice);
        ButterKnife.bind(this);

        // type chooses the layout branch below, and showVouchers also uses it to select voucher
        // groups, so it must equal a group's name exactly.
        type = getIntent().getStringExtra("type");

        presenter = new VoucherPresenter(this);

        username_txt.setText("Nama: " + TextFormatter.shortenText(AppPreferences.getUserData().fullName));


        // Each branch hides the sections that don't apply to its type; a type outside these four
        // leaves the layout's default title and visibility.
        if (type.equals("Pulsa")) {
            setToolbarTitle("Pulsa");
            statusItem.setText("Tidak ada Pulsa yang tersedia");
            voucherTnc.setVisibility(View.GONE);
            howToVoucher.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            logoVoucher.setVisibility(View.GONE);


        } else if (type.equals("Indomaret")) {
            setToolbarTitle("Voucher");
            statusItem.setText("Tidak ada Voucher yang tersedia");
            pulsaTnc.setVisibility(View.GONE);
            logoVoucher.setImageResource(R.drawable.indomart_icon);
            phoneNumberLayout.setVisibility(View.GONE);
        } else if (type.equals("Alfamart Digital")) {
            setToolbarTitle("Voucher");
            statusItem.setText("Tidak ada Voucher yang tersedia");
            pulsaTnc.setVisibility(View.GONE);
            logoVoucher.setImageResource(R.drawable.alfa_icon);
            phoneNumberLayout.setVisibility(View.GONE);
        } else if (type.equals("Transmart")) {
            setToolbarTitle("Voucher");
            statusItem.setText("Tidak ada Voucher yang tersedia");
            pulsaTnc.setVisibility(View.GONE);
            logoVoucher.setImageResource(R.drawable.transmart_icon);
            phoneNumberLayout.setVisibility(View.GONE);
        }


        // The adapter starts with an empty list, and showVouchers appends to its vouchers list at
        // the end of onCreate.
        adapter = new VoucherItemAdapter(new ArrayList<CoinPackage>(), this, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        voucherItemRec.setLayoutManager(linearLayoutManager);
        voucherItemRec.setAdapter(adapter);


        // Each known carrier key shows its logo; when no prefix matches, the logo view is hidden
        // instead.
        if (detectProvider().equals("xl")) {
            logoProvider.setImageResource(R.drawable.logo_xl);

        } else if (detectProvider().equals("smartfren")) {
            logoProvider.setImageResource(R.drawable.logo_smartfren);

        } else if (detectProvider().equals("axis")) {
            logoProvider.setImageResource(R.drawable.logo_axis);
        } else if (detectProvider().equals("tri")) {
            logoProvider.setImageResource(R.drawable.logo_tri);
        } else if (detectProvider().equals("indosat")) {
            logoProvider.setImageResource(R.drawable.logo_indosat);
        } else if (detectProvider().equals("telkomsel")) {
            logoProvider.setImageResource(R.drawable.logo_telkom);
        } else {
            logoProvider.setVisibility(View.GONE);
            phoneNumber.setText(detectProvider());
        }

        phoneNumber.setText(AppPreferences.getUserData().phoneNumber);

        // Requires cached voucher data with a non-null vouchers list to be present when the screen
        // opens.
        showVouchers(CachePrefs.getVoucherData().data.vouchers);

    }

    // Looks up the provider by the "0xxx" prefix of the stored phone number
    private String detectProvider() {
        // Takes the characters at indices 2 to 4 of the stored number and prepends "0". For
        // example, "628171234567" gives "817", so the prefix is "0817", which the table maps to
        // "xl". A number shorter than five characters throws StringIndexOutOfBoundsException.
        String userPrefix = "0" + AppPreferences.getUserData().phoneNumber.substring(2, 5);
        for (String key : providerPrefixes.keySet()) {
            for (String s : providerPrefixes.get(key))
                if (userPrefix.equals(s)) {
                    return key;
                }
        }
        // The fallback is a readable message rather than a key, so it matches none of the logo
        // comparisons in onCreate and falls into their else branch.
        return "Nomor anda tidak masuk dalam provider yang tersedia";
    }


    /**
     * Copies the items of matching voucher groups into the adapter and hides the empty-state text
     * once any are shown.
     */
    private void showVouchers(List<Voucher> voucher) {
        for (int i = 0; i < voucher.size(); i++) {
            // Only non-empty groups whose name equals this screen's type are added. If several
            // groups match, they are appended in list order.
            if (!(voucher.get(i).items.size() == 0) && type.equals(voucher.get(i).name)) {
                List<CoinPackage> items = voucher.get(i).items;
                // fewer than 10 items: nothing more to load
                if (items.size() < 10) {
                    // With 10 or more items, hasMore keeps whatever value the adapter already
                    // holds; for example, 9 items set it false and 10 leave it unchanged.
                    adapter.hasMore = false;
                }
                adapter.vouchers.addAll(items);
                adapter.notifyDataSetChanged();
                // The enclosing test already required items, so this hides statusItem. When no
                // group matches, statusItem keeps its layout visibility and the text set in
                // onCreate.
                if (voucher.get(i).items.size() > 0)
                    statusItem.setVisibility(View.GONE);
                else
                    statusItem.setVisibility(View.VISIBLE);


            }
        }
    }


    /**
     * Hides the loading dialog before adding a GenericMessageDialog, so the callbacks can report a
     * failure with one call. The transaction is committed, and the fragment manager throws if the
     * activity's state has already been saved.
     */
    public final void showError(String message) {
        hideLoadingDialog();
        GenericMessageDialog dialog = GenericMessageDialog.newInstance(message, "Maaf!", "Silahkan coba kembali");
        getSupportFragmentManager().beginTransaction().add(dialog, "generic").commit();
    }

    /**
     * Shows a toast and starts LoginActivity with CLEAR_TOP and NEW_TASK, which removes the
     * activities above an existing LoginActivity instance in its task.
     */
    @Override
    public final void onSessionExpired() {
        Toast.makeText(this, "Sesi anda telah berakhir silahkan masuk kembali", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
