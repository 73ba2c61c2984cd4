package com.privolor.toraccino.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privolor.toraccino.R;

/**
 * Assigns LoginActivity's three view fields and wires clicks on login_btn to login() and on
 * register_text to goToRegister().
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View loginButtonView;
    private View registerView;

    public LoginActivity_ViewBinding(final LoginActivity target, View view) {
        this.target = target;
        target.phoneNumber = butterknife.a.b.a(view, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        // The same View object becomes the loginBtn field and the click target, and it is kept in
        // loginButtonView.
        View loginButton = butterknife.a.b.a(view, R.id.login_btn, "field 'loginBtn' and method 'login'");
        target.loginBtn = butterknife.a.b.b(loginButton, R.id.login_btn, "field 'loginBtn'", TextView.class);
        this.loginButtonView = loginButton;
        this.loginButtonView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public final void a(View view) {
                target.login();
            }
        });
        View register = butterknife.a.b.a(view, R.id.register_text, "field 'register' and method 'goToRegister'");
        target.register = butterknife.a.b.b(register, R.id.register_text, "field 'register'", TextView.class);
        this.registerView = register;
        this.registerView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public final void a(View view) {
                target.goToRegister();
            }
        });
    }
}
