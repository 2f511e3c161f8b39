/*
 * Launches the dictionary screen from the launcher intent and checks the ad path that consent
 * opens: the banner view is added only once, a load or click brings up the word list, the view is
 * destroyed with the activity, and the HTML banner shows its page, keeps its ids and hands links
 * on. The privacy options tests get the consent objects through ConsentComponents, set the
 * SyncState status and the Bridge form holders directly, tap the third item of the settings popup,
 * and read what the form code logged under the "form error" tag. Log lines pile up over a test, so
 * later checks index into the whole list.
 */
package com.dalmedor.a_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.dictionary.callbacks.IdCollector;
import app.dictionary.callbacks.SearchWebViewClient;
import app.dictionary.callbacks.WebValueCallbackHandler;
import config.DictionaryConfig;
import consent.Bridge;
import consent.Callback;
import consent.ConsentComponents;
import consent.SyncState;
import core.AppHelper;

/** The AdMob banner after consent, its events, and the privacy options item of the settings popup. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    /**
     * Uses the package's launch intent so the activity starts as it would from the launcher, then
     * idles the main looper so work posted during setup has run before anything is checked; the
     * banner checks depend on this.
     */
    private static ActivityController<DictionaryActivityPagerAAAB> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<DictionaryActivityPagerAAAB> controller =
                Robolectric.buildActivity(DictionaryActivityPagerAAAB.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the settings popup and taps its privacy options item (order 3). */
    private static void tapPrivacyOptions(DictionaryActivityPagerAAAB activity) {
        activity.findViewById(R.id.settingButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Index 2 is taken as the privacy item, and the order assertion guards that order 3 still
        // sits there.
        MenuItem item = popup.getMenu().getItem(2);
        assertEquals(3, item.getOrder());
        // Calls the listener directly instead of showing the popup and tapping it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    private static List<String> formErrors() {
        // Idles first so that results posted to the main thread are logged before the log is read;
        // the messages come back in log order and include those from every earlier tap in the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("form error")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void consentLoadsTheBannerOnceAndItsEventsTapTheSearchField() {
        ActivityController<DictionaryActivityPagerAAAB> controller = launch();
        DictionaryActivityPagerAAAB activity = controller.get();

        LinearLayout banner = activity.findViewById(R.id.adViewLinearLayout);
        assertEquals(1, banner.getChildCount());
        // The only child is the activity's own adMobView, and a second loadAdMobBanner still
        // leaves one child, so a load adds the view once.
        assertSame(activity.adMobView, banner.getChildAt(0));
        activity.loadAdMobBanner();
        assertEquals(1, banner.getChildCount());

        // the load focused the search field and, 200 ms later, tapped it: the word list and the
        // banner show in place of the engine strip, until a search hides the banner again
        assertTrue(activity.loadingFlag);
        assertTrue(activity.searchInput.hasFocus());
        // Moves the paused main looper clock forward by exactly the delay, so the delayed tap runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.resultListView.getVisibility());
        assertEquals(View.VISIBLE, activity.adMobView.getVisibility());
        assertEquals(View.GONE, activity.engineScrollView.getVisibility());
        activity.searchInput.setText("apple");
        activity.findViewById(R.id.findButton).performClick();
        // A search hides the banner again and brings the engine strip back.
        assertEquals(View.GONE, activity.adMobView.getVisibility());
        assertEquals(View.VISIBLE, activity.engineScrollView.getVisibility());

        // Hidden by hand so the next check shows that a banner click alone brings the list back
        // after the same 200 ms delay.
        activity.resultListView.setVisibility(View.GONE);
        activity.adMobView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.resultListView.getVisibility());

        // Going through pause, stop and destroy must destroy the banner view.
        controller.pause().stop().destroy();
        assertTrue(activity.adMobView.destroyed);
    }

    @Test
    public void privacyOptionsShowTheFormOrReportWhyNot() {
        DictionaryActivityPagerAAAB activity = launch().get();
        // The casts expose public fields that the test sets directly to pick each case.
        SyncState state = (SyncState) ConsentComponents.get(activity).consentState.get();
        Bridge forms = (Bridge) ConsentComponents.get(activity).formManager.get();

        // the stand-in's answer needs no privacy options form
        tapPrivacyOptions(activity);
        assertEquals(List.of("The privacy options form is not required."), formErrors());

        // a form is required and loaded, but none is kept for showing yet
        state.status = 1;
        Callback form = new Callback();
        forms.loadedForm.set(form);
        tapPrivacyOptions(activity);
        // Index 1, because the first tap's message is still in the log.
        assertEquals("The privacy options form is still loading. Try again later.", formErrors().get(1));

        // shown: it ends with no error and the next form is loaded
        forms.cachedForm.set(form);
        tapPrivacyOptions(activity);
        // No new message: the count stays at the two logged by the earlier taps.
        assertEquals(2, formErrors().size());
        // Showing the form uses up the cached one, and a different form is put in its place.
        assertNotSame(form, forms.cachedForm.get());
    }

    @Test
    public void privacyOptionsRetryTheUpdateOnceWhileNoResponseIsHeld() {
        DictionaryActivityPagerAAAB activity = launch().get();
        SyncState state = (SyncState) ConsentComponents.get(activity).consentState.get();
        state.status = 0;

        // With status 0 the first tap starts a retry; the second tap comes while that retry is in
        // progress, so it must not start another, and only one UserMessagingPlatform log line
        // appears.
        tapPrivacyOptions(activity);
        assertTrue(state.isRetryInProgress());
        tapPrivacyOptions(activity);
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());

        // After idling the retry has ended: two messages are logged, the first saying that no
        // response was held, and the status is now 2.
        List<String> errors = formErrors();
        assertEquals(2, errors.size());
        assertEquals("No valid consent response has been received yet.", errors.get(0));
        assertFalse(state.isRetryInProgress());
        assertEquals(2, state.getStatus());
    }

    @Test
    public void privacyOptionsWithoutConsentInformationReportError0() {
        // Set before launch so the activity reads this config; with an empty ad id the test
        // expects no consent information and an empty banner container.
        AppHelper.instance.config = new DictionaryConfig(0) {
            @Override
            public String getAdMobId() {
                return "";
            }
        };
        DictionaryActivityPagerAAAB activity = launch().get();

        tapPrivacyOptions(activity);
        assertEquals(List.of("No consent information is held."), formErrors());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adViewLinearLayout)).getChildCount());
    }

    /** The HTML banner path: shown when its page finishes, ids kept, a tap opens the link outside. */
    @Test
    public void htmlBannerShowsItsPageKeepsItsIdsAndOpensATappedLink() {
        DictionaryActivityPagerAAAB activity = launch().get();
        WebView banner = activity.findViewById(R.id.bannerWebView);
        // Made here and driven by hand: its callbacks are called directly, and the WebView never
        // loads a page itself.
        SearchWebViewClient client = new SearchWebViewClient(activity, 0);
        client.onPageFinished(banner, "about:blank");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Index 0 delivers the ad id and index 1 the log id, as the preAdId and logId checks show.
        new WebValueCallbackHandler(new IdCollector(activity), 0).onReceiveValue("ad-7");
        new WebValueCallbackHandler(new IdCollector(activity), 1).onReceiveValue("log-9");
        assertEquals("ad-7", activity.preAdId);
        assertEquals("log-9", activity.logId);
        // True means the WebView doesn't load the link itself; instead the activity starts another
        // activity whose data is the tapped link.
        assertTrue(client.shouldOverrideUrlLoading(banner, "https://ad.example/landing"));
        assertEquals("https://ad.example/landing", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
