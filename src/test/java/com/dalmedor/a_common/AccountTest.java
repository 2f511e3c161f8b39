/*
 * Drives the signup and login screens against a local account server that is started on a free
 * port before every test and stopped after it, so each test talks to a fresh server. Requests are
 * answered off the main thread, so the helpers fill a form, click its button and return at once,
 * and await then drains the main looper until the screen finishes or a toast appears, with a
 * ten-second limit. The tests check that the form is locked while a request is out, the toasts for
 * server refusals and network failures, the field errors that send nothing, and the token, email
 * and item stored in the shared preferences after a login.
 */
package com.dalmedor.a_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;
import app.dictionary.callbacks.BaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every startServer call, and its port differs from test to test because
     * AccountServer.start(0) binds whatever port is free.
     */
    private HttpServer server;
    /**
     * The login screen fills its email field from this file and writes TOKEN, EMAIL and
     * SUBSCRIPTION_ITEM into it, so tests seed EMAIL here before building LoginActivity.
     */
    private final SharedPreferences store =
            RuntimeEnvironment.getApplication().getSharedPreferences("INFO_STORE", 0);

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0);
        // Must run before any screen is built, so that every request in the test goes to this
        // test's server.
        pointAt(server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void pointAt(int port) {
        System.setProperty("account.baseUrl", "http://127.0.0.1:" + port + "/");
        // Dropped so that the next use of BaseHelper starts over with the new base URL;
        // networkErrorShowsItsMessageOnLoginAndSignup relies on this to reach the closed port.
        BaseHelper.sharedInstance = null;
    }

    /** Runs main-thread work until the condition holds; OkHttp answers on its own threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round drains posted main-thread callbacks first, so a condition set by a response
        // callback is seen; then it checks the deadline and sleeps 20 ms before the next round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Fails with "timed out" once the ten seconds are spent, instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Builds and sets up a new activity on every call, so repeated calls in one test get separate
     * screens with empty fields.
     */
    private static SignupActivity signup(String email, String password, String confirm) {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
        a.emailInput.setText(email);
        a.passwordInput.setText(password);
        a.confirmPasswordInput.setText(confirm);
        // The click validates the fields and may start a request, and the activity is returned
        // before any answer arrives, so callers await the outcome.
        a.signupButton.performClick();
        return a;
    }

    private static LoginActivity login(String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.passwordInput.setText(password);
        a.loginButton.performClick();
        return a;
    }

    private static void awaitToast(Activity a) throws InterruptedException {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A toast with no finishing means that the attempt failed and the screen stays open for
        // another try.
        assertFalse(a.isFinishing());
    }

    @Test
    public void signupLocksFormThenClosesAndRefusesSameEmailAgain() throws Exception {
        // The spaces around the email are expected to be trimmed, because the second signup with
        // the bare address is refused as a duplicate.
        SignupActivity a = signup(" new@mail.kr ", "password1", "password1");
        // Checked straight after the click, while the request is still out: the progress view is
        // shown and the button is disabled, so the form can't be sent twice.
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        assertFalse(a.signupButton.isEnabled());
        await(a::isFinishing);
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertEquals("회원 가입 완료", ShadowToast.getTextOfLatestToast());

        // Cleared so that awaitToast waits for the new toast and not for the success toast of the
        // first signup.
        ShadowToast.reset();
        SignupActivity again = signup("new@mail.kr", "other-password", "other-password");
        awaitToast(again);
        assertEquals("회원 가입 실패 (이미 가입된 이메일입니다)", ShadowToast.getTextOfLatestToast());
        assertTrue(again.signupButton.isEnabled());
    }

    @Test
    public void eachWrongSignupFieldShowsItsErrorAndSendsNothing() {
        // Each case breaks one check. The last case has a valid email, so its email error is null,
        // and the hidden progress view shows that no request was started.
        SignupActivity a = signup("not-an-email", "password1", "password1");
        assertEquals("이메일 형식 오류", String.valueOf(a.emailInput.getError()));
        a = signup("a@mail.kr", "short", "short");
        assertEquals("비밀번호 8자 이상", String.valueOf(a.passwordInput.getError()));
        a = signup("a@mail.kr", "password1", "password2");
        assertEquals("패스워드가 일치하지 않습니다.", String.valueOf(a.confirmPasswordInput.getError()));
        assertNull(a.emailInput.getError());
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertTrue(a.signupButton.isEnabled());
    }

    @Test
    public void loginStoresTokenEmailAndItemThenCloses() throws Exception {
        // Registers the account on this test's server first; the signup screen finishing marks
        // that the signup is done.
        await(signup("me@mail.kr", "password1", "password1")::isFinishing);
        // The login screen copies this stored value into its email field, so only the password is
        // typed.
        store.edit().putString("EMAIL", "me@mail.kr").apply();
        LoginActivity a = login("password1");
        assertEquals("me@mail.kr", String.valueOf(a.emailInput.getText()));
        assertFalse(a.loginButton.isEnabled());
        await(a::isFinishing);
        assertFalse(store.getString("TOKEN", "").isEmpty());
        assertEquals("me@mail.kr", store.getString("EMAIL", ""));
        // 0 is the item stored for a fresh account, and the -1 default proves that the key was
        // written.
        assertEquals(0, store.getInt("SUBSCRIPTION_ITEM", -1));
        assertEquals(View.GONE, a.progressView.getVisibility());
    }

    @Test
    public void refusedLoginShowsServerReason() throws Exception {
        store.edit().putString("EMAIL", "nobody@mail.kr").apply();
        LoginActivity a = login("password1");
        awaitToast(a);
        assertEquals("로그인 실패 (이메일 또는 비밀번호가 틀렸습니다)", ShadowToast.getTextOfLatestToast());
        assertTrue(a.loginButton.isEnabled());
        // A refused login must leave no TOKEN key at all.
        assertFalse(store.contains("TOKEN"));
    }

    @Test
    public void networkErrorShowsItsMessageOnLoginAndSignup() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so connections to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // The server from startServer keeps running but is no longer reached.
        pointAt(closedPort);
        LoginActivity a = login("password1");
        awaitToast(a);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("네트워크 오류: "));
        assertTrue(a.loginButton.isEnabled());

        ShadowToast.reset();
        SignupActivity s = signup("x@mail.kr", "password1", "password1");
        awaitToast(s);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("네트워크 오류: "));
        assertTrue(s.signupButton.isEnabled());
    }

    @Test
    public void toolbarCloseButtonClosesLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, where its close button sits; no request
        // is involved, so the screen is finishing right away.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }
}
