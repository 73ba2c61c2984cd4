/*
 * Connects TnCActivity's tncText field to the WebView with id webview inside a given view, and
 * clears that field again on unbind.
 */
package com.privolor.toraccino.activity.tnc;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class TnCActivity_ViewBinding implements Unbinder {
    private TnCActivity target;

    public TnCActivity_ViewBinding(TnCActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view there is not a WebView.
        target.tncText = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tncText'", WebView.class);
    }

    @Override
    public void unbind() {
        TnCActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tncText = null;
    }
}
