package com.dalmedor.a_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;
import app.dictionary.callbacks.BaseHelper;
import app.support.ServiceAdapter;
import billing.PlayBillingClient;
import callbacks.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private HttpServer server;
    private String baseUrl;
    private SharedPreferences store;

    @Before
    public void startServer() throws Exception {
        store = RuntimeEnvironment.getApplication().getSharedPreferences("INFO_STORE", 0);
        server = AccountServer.start(0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("account.baseUrl", baseUrl);
        // These static helpers outlive an activity, as the shared baseHelper assertion shows. They
        // are cleared so one test's billing client and details cannot carry into the next.
        BaseHelper.sharedInstance = null;
        BillingHelper.instance = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // the screen is the launcher's second entry, "PRO 버전", after the dictionary
    private ActivityController<SubscriptionActivity> open() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(DictionaryActivityPagerAAAB.class.getName(), entries.get(0).activityInfo.name);
        ActivityInfo pro = entries.get(1).activityInfo;
        assertEquals(SubscriptionActivity.class.getName(), pro.name);
        assertEquals("PRO 버전", pro.loadLabel(context.getPackageManager()).toString());
        Intent launch = new Intent(main).setClassName(pro.packageName, pro.name);
        // Stops at resume without idling, so nothing the billing client posted to the main looper
        // has run yet.
        return Robolectric.buildActivity(SubscriptionActivity.class, launch).create().start().resume();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 250 rounds, each idling the main looper and then sleeping 20 ms, about five
        // seconds in all. Work finishing off the main thread can post its result and have it run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private String post(String path, String json) throws Exception {
        URLConnection c = new URL(baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException on a 4xx reply, so this helper only suits requests the
        // server accepts.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void logIn(String token) {
        // commit writes synchronously, so the values are in place before the next screen reads
        // them.
        store.edit().putString("TOKEN", token).putString("EMAIL", "a@b.kr").commit();
    }

    // logged in, details fetched, subscribe tapped: the flow waits for payment
    private SubscriptionActivity launchFlow(String token) {
        logIn(token);
        SubscriptionActivity activity = open().get();
        // Lets the posted connection and details callbacks run. A click before this only gives the
        // loading toast.
        shadowOf(Looper.getMainLooper()).idle();
        activity.subscribeButton.performClick();
        return activity;
    }

    private static PlayBillingClient client(SubscriptionActivity activity) {
        return (PlayBillingClient) activity.baseHelper.billingClient;
    }

    private static String started(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so the two clicks below
        // must be checked in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean warned(String text) {
        return ShadowLog.getLogsForTag("BillingHelper").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void loggedOutScreenOffersLoginSignupAndCloses() {
        SubscriptionActivity activity = open().get();
        assertEquals("회원 가입 또는 로그인이 필요합니다", activity.emailText.getText().toString());
        assertEquals(View.VISIBLE, activity.loginHintLayout.getVisibility());
        assertTrue(activity.subscribeButton.isEnabled());

        activity.loginButton.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        activity.signupButton.performClick();
        assertEquals(SignupActivity.class.getName(), started(activity));
        // Every ImageButton directly inside the view with that id is clicked. The test expects one
        // of them to finish the activity.
        ViewGroup toolbar = activity.findViewById(2131231264);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInScreenShowsEmailAndRefreshesSubscriptionAndSignOutOnResume() {
        logIn("t");
        ActivityController<SubscriptionActivity> controller = open();
        SubscriptionActivity activity = controller.get();
        assertEquals("a@b.kr", activity.emailText.getText().toString());
        assertEquals(View.GONE, activity.loginHintLayout.getVisibility());
        assertEquals("구독하기", activity.subscribeButton.getText().toString());

        // Written while the screen shows. Only pause and resume make it show the subscribed text
        // with the button disabled.
        store.edit().putInt("SUBSCRIPTION_ITEM", 1).commit();
        controller.pause().resume();
        assertEquals("구독 중입니다", activity.subscribeButton.getText().toString());
        assertFalse(activity.subscribeButton.isEnabled());

        store.edit().clear().commit(); // signed out elsewhere
        controller.pause().resume();
        assertEquals("회원 가입 또는 로그인이 필요합니다", activity.emailText.getText().toString());
        assertEquals(View.VISIBLE, activity.loginHintLayout.getVisibility());
    }

    @Test
    public void billingSetupStoresDetailsOnceConnectedAndAtOnceWhenReady() {
        SubscriptionActivity first = open().get();
        // startConnection only posts its success, so right after open the client is not ready.
        assertFalse(client(first).isReady());
        // Idling runs the posted connection callback and anything it posts in turn. After that,
        // the monthly product's details must be in the map and on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        Object details = ((HashMap) first.baseHelper.productDetailsMap).get("com.example.en_ko.pro.monthly");
        assertNotNull(details);
        assertSame(details, first.productDetails);

        SubscriptionActivity second = open().get();
        assertSame(first.baseHelper, second.baseHelper);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(second.productDetails);
    }

    @Test
    public void subscribeNeedsLoginAndDetailsThenLaunchesCheapestOffer() {
        SubscriptionActivity activity = open().get();
        activity.subscribeButton.performClick();
        assertEquals("먼저 로그인 해주세요.", ShadowToast.getTextOfLatestToast());

        logIn("t");
        // Signed in now, but the details reply is still queued, so the click only toasts that
        // details are loading.
        activity.subscribeButton.performClick();
        assertEquals("상품 정보를 불러오는 중입니다.", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        activity.subscribeButton.performClick();
        assertEquals("monthly-promo", client(activity).launchedProduct.offerToken);
    }

    @Test
    public void paidPurchaseIsVerifiedRecordedAndShown() throws Exception {
        String account = "{\"email\":\"a@b.kr\",\"password\":\"pw\"}";
        post("signup", account);
        // Signup, then login, on the running server. The login reply's token is one the server
        // will accept for the purchase.
        String login = post("login", account);
        SubscriptionActivity activity = launchFlow(new JsonParser().parse(login).getAsJsonObject().get("token").getAsString());

        client(activity).reportPurchase("purchase-1");
        await(() -> "구독 중입니다".contentEquals(activity.subscribeButton.getText()));
        assertEquals(1, store.getInt("SUBSCRIPTION_ITEM", 0));
    }

    @Test
    public void refusedPurchaseIsReportedUnderServerVerify() throws Exception {
        // The server never issued this token, so it refuses the purchase with the detail text the
        // log line must contain. SUBSCRIPTION_ITEM must stay at 0.
        SubscriptionActivity activity = launchFlow("unknown-token");

        client(activity).reportPurchase("purchase-2");
        await(() -> warned("serverVerify: (로그인이 필요합니다)"));
        assertEquals(0, store.getInt("SUBSCRIPTION_ITEM", 0));
    }

    @Test
    public void unreachableServerIsReportedUnderServerVerify() throws Exception {
        SubscriptionActivity activity = launchFlow("t");
        // Stopped before payment, so verification has no server to reach. Only the "serverVerify:
        // (" prefix is checked.
        server.stop(0);

        client(activity).reportPurchase("purchase-3");
        await(() -> warned("serverVerify: ("));
    }

    @Test
    public void proxyBillingResultGoesToItsReceiverAndFinishes() {
        ProxyBillingActivityV2 proxy = Robolectric.buildActivity(ProxyBillingActivityV2.class).setup().get();
        Bundle[] got = new Bundle[1];
        int[] code = new int[1];
        // A null handler makes ResultReceiver call onReceiveResult directly on the sending thread,
        // so the arrays are filled before the assertions run.
        proxy.resultReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                got[0] = data;
            }
        };
        Intent data = new Intent().putExtra("RESPONSE_CODE", 1).putExtra("detail", "cancelled");
        // The adapter gets a cancelled result, code 0, whose extras carry RESPONSE_CODE 1. The
        // receiver must get 1 along with the extras, while the logged line reports the activity
        // result code 0.
        new ServiceAdapter(proxy, 0).onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, data));

        assertEquals(1, code[0]);
        assertEquals("cancelled", got[0].getString("detail"));
        assertTrue(proxy.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ProxyBillingActivityV2").get(0).msg.contains("resultCode: 0"));
    }
}
