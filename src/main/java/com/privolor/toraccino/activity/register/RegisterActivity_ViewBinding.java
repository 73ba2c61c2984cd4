/*
 * Connects RegisterActivity's fields to its layout views and routes taps on the register button
 * and login text to goToRegister and login. The constructor fills every field from the given root
 * view. unbind later reverses it, clearing fields and listeners so the activity no longer holds
 * views.
 */
package com.privolor.toraccino.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View registerView;
    private View loginView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field \'phoneNumber\'", EditText.class);
        // The register button is looked up once as a plain View, so the same instance both fills
        // registerBtn and gets the click listener; registerView keeps it for unbind.
        View view = Utils.findRequiredView(source, R.id.register_btn, "field \'registerBtn\' and method 'goToRegister'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field \'registerBtn\'", TextView.class);
        registerView = view;
        // This debouncing listener filters rapid repeat taps before they reach goToRegister, on
        // top of that method's own two-second gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToRegister();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.login_text, "field \'login\' and method 'login'");
        target.login = Utils.castView(view1, R.id.login_text, "field \'login\'", TextView.class);
        loginView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.term = Utils.findRequiredViewAsType(source, R.id.term, "field \'term\'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running on released state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.phoneNumber = null;
        target.registerBtn = null;
        target.login = null;
        target.term = null;

        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
