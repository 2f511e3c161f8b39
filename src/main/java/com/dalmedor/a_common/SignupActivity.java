/*
 * Signup screen that inflates its layout, adds inset handling on API 35 and above, and installs
 * the toolbar with a navigation listener. It looks up the email, password and confirmation fields
 * and builds an AccountService over the shared BaseHelper instance. The signup listener is handed
 * this activity, whose public fields hold the views and helper, and setLoading locks the form
 * during a request.
 */
package com.dalmedor.a_common;

import insets.ViewInsets;

import callbacks.AccountService;
import app.dictionary.callbacks.BaseHelper;
import app.dictionary.callbacks.ContentAndInsetsListener;
import app.dictionary.callbacks.SignupClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;


public class SignupActivity extends AppCompatActivity {

    public AccountService userHelper; // 회원가입 로직을 담당할 Helper
    public TextInputEditText emailInput, passwordInput, confirmPasswordInput;
    public View signupButton, progressView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427360);

        // Only API level 35 and above get the inset listener.
        if (Build.VERSION.SDK_INT >= 35) {
            View mainView = findViewById(android.R.id.content);
            ContentAndInsetsListener insetsListener = new ContentAndInsetsListener(mainView, 5);
            ViewInsets.setInsetsListener(mainView, insetsListener);
        }

        MaterialToolbar toolbar = findViewById(2131231264);
        setTitle("회원 가입");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SignupClickListener(this, 0));

        emailInput = findViewById(2131230931);
        passwordInput = findViewById(2131230932);
        // Unlike the login screen, a third field holds the password confirmation.
        confirmPasswordInput = findViewById(2131230933);
        signupButton = findViewById(2131230840);
        progressView = findViewById(2131231136);
        // Created before the signup listener is attached, so userHelper is set before any click
        // can arrive.
        userHelper = new AccountService(BaseHelper.getInstance());
        signupButton.setOnClickListener(new SignupClickListener(this, 1));
    }

    /**
     * While busy, disables the signup button and the email, password and confirm fields; the
     * progress view is GONE when idle.
     */
    public final void setLoading(boolean isLoading) {
        progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        signupButton.setEnabled(!isLoading);
        emailInput.setEnabled(!isLoading);
        passwordInput.setEnabled(!isLoading);
        confirmPasswordInput.setEnabled(!isLoading);
    }
}
