/*
 * Login screen that inflates its layout, adds inset handling on newer platforms, installs the
 * toolbar and prefills the email from the INFO_STORE preferences. It also builds an AccountService
 * over the shared BaseHelper instance. Its click listeners are handed this activity, whose public
 * fields hold the views and helper, and setLoading locks the form while a request runs.
 */
package com.dalmedor.a_common;

import insets.ViewInsets;

import callbacks.AccountService;
import app.dictionary.callbacks.BaseHelper;
import app.dictionary.callbacks.ContentAndInsetsListener;
import callbacks.LoginClickListener;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;


public class LoginActivity extends AppCompatActivity {

    public AccountService userHelper;
    public TextInputEditText emailInput, passwordInput;
    public View loginButton, progressView, signupLink;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);

        // Inset handling is installed only from API level 35 up; older devices keep the default
        // layout behaviour.
        if (Build.VERSION.SDK_INT >= 35) {
            View mainView = findViewById(android.R.id.content);
            ContentAndInsetsListener insetsListener = new ContentAndInsetsListener(mainView, 2);
            ViewInsets.setInsetsListener(mainView, insetsListener);
        }

        MaterialToolbar toolbar = findViewById(2131231264);
        setTitle("로그인");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LoginClickListener(this, 0));

        SharedPreferences sharedPreferences = getSharedPreferences("INFO_STORE", MODE_PRIVATE);
        emailInput = findViewById(2131230931);
        // With no saved email, the default empty string leaves the field blank.
        emailInput.setText(sharedPreferences.getString("EMAIL", ""));
        passwordInput = findViewById(2131230932);
        loginButton = findViewById(2131230839);
        progressView = findViewById(2131231136);
        signupLink = findViewById(2131231286);
        // Every field is assigned before the login listener is attached, so all of them are set
        // before any click can arrive.
        userHelper = new AccountService(BaseHelper.getInstance());
        // 로그인 버튼 클릭 리스너
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
    }

    /**
     * Shows the progress view and disables the button and both fields while busy; when idle the
     * progress view is GONE, so it takes no layout space.
     */
    public final void setLoading(boolean isLoading) {
        progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        loginButton.setEnabled(!isLoading);
        emailInput.setEnabled(!isLoading);
        passwordInput.setEnabled(!isLoading);
    }
}
