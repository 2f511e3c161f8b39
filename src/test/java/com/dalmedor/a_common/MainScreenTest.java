/*
 * Covers the main flows of the dictionary screen on a fresh activity built from the launcher
 * intent before each test: a search loads URLs into the per-engine SearchWebViews, engine buttons
 * and swipes move the pager, back and forward follow the page history, the word list looks up
 * prefixes in its database, and pronunciation and edited preferences take effect on restart. url
 * reads the last URL handed to a WebView's shadow, so a page that isn't loaded yet keeps its
 * loading URL. click idles the main looper after the tap so posted work has run, and waitFor polls
 * for up to five seconds for work that finishes off the main thread.
 */
package com.dalmedor.a_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.PopupMenu;

import app.dictionary.callbacks.PronunciationTask;
import config.DictionaryConfig;
import core.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    ActivityController<DictionaryActivityPagerAAAB> controller;
    DictionaryActivityPagerAAAB a;

    @Before
    public void start() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        controller = Robolectric.buildActivity(DictionaryActivityPagerAAAB.class, launch).setup();
        a = controller.get();
    }

    /**
     * Reads what loadUrl last got, not what a page shows.
     */
    String url(int view) {
        return shadowOf((SearchWebView) a.webViews.get(view)).getLastLoadedUrl();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void search(String word) {
        a.searchInput.setText(word);
        click(R.id.findButton);
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, each sleeping and then idling the main looper so results
        // posted from other threads get delivered; the final assert fails if the condition never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void searchLoadsFirstEnginesAndPicksStripByRange() {
        search("apple");
        assertEquals("https://dic.daum.net/search.do?dic=eng&q=apple", url(0));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((SearchWebView) a.webViews.get(0)).getSettings().getMixedContentMode());
        assertTrue(url(1).contains("loading")); // 241314 waits for a tap
        assertEquals("https://www.kmle.co.kr/", url(2));
        // Five engine buttons for a word in Latin letters and three for the Hangul word below: the
        // strip is chosen by the word's range.
        assertEquals(5, a.engineButtonContainer.getChildCount());
        // Buttons are sized at 20 sp, so the expected pixel size is 20 times the scaled density,
        // within 0.1.
        assertEquals(20f * a.getResources().getDisplayMetrics().scaledDensity,
                ((Button) a.engineButtonContainer.getChildAt(0)).getTextSize(), 0.1);
        // The first search writes this flag as false; the true default shows that the key was
        // written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("FIRST_SAERCH", true));

        search("사과");
        assertEquals(3, a.engineButtonContainer.getChildCount());
        // The Hangul word is sent percent-encoded as UTF-8 in the query.
        assertTrue(url(0).endsWith("q=%EC%82%AC%EA%B3%BC"));
        assertNull(((SearchWebView) a.webViews.get(1)).getSearchEngine()); // 132414 waits too

        // An empty search is ignored, so page 0 keeps the earlier query.
        search("");
        assertTrue(url(0).endsWith("q=%EC%82%AC%EA%B3%BC"));
    }

    @Test
    public void engineButtonAndSwipeChangeThePage() {
        search("apple");
        a.engineButtonContainer.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        // Page 2 only loaded a site root, so the screen shows a toast about that engine instead of
        // a result.
        assertEquals("KMLE의 검색 버튼을 눌러주세요.", ShadowToast.getTextOfLatestToast());
        a.engineButtonContainer.getChildAt(1).performClick();
        // Tapping page 1's button is what finally loads it with the word.
        assertEquals("https://translate.google.com/?sl=en&tl=ko&text=apple", url(1));
        // paging on: a page that cannot pan leaves the drag to the pager
        assertFalse(a.viewPager.canScroll(10, 0, 0, (View) a.webViews.get(0), true));
        // Moving the pager directly also loads the page it lands on and updates selectedIndex.
        a.viewPager.setCurrentItem(3);
        assertEquals("https://en.wiktionary.org/wiki/apple", url(3));
        assertEquals(3, a.selectedIndex);
    }

    @Test
    public void backAndForwardFollowThePageHistory() {
        search("apple");
        SearchWebView v = (SearchWebView) a.webViews.get(0);
        // History entries are pushed straight into the shadow; the page-load callbacks and the
        // idle let the activity update its back and forward buttons.
        shadowOf(v).pushEntryToHistory("https://x.test/1");
        shadowOf(v).pushEntryToHistory("https://x.test/2");
        shadowOf(v).performSuccessfulPageLoadClientCallbacks();
        v.loadUrl("https://x.test/2");
        shadowOf(Looper.getMainLooper()).idle(); // onPageFinished
        assertEquals(View.VISIBLE, a.backButton.getVisibility());
        click(R.id.backButton);
        assertEquals(View.INVISIBLE, a.backButton.getVisibility());
        assertEquals(View.VISIBLE, a.forwardButton.getVisibility());
        click(R.id.forwardButton);
        assertEquals("https://x.test/2", v.getOriginalUrl());
        // The system back key steps back in the page history and does not close the screen while
        // history remains.
        a.onBackPressed();
        assertEquals("https://x.test/1", v.getOriginalUrl());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wordListLooksUpThePrefixAndSearchesATappedEntry() throws Exception {
        // Waits until the word-list adapter exists and the progress dialog shown while it loads
        // has closed.
        waitFor(() -> a.serviceAdapter != null && !a.progressDialog.isShowing());
        search("xyz");
        // The first touch on a field holding a searched word clears the word and opens the list.
        a.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("", a.searchInput.getText().toString()); // AUTODELETE_WORD
        assertEquals(View.VISIBLE, a.resultListView.getVisibility());
        a.searchInput.setText("사");
        // Entries are word and translation joined by two spaces, and the prefix lookup answers
        // later, hence waitFor.
        waitFor(() -> a.historyList.contains("사과  apple") && a.historyList.size() == 2);
        a.searchInput.setText("app");
        waitFor(() -> a.historyList.size() == 2 && a.historyList.get(0).equals("apple  사과"));
        // Tapping the first entry takes only its word part, searches it and hides the list.
        a.resultListView.performItemClick(a.resultListView, 0, 0);
        assertEquals("apple", a.searchInput.getText().toString());
        assertTrue(url(0).endsWith("q=apple"));
        assertEquals(View.GONE, a.resultListView.getVisibility());
        controller.destroy();
        // Destroying the activity closes the database behind the adapter.
        assertFalse(((app.dictionary.callbacks.SystemDatabase) a.serviceAdapter.payload).db.isOpen());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        // The first back press only warns; a second press within the window finishes the screen.
        a.onBackPressed();
        assertEquals("'뒤로' 버튼을 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void autoplayAndPronounceButtonSpeakInTheSourceLanguage() {
        // Runs AsyncTasks inline so the pronunciation work completes inside the search call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("AUTOPLAY_PRONUNCIATION", true).commit();
        // A restart makes the activity read the autoplay preference again.
        controller.pause().stop().restart().resume();
        search("book");
        TextToSpeech tts = PronunciationTask.speaker;
        // If nothing has been spoken yet, the init listener is fired with SUCCESS, after which the
        // word is expected to have been spoken.
        if (shadowOf(tts).getLastSpokenText() == null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        assertEquals("book", shadowOf(tts).getLastSpokenText());
        assertEquals("en", shadowOf(tts).getCurrentLanguage().getLanguage());
        a.searchInput.setText("apple");
        click(R.id.pronounceButton);
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
        search("사과"); // Hangul is not the source language
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void otherButtonsShowListLoadPageAndOpenMenu() {
        // The handwriting and standard Hanja buttons stay hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.handwriteButton).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.standardHanjaButton).getVisibility());
        a.resultListView.setVisibility(View.GONE);
        click(R.id.hintButton);
        assertEquals(View.VISIBLE, a.resultListView.getVisibility());
        click(R.id.irregularButton);
        assertEquals("file:///android_asset/irregular.html", url(0));
        click(R.id.settingButton);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction with id 0 reaches the first item, which starts
        // AlternateSettingActivity.
        assertEquals(3, menu.getMenu().size());
        menu.getMenu().performIdentifierAction(0, 0); // first item: order 1
        assertEquals(app.dictionary.callbacks.AlternateSettingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuOpensEngineSettingsAndPreferences() {
        // The popup supplies a real Menu for the options callbacks, with no action bar needed.
        PopupMenu holder = new PopupMenu(a, a.searchInput);
        a.onCreateOptionsMenu(holder.getMenu());
        a.onOptionsItemSelected(holder.getMenu().getItem(0));
        assertEquals(app.dictionary.callbacks.AlternateSettingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onOptionsItemSelected(holder.getMenu().getItem(1));
        assertEquals(MainPreferenceActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onStartRereadsPreferencesAndReloadsEditedEngines() {
        a.searchInput.setText("book");
        // The code list holds two six-digit codes, and MODIFIED_SEARCH_ENGINE_LIST makes the next
        // start rebuild the engines and reload the current word.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("USING_PAGING", false)
                .putBoolean("AUTODELETE_WORD", false).putBoolean("VIBRATE_ON_CLICK", true)
                .putString("NEW_A_B_ENGINE_CODE_LIST", "111316111313")
                .putBoolean("MODIFIED_SEARCH_ENGINE_LIST", true).commit();
        // restart runs onRestart and onStart, where the preferences are read again; the first
        // edited engine loads its root URL for the word already in the field.
        controller.pause().stop().restart();
        assertFalse(a.viewPager.pagingEnabled);
        assertFalse(a.autoDeleteWord);
        assertTrue(a.vibrateOnClick);
        assertEquals(2, a.primaryEngines.size());
        assertEquals("https://www.kmle.co.kr/", url(0));
        // The flag is reset after the reload, so the next start doesn't reload again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("MODIFIED_SEARCH_ENGINE_LIST", true));
        // with paging off a search page always keeps the drag
        assertTrue(a.viewPager.canScroll(10, 0, 0, (View) a.webViews.get(0), true));
    }

    @Test
    public void matchesSearchRangeFollowsEachMode() {
        // A one-element array lets the anonymous config read the mode that each case sets.
        final int[] mode = {0};
        a.appComponent = new AppHelper(0, false);
        a.appComponent.config = new DictionaryConfig(0) {
            public int getRangeMode() { return mode[0]; }
            public String getRangeStart() { return "m"; }
            public String getRangeEnd() { return "t"; }
        };
        // Each case is mode, word and expected result against the range m to t, and the assertion
        // message names the mode and word on failure; for example, mode 8 accepts m but not t, and
        // mode 7 accepts p but not m.
        Object[][] cases = {{1, "z", true}, {2, "a", true}, {2, "m", false}, {3, "m", true}, {4, "m", false},
                {5, "m", true}, {6, "a", false}, {7, "m", false}, {7, "p", true}, {8, "m", true}, {8, "t", false},
                {9, "a", false}};
        for (Object[] c : cases) {
            mode[0] = (Integer) c[0];
            assertEquals(c[0] + " " + c[1], c[2], a.matchesSearchRange((String) c[1]));
        }
    }

    @Test
    public void loadEngineListsReadsSixDigitCodes() {
        // Twelve digits split into two six-digit codes, 132414 first, and with no B-A list the
        // secondary list is empty.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("NEW_A_B_ENGINE_CODE_LIST", "132414111316")
                .remove("NEW_B_A_ENGINE_CODE_LIST").commit();
        a.loadEngineLists();
        assertEquals(132414, ((app.dictionary.callbacks.SearchEngine) a.primaryEngines.get(0)).code);
        assertEquals(2, a.primaryEngines.size());
        assertTrue(a.secondaryEngines.isEmpty());
        // Five digits can't be cut into a six-digit code, so reading the list throws
        // StringIndexOutOfBoundsException.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("NEW_A_B_ENGINE_CODE_LIST", "13241").commit();
        assertThrows(StringIndexOutOfBoundsException.class, a::loadEngineLists);
    }
}
