/*
 * Subscription screen that shows the signed-in email or a login prompt and reflects the stored
 * subscription state on the subscribe button. It also drives a product-details query through the
 * shared BillingHelper. onCreate wires the views, calls refreshUi, obtains or creates the
 * BillingHelper singleton and registers itself as its listener. It then either queries at once
 * when the billing client is ready or starts a connection first. refreshUi runs again on every
 * resume, so values stored in INFO_STORE meanwhile show up.
 */
package com.dalmedor.a_common;

import core.AppHelper;

import insets.ViewInsets;

import billing.ImmutableList;
import billing.PlayBillingClient;
import billing.ProductInfo;
import billing.ProductRequest;
import billing.ProductRequestBuilder;

import callbacks.BillingHelper;
import app.dictionary.callbacks.ContentAndInsetsListener;
import callbacks.ProductDetailsHandler;
import callbacks.PurchaseListener;
import app.dictionary.callbacks.SubscriptionClickListener;

import android.app.Application;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import params.ProductQueryParams;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements PurchaseListener {

    public TextView emailText, hintText;
    public View loginButton, signupButton, progressView;
    public LinearLayout loginHintLayout;
    public MaterialButton subscribeButton;

    public BillingHelper baseHelper;
    public ProductInfo productDetails;

    /**
     * Builds a one-item request for a fixed subscription product of type subs and passes it to
     * queryProductDetails; results go to a ProductDetailsHandler bound to the same BillingHelper.
     */
    public final void launchPurchase() {
        Log.d("sampledev", "sampledev : dhkhak");
        BillingHelper helper = baseHelper;
        ProductRequestBuilder requestBuilder = new ProductRequestBuilder();
        requestBuilder.productId = "com.example.en_ko.pro.monthly";
        requestBuilder.productType = "subs";
        List list = Arrays.asList(new ProductRequest[]{new ProductRequest(requestBuilder)});
        ProductQueryParams queryParams = new ProductQueryParams(11, false);
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Collects distinct product types while ignoring play_pass_subs entries, so mixing subs
        // with another type is rejected below; a single request yields at most one type.
        HashSet productTypes = new HashSet<>();
        for (ProductRequest request : (List<ProductRequest>) list) {
            if (!"play_pass_subs".equals(request.productType)) {
                productTypes.add(request.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The copied list is stored on the query params before the null check, so the params carry
        // it into the AppHelper wrapper built next.
        if ((queryParams.productList = ImmutableList.copyOf((List) list)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        AppHelper query = new AppHelper(queryParams);
        ProductDetailsHandler detailsHandler = new ProductDetailsHandler(helper);
        ((PlayBillingClient) helper.billingClient).queryProductDetails(query, detailsHandler);
    }

    /**
     * Any positive SUBSCRIPTION_ITEM counts as subscribed and disables the button; zero (the
     * default when the key is absent) or a negative value re-enables it.
     */
    public final void updateSubscriptionState(int subscriptionItem) {
        if (subscriptionItem > 0) {
            subscribeButton.setEnabled(false);
            subscribeButton.setText("구독 중입니다");
        } else {
            subscribeButton.setEnabled(true);
            subscribeButton.setText("구독하기");
        }
    }

    /**
     * Reads token, email and subscription item from INFO_STORE on each call, so the screen
     * reflects the latest stored values.
     */
    public final void refreshUi() {
        String token = getSharedPreferences("INFO_STORE", MODE_PRIVATE).getString("TOKEN", "");
        String email = getSharedPreferences("INFO_STORE", MODE_PRIVATE).getString("EMAIL", "");
        int subscriptionItem = getSharedPreferences("INFO_STORE", MODE_PRIVATE).getInt("SUBSCRIPTION_ITEM", 0);
        // Both token and email must be non-empty to count as signed in; if either is missing, the
        // prompt text and the login hint layout appear.
        if (token.isEmpty() || email.isEmpty()) {
            emailText.setText("회원 가입 또는 로그인이 필요합니다");
            loginHintLayout.setVisibility(View.VISIBLE);
        } else {
            emailText.setText(email);
            loginHintLayout.setVisibility(View.GONE);
        }
        updateSubscriptionState(subscriptionItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427359);

        if (Build.VERSION.SDK_INT >= 35) {
            View mainView = findViewById(android.R.id.content);
            ContentAndInsetsListener insetsListener = new ContentAndInsetsListener(mainView, 6);
            ViewInsets.setInsetsListener(mainView, insetsListener);
        }

        MaterialToolbar toolbar = findViewById(2131231264);
        setTitle("PRO 버전");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SubscriptionClickListener(this, 0));

        emailText = findViewById(2131231285);
        hintText = findViewById(2131231287);
        loginHintLayout = findViewById(2131230998);
        loginButton = findViewById(2131230839);
        signupButton = findViewById(2131230840);
        subscribeButton = findViewById(2131230838);
        progressView = findViewById(2131231012);
        // One shared colour tints both the login and signup buttons.
        int colorValue = 0xFFFF7272;
        loginButton.setBackgroundTintList(ColorStateList.valueOf(colorValue));
        signupButton.setBackgroundTintList(ColorStateList.valueOf(colorValue));

        // refreshUi runs before billing setup, so the screen shows stored state even while billing
        // is still connecting.
        refreshUi();
        signupButton.setOnClickListener(new SubscriptionClickListener(this, 1));
        loginButton.setOnClickListener(new SubscriptionClickListener(this, 2));
        Application application = getApplication();
        BillingHelper helper;
        // Lazily creates the process-wide BillingHelper under a lock on its class, so concurrent
        // callers share one instance built from the Application.
        synchronized (BillingHelper.class) {
            if (BillingHelper.instance == null) {
                BillingHelper.instance = new BillingHelper(application);
            }
            helper = BillingHelper.instance;
        }
        baseHelper = helper;
        // Registering this activity as listener must come before the ready check, which reads
        // helper.listener back and calls launchPurchase on it.
        helper.listener = this;
        PlayBillingClient billingClient = (PlayBillingClient) helper.billingClient;
        if (billingClient.isReady()) {
            PurchaseListener listener = (PurchaseListener) helper.listener;
            if (listener != null) {
                ((SubscriptionActivity) listener).launchPurchase();
            }
        } else {
            // When the client is not ready, no query is made here; instead a connection is started
            // with an AppHelper wrapping the helper.
            billingClient.startConnection(new AppHelper(helper, 11));
        }

        subscribeButton.setOnClickListener(new SubscriptionClickListener(this, 3));
    }

    /**
     * Re-reads the stored login and subscription values each time the screen returns to the
     * foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUi();
    }
}
