/*
 * Binds LoginActivity's layout views into its fields and routes clicks on the login button and
 * register text to login() and goToRegister(); ButterKnife.bind in onCreate builds it. unbind
 * undoes every field assignment and listener so the activity stops holding the views.
 */
package com.privolor.toraccino.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Kept only so unbind can detach the listeners it set.
     */
    private View loginButtonView;
    private View registerView;

    public LoginActivity_ViewBinding(final LoginActivity target, View view) {
        this.target = target;
        target.phoneNumber = Utils.findRequiredViewAsType(view, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        View loginButton = Utils.findRequiredView(view, R.id.login_btn, "field 'loginBtn' and method 'login'");
        target.loginBtn = Utils.castView(loginButton, R.id.login_btn, "field 'loginBtn'", TextView.class);
        this.loginButtonView = loginButton;
        // The debouncing listener filters rapid repeated clicks before login() runs; canClick in
        // the activity adds its own two-second gate on top.
        this.loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
        View register = Utils.findRequiredView(view, R.id.register_text, "field 'register' and method 'goToRegister'");
        target.register = Utils.castView(register, R.id.register_text, "field 'register'", TextView.class);
        this.registerView = register;
        this.registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToRegister();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;
        target.register = null;
        target.phoneNumber = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
