/*
 * Displays terms-and-conditions HTML fetched from the server in a WebView. onCreate binds the
 * view, builds a TnCPresenter that points back at this activity, and starts an asynchronous
 * content request; its TnCCallback writes the result into tncText.
 */
package com.privolor.toraccino.activity.tnc;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privolor.toraccino.R;
import com.privolor.toraccino.base.BaseActivity;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;

public class TnCActivity extends BaseActivity {
    TnCPresenter presenter;
    @BindView(R.id.webview)
    WebView tncText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        ButterKnife.bind(this);

        this.setToolbarTitle("Syarat dan ketentuan");

        presenter = new TnCPresenter(this);

        // The callback reaches tncText through presenter.activity, so binding and presenter
        // creation have to happen before the request is enqueued.
        RetrofitClient.createService(ServicesAPI.class)
                .getContent("TERM_AND_CONDITIONS")
                .enqueue(new TnCCallback(presenter));
    }
}
