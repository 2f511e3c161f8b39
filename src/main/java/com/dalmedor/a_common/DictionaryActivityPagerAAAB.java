/*
 * Runs a dictionary search screen with a search box, a strip of engine buttons and a pager whose
 * pages show results from a fixed pool of seven web views, where page index i always uses
 * webViews.get(i % 7). Two engine lists, primary and secondary, are parsed from preferences. The
 * flag showingPrimaryEngines, set from matchesSearchRange on the typed word, chooses which button
 * list is shown, which engine list pages load from and which language order a search uses.
 * onCreate builds the views and prepares the first five pages, performSearch resets every web view
 * and loads the first three pages, and onStart reloads engines when preferences mark the list as
 * changed. Ads come either from the Mobile Ads SDK after a consent update or from an HTML banner
 * web view.
 */
package com.dalmedor.a_common;

import tasks.SearchLogTask;

import config.DictionaryConfig;

import app.dictionary.callbacks.AdEventListener;
import app.dictionary.callbacks.AdsInitListener;
import app.dictionary.callbacks.BackKeyListener;
import app.dictionary.callbacks.BackPressHandler;
import app.dictionary.callbacks.AlternateSettingActivity;
import app.dictionary.callbacks.ButtonClickListener;
import app.dictionary.callbacks.ContentAndInsetsListener;
import app.dictionary.callbacks.SystemDatabase;
import app.dictionary.callbacks.DictionaryType;
import app.dictionary.callbacks.ClickDispatcher;
import app.dictionary.callbacks.LongClickKeyDispatcher;
import app.dictionary.callbacks.PageChangeListener;
import app.dictionary.callbacks.PronunciationTask;
import app.dictionary.callbacks.SearchChromeClient;
import app.dictionary.callbacks.SearchEngine;
import app.dictionary.callbacks.SearchPagerAdapter;
import app.dictionary.callbacks.SearchResultClickListener;
import app.dictionary.callbacks.SearchWebViewClient;
import app.dictionary.callbacks.StartupThread;

import appset.ClientHolder;

import consent.ConsentComponents;
import consent.SyncState;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import app.support.ServiceAdapter;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import requests.ConsentRequestTask;

import listeners.ConsentErrorListener;
import listeners.ConsentUpdateListener;
import listeners.FocusListener;
import listeners.TouchListener;

import enums.ChannelKind;

import insets.ViewInsets;

import pager.BasePagerAdapter;

import core.AppHelper;

public class DictionaryActivityPagerAAAB extends Activity {
	/**
	 * Index 0 of a fresh Throwable's stack trace is this method itself, so index 1 is whoever
	 * called it; its toString gives the class, method, file and line of that caller.
	 */
	public static String getCallerName() {
		StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
		return stackTraceElements[1].toString();
	}

	public final DictionaryActivityPagerAAAB activity = this;
	public AppHelper appComponent;
	public ExEditText searchInput;
	public ListView resultListView;
	public ArrayAdapter historyAdapter;
	/**
	 * Backing list for historyAdapter, which wraps this same list, so items changed here appear in
	 * resultListView once the adapter is notified.
	 */
	public LinkedList<String> historyList;
	public ServiceAdapter serviceAdapter;
	/**
	 * SearchEngine objects parsed from the NEW_A_B_ENGINE_CODE_LIST preference in stored order;
	 * entry i matches primaryButtons entry i and pager page i.
	 */
	public final LinkedList primaryEngines = new LinkedList();
	/**
	 * Parsed from NEW_B_A_ENGINE_CODE_LIST; pages loaded from this list search with the target and
	 * source languages swapped.
	 */
	public final LinkedList secondaryEngines = new LinkedList();
	/**
	 * Pool of seven SearchWebView objects filled in onCreate; every page index is reduced into it
	 * with modulo, so pages 0 and 7 would share one view.
	 */
	public final LinkedList webViews = new LinkedList();
	public final LinkedList primaryButtons = new LinkedList();
	public final LinkedList secondaryButtons = new LinkedList();
	public WebView bottomWebView;
	public WebView bannerWebView;
	public HorizontalScrollView engineScrollView;
	public LinearLayout engineButtonContainer;
	public ImageButton pronounceButton;
	public Button backButton;
	public Button forwardButton;
	public ExViewPager viewPager;
	public LinearLayout topBar;
	public AdView adMobView;
	public boolean usesAdMob;
	public SyncState adLoader;
	/**
	 * True while the primary buttons fill engineButtonContainer; highlightSelectedEngine and
	 * loadEngineIntoWebView read it to pick the matching list, so it must change together with the
	 * container contents.
	 */
	public boolean showingPrimaryEngines;
	public ProgressDialog progressDialog;
	public Timer timer;
	public boolean vibrateOnClick;
	public boolean firstSearch;
	public int screenWidth;
	public int screenHeight;
	public int buttonHeight;
	public int buttonPadding;
	/**
	 * -1 means no button is highlighted; because highlightSelectedEngine skips an index equal to
	 * this, callers set -1 first to force a repaint.
	 */
	public int selectedIndex = -1;
	public boolean autoDeleteWord;
	public boolean autoPlayPronunciation;
	public boolean loadingFlag = false;
	/**
	 * Appended to the click-report URL in sendAdClick; if it is still null the query carries the
	 * text "null".
	 */
	public String logId;
	public BackPressHandler backPressHandler;
	/**
	 * Appended to the HTML banner URL in loadBannerAd, again as "null" when unset.
	 */
	public String preAdId;
	/** AdMob 초기화·로드를 한 번만 수행 */
	public final AtomicBoolean adRequested = new AtomicBoolean(false);
	/**
	 * Built in the constructor because the listener needs this activity; onCreate registers it on
	 * the pager.
	 */
	public final PageChangeListener pageChangeListener;
	/**
	 * One listener shared by every engine button; each button's tag holds its index within its own
	 * list.
	 */
	public final ClickDispatcher engineButtonClickListener;

	public DictionaryActivityPagerAAAB() {
		this.pageChangeListener = new PageChangeListener(this);
		this.engineButtonClickListener = new ClickDispatcher(this, 0);
	}

	/**
	 * Swaps the button row only when the shown list disagrees with the current range test; for
	 * example, while the secondary buttons are shown and the word now falls in range, the primary
	 * buttons replace them. When they already agree nothing changes, and selectedIndex is left as
	 * it was.
	 */
	public final void refreshEngineButtons() {
		int i;

		if (!this.showingPrimaryEngines && this.matchesSearchRange(this.searchInput.getText().toString())) {
			this.engineButtonContainer.removeAllViews();

			for (i = 0; i < this.primaryButtons.size(); ++i) {
				this.engineButtonContainer.addView((View) this.primaryButtons.get(i));
			}

			this.showingPrimaryEngines = true;
		} else if (this.showingPrimaryEngines && !this.matchesSearchRange(this.searchInput.getText().toString())) {
			this.engineButtonContainer.removeAllViews();

			for (i = 0; i < this.secondaryButtons.size(); ++i) {
				this.engineButtonContainer.addView((View) this.secondaryButtons.get(i));
			}

			this.showingPrimaryEngines = false;
		}

	}

	public final void updateNavigationButtons() {
		// Both checks read the web view behind the current pager item; INVISIBLE keeps each
		// button's space in the layout, unlike GONE.
		if (((SearchWebView) this.webViews.get(this.viewPager.getCurrentItem() % this.webViews.size())).canGoBack()) {
			this.backButton.setVisibility(View.VISIBLE);
		} else {
			this.backButton.setVisibility(View.INVISIBLE);
		}

		if (((SearchWebView) this.webViews.get(this.viewPager.getCurrentItem() % this.webViews.size())).canGoForward()) {
			this.forwardButton.setVisibility(View.VISIBLE);
		} else {
			this.forwardButton.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public final void onBackPressed() {
		// Picks the banner of the active ad mode; it can be null when no banner was created, hence
		// the check before hiding it.
		View adView = this.usesAdMob ? this.adMobView : this.bannerWebView;

		// With the handwriting panel open, back closes it and restores the normal search layout
		// instead of navigating or exiting.
		if (((DictionaryConfig) this.appComponent.config).hasHandwriting() && this.bottomWebView.getVisibility() == View.VISIBLE) {
			this.topBar.setVisibility(View.VISIBLE);
			this.bottomWebView.setVisibility(View.GONE);
			this.resultListView.setVisibility(View.GONE);
			this.engineScrollView.setVisibility(View.VISIBLE);
			this.applyEdgeToEdgeInsets();
			if (adView != null) {
				adView.setVisibility(View.GONE);
			}
		} else if (!((SearchWebView) this.webViews.get(this.viewPager.getCurrentItem() % this.webViews.size())).canGoBack()) {
			long now = System.currentTimeMillis();
			// A press more than 2000 ms after the last recorded one shows the exit toast and
			// records the time. For example, presses at 10000 and 11500 ms finish the activity
			// because 11500 is not above 12000, while a second press at 12500 shows the toast
			// again.
			if (now > backPressHandler.lastPressTime + 2000L) {
				backPressHandler.lastPressTime = System.currentTimeMillis();
				final Activity act = (Activity) backPressHandler.activity;
				backPressHandler.toast = Toast.makeText(act, backPressHandler.message, Toast.LENGTH_SHORT);
				final Toast toast = (Toast) backPressHandler.toast;
				toast.show();
			} else {
				// 2초 이내
				((Toast) this.backPressHandler.toast).cancel();
				final Activity act = (Activity) this.backPressHandler.activity;
				act.finish();
			}
		} else {
			((SearchWebView) this.webViews.get(this.viewPager.getCurrentItem() % this.webViews.size())).goBack();
			this.updateNavigationButtons();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a);
		this.appComponent = AppHelper.instance;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The key is spelled this way both here and where performSearch clears it, and the two
		// spellings must match.
		this.firstSearch = prefs.getBoolean("FIRST_SAERCH", true);
		this.serviceAdapter = null;
		this.showingPrimaryEngines = true;
		// Ad mode is decided once here: a non-null, non-empty ad id selects the Mobile Ads path,
		// and anything else selects the HTML banner path.
		this.usesAdMob = ((DictionaryConfig) this.appComponent.config).getAdMobId() != null
				&& !Objects.equals(((DictionaryConfig) this.appComponent.config).getAdMobId(), "");

		// 获取屏幕密度和大小
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		// Converts 50 dp and 10 dp to pixels; at density 2.0 that gives 100 px and 20 px.
		this.buttonHeight = (int) (50.0F * dm.density);
		this.buttonPadding = (int) (10.0F * dm.density);
		// Also called again whenever panels are shown or hidden, in onBackPressed and
		// performSearch.
		this.applyEdgeToEdgeInsets();
		this.topBar = (LinearLayout) this.findViewById(R.id.sustainResultLayout);
		this.searchInput = (ExEditText) this.findViewById(R.id.exEditTextWord_a);
		this.searchInput.setHint(((DictionaryConfig) this.appComponent.config).getSearchHint());
		ImageButton findButton = (ImageButton) this.findViewById(R.id.findButton);

		findButton.setVisibility(View.VISIBLE);
		findButton.setOnClickListener(new ButtonClickListener(this, 4));

		// These ordinal checks, and the ones in buildSearchUrl, performSearch and the banner
		// setup, depend on the declaration order of DictionaryType constants; reordering the enum
		// changes which dictionaries match.
		int langOrdinal = ((DictionaryConfig) this.appComponent.config).getDictionaryType().ordinal();
		if (langOrdinal == 23 || langOrdinal == 24 || langOrdinal == 34 || langOrdinal == 36 || langOrdinal == 40
				|| langOrdinal == 65) {
			this.searchInput.setRawInputType(17);
		}

		this.engineScrollView = (HorizontalScrollView) this.findViewById(R.id.engineScrollView);
		this.engineButtonContainer = (LinearLayout) this.findViewById(R.id.engineButtonContainer);

		// WebView 생성
		// These seven web views form the pool that every page index is reduced into by modulo. All
		// of them take the source language when created.
		for (int i = 0; i < 7; ++i) {
			String lang_to = ((DictionaryConfig) this.appComponent.config).getSourceLanguage();
			SearchWebView view = new SearchWebView(this);
			view.language = lang_to;

			view.setWebViewClient(new SearchWebViewClient(this, 1));
			view.setWebChromeClient(new SearchChromeClient(this));
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setBuiltInZoomControls(true);
			view.getSettings().setSupportZoom(false);
			view.getSettings().setDomStorageEnabled(true);
			// The second setMixedContentMode call overrides the first, so mode 1 (never allow
			// mixed content) is the one in effect.
			view.getSettings().setMixedContentMode(2);
			view.getSettings().setMixedContentMode(1);

			view.setScrollBarStyle(0);
			view.getSettings().setDatabaseEnabled(true);
			view.getSettings().setAllowContentAccess(true);
			view.getSettings().setSupportMultipleWindows(true);
			// This index is overwritten with -1 by the reset loop near the end of onCreate, before
			// any page is loaded.
			view.setIndex(i);
			// Third-party cookies are allowed per view, and cookies in general are enabled for the
			// shared CookieManager.
			CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
			CookieManager.getInstance().setAcceptCookie(true);

			view.setOnLongClickListener(new LongClickKeyDispatcher(this));
			this.webViews.add(view);
		}

		this.viewPager = (ExViewPager) this.findViewById(R.id.pagerTop);
		// Read again in onStart, so a change made on a preference screen takes effect on return.
		this.viewPager.setUsingPaging(prefs.getBoolean("USING_PAGING", true));
		this.viewPager.setAdapter(new SearchPagerAdapter(this));
		this.viewPager.addOnPageChangeListener(this.pageChangeListener);
		ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.progress);

		this.pronounceButton = (ImageButton) this.findViewById(R.id.pronounceButton);
		// The int overload takes 0 to 255, so 70 makes the button about 27 percent opaque.
		this.pronounceButton.setAlpha(70);
		if (!((DictionaryConfig) this.appComponent.config).hasPronunciation()) {
			this.pronounceButton.setVisibility(View.GONE);
		}

		// bottomWebView is only looked up when handwriting is configured; onBackPressed checks
		// hasHandwriting before touching it, since otherwise the field stays null.
		if (((DictionaryConfig) this.appComponent.config).hasHandwriting()) {
			this.bottomWebView = (WebView) this.findViewById(R.id.bottomWebView);
			this.bottomWebView.setWebViewClient(new SearchWebViewClient(this, 1));
			this.bottomWebView.getSettings().setJavaScriptEnabled(true);
			this.bottomWebView.getSettings().setBuiltInZoomControls(true);
			this.bottomWebView.getSettings().setSupportZoom(false);
			this.bottomWebView.getSettings().setDomStorageEnabled(true);
			this.bottomWebView.getSettings().setMixedContentMode(2);
			this.bottomWebView.getSettings().setMixedContentMode(1);

			this.bottomWebView.setScrollBarStyle(0);
			// Handwriting type codes 1, 2 and 3 each load their own page; any other code leaves
			// the panel blank.
			int handwritingType = ChannelKind.code(((DictionaryConfig) this.appComponent.config).getHandwritingType());
			switch (handwritingType) {
			case 1:
				this.bottomWebView.loadUrl("https://hanja.dict.naver.com/#/main?handwrite=true");
				break;
			case 2:
				this.bottomWebView.loadUrl("https://ja.dict.naver.com/#/main?handwrite=true");
				break;
			case 3:
				this.bottomWebView.loadUrl("https://zh.dict.naver.com/#/main?handwrite=true");
			}

			ImageButton hanjaButton = (ImageButton) this.findViewById(R.id.handwriteButton);

			hanjaButton.setVisibility(View.VISIBLE);
			hanjaButton.setAlpha(0.4F);
			hanjaButton.setOnClickListener(new ButtonClickListener(this, 5));
		}

		if (((DictionaryConfig) this.appComponent.config).getDictionaryType() == DictionaryType.DICTIONARY_EN_KO
				|| ((DictionaryConfig) this.appComponent.config).getDictionaryType() == DictionaryType.DICTIONARY_KO_KO) {
			ImageButton irregularButton = (ImageButton) this.findViewById(R.id.irregularButton);

			irregularButton.setVisibility(View.VISIBLE);
			irregularButton.setAlpha(0.4F);
			irregularButton.setOnClickListener(new ButtonClickListener(this, 6));
		}

		if (((DictionaryConfig) this.appComponent.config).getDictionaryType() == DictionaryType.DICTIONARY_CN_KO
				|| ((DictionaryConfig) this.appComponent.config).getDictionaryType() == DictionaryType.DICTIONARY_HJ_KO
				|| ((DictionaryConfig) this.appComponent.config).getDictionaryType() == DictionaryType.DICTIONARY_JA_KO) {
			ImageButton dictionaryButton = (ImageButton) this.findViewById(R.id.standardHanjaButton);

			dictionaryButton.setVisibility(View.VISIBLE);
			dictionaryButton.setAlpha(0.4F);
			dictionaryButton.setOnClickListener(new ButtonClickListener(this, 7));
		}

		final Button settingButton = (Button) this.findViewById(R.id.settingButton);
		final Button hintButton = (Button) this.findViewById(R.id.hintButton);
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.forwardButton = (Button) this.findViewById(R.id.forwardButton);
		// Each button hands a distinct action number to ButtonClickListener: 0 pronounce, 1 hint,
		// 2 back, 3 forward, 4 find, 5 handwriting, 6 irregular, 7 standard dictionary and 8
		// settings.
		settingButton.setOnClickListener(new ButtonClickListener(this, 8));
		this.pronounceButton.setOnClickListener(new ButtonClickListener(this, 0));
		hintButton.setOnClickListener(new ButtonClickListener(this, 1));
		this.backButton.setOnClickListener(new ButtonClickListener(this, 2));
		this.forwardButton.setOnClickListener(new ButtonClickListener(this, 3));
		// The consent update runs on the consent client's executor and reports through
		// canNotifyContinue or the error listener. If stored consent already allows ad requests,
		// the banner loads at once, and the adRequested guard in loadAdMobBanner turns any later
		// call into a no-op.
		if (usesAdMob) {
			new ClientHolder(this, 2).load();
			DictionaryConfig requestParameters = new DictionaryConfig(2);
			SyncState consentInformation = (SyncState) ConsentComponents.get(this).consentInformation.get();
			this.adLoader = consentInformation;
			ConsentUpdateListener canNotifyContinue = new ConsentUpdateListener(this, 3);
			ConsentErrorListener onConsentGatheringFailureListener = new ConsentErrorListener(10);
			// request a consent information update
			synchronized (consentInformation.lock) {
				consentInformation.updateRequested = true;
			}
			consentInformation.requestParameters = requestParameters;
			ConsentComponents consentClient = consentInformation.components;
			ConsentRequestTask updateTask = new ConsentRequestTask(consentClient, this, requestParameters, canNotifyContinue,
					onConsentGatheringFailureListener, 1, false);
			consentClient.executor.execute(updateTask);
			if (this.adLoader.canRequestAds()) {
				loadAdMobBanner();
			}
		} else {
			// The HTML banner exists only for the listed dictionary ordinals; for others
			// bannerWebView stays null, and loadBannerAd and performSearch skip it.
			int bannerOrdinal = ((DictionaryConfig) this.appComponent.config).getDictionaryType().ordinal();
			// HTML 배너
			if (bannerOrdinal == 7 || bannerOrdinal == 34 || bannerOrdinal == 36 || bannerOrdinal == 40
					|| bannerOrdinal == 47 || bannerOrdinal == 65 || bannerOrdinal == 23 || bannerOrdinal == 24) {
				this.bannerWebView = (WebView) this.findViewById(R.id.bannerWebView);
				this.bannerWebView.setWebViewClient(new SearchWebViewClient(this, 0));
				this.bannerWebView.getSettings().setJavaScriptEnabled(true);
				this.bannerWebView.getSettings().setBuiltInZoomControls(true);
				this.bannerWebView.getSettings().setSupportZoom(false);
				this.bannerWebView.getSettings().setDomStorageEnabled(true);
				this.bannerWebView.getSettings().setMixedContentMode(2);
				this.bannerWebView.getSettings().setMixedContentMode(1);

				this.bannerWebView.setScrollBarStyle(0);
				this.bannerWebView.setVisibility(View.GONE);
				loadBannerAd();
			}
		}

		this.resultListView = (ListView) this.findViewById(R.id.resultListView);
		this.historyList = new LinkedList();
		this.historyAdapter = new ArrayAdapter(this, R.layout.steel_simpleoneletter, this.historyList);
		this.resultListView.setAdapter(this.historyAdapter);
		this.resultListView.setVisibility(View.GONE);
		this.resultListView.setOnItemClickListener(new SearchResultClickListener(this));
		this.searchInput.setOnTouchListener(new TouchListener(this, 1));
		this.searchInput.setOnFocusChangeListener(new FocusListener(this, 2));
		this.searchInput.setOnKeyListener(new BackKeyListener(this));
		// Engines must be loaded before buttons are built from them; at this point the search box
		// is empty, so the range test runs on "".
		this.loadEngineLists();
		this.rebuildEngineButtons();
		this.loadingFlag = false;
		this.selectedIndex = -1;

		// The same reset performSearch does: stop loading, clear each view's engine and index, so
		// the engine-code comparisons below see null and assign fresh engines.
		for (int i = 0; i < this.webViews.size(); ++i) {
			((SearchWebView) this.webViews.get(i)).stopLoading();
			((SearchWebView) this.webViews.get(i)).setSearchEngine(null);
			((SearchWebView) this.webViews.get(i)).setIndex(-1);
		}

		this.refreshEngineButtons();
		// Clears the pending flag and jumps straight to page 0 without smooth scrolling or a
		// page-change callback.
		this.viewPager.populatePending = false;
		this.viewPager.setCurrentItemInternal(0, 0, false, false);
		// Only pages 0 to 4 are prepared here; indices past the primary list's size are ignored by
		// loadEngineHome.
		this.loadEngineHome(0);
		this.loadEngineHome(1);
		this.loadEngineHome(2);
		this.loadEngineHome(3);
		this.loadEngineHome(4);
		// Works because selectedIndex was just reset to -1; it requires the shown button list to
		// have at least one entry.
		this.highlightSelectedEngine(0);
		this.viewPager.requestFocus();
		if (((DictionaryConfig) this.appComponent.config).getStartupInfo() != null) new StartupThread(this).start();

		this.searchInput.setFocusable(true);
		this.searchInput.requestFocus();
		final String toastMessage = ((DictionaryConfig) this.appComponent.config).getExitMessage();
		// lastPressTime starts at 0, so the first back press with no history always shows the
		// toast rather than exiting.
		BackPressHandler handler = new BackPressHandler(0);
		handler.lastPressTime = 0L;
		handler.activity = this;
		handler.message = toastMessage;
		this.backPressHandler = handler;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Both items share item id 0, so onOptionsItemSelected tells them apart by order, 1 or 2.
		menu.add(0, 0, 1, ((DictionaryConfig) this.appComponent.config).getSettingsTitle()).setIcon(R.drawable.setting);
		menu.add(0, 0, 2, ((DictionaryConfig) this.appComponent.config).getPreferencesTitle())
				.setIcon(R.drawable.preference_general_a);
		return true;
	}

	@Override
	public final void onDestroy() {
		// Releases what the activity owns: the ad view, the database held in serviceAdapter's
		// payload, with a close failure only logged, and the timer if one was started.
		if (usesAdMob && this.adMobView != null) {
			this.adMobView.destroy();
		}
		if (this.serviceAdapter != null) {
			try {
				((SystemDatabase) this.serviceAdapter.payload).close();
			} catch (SQLiteException e) {
				Log.d("checkDatabase", e.toString());
			}
		}
		if (this.timer != null) {
			this.timer.cancel();
		}

		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;

		// Order 1 opens one of two settings screens, chosen by range mode 2; order 2 opens
		// preferences. The method returns false even after starting an activity.
		if (1 == item.getOrder()) {
			if (2 == ((DictionaryConfig) this.appComponent.config).getRangeMode()) {
				intent = new Intent(this, AlternateSettingActivity.class);
			} else {
				intent = new Intent(this, SettingActivityPagerABAZ.class);
			}
		} else {
			if (2 != item.getOrder()) {
				return false;
			}
			intent = new Intent(this, MainPreferenceActivity.class);
		}

		this.startActivity(intent);
		return false;
	}

	/**
	 * Performs a blocking HTTP request, so it has to run off the main thread, where Android
	 * rejects network calls. Reading the response code makes the request complete; the body is
	 * ignored and any exception is logged and swallowed. A true flag appends one extra query
	 * parameter.
	 */
	public final void sendAdClick(boolean isNaver) {
		String url_string = null;
		if (isNaver) {
			url_string = "https://service.example/api/ad/v1/click?log_id=" + this.logId + "&exist_naver_app=1";
		} else {
			url_string = "https://service.example/api/ad/v1/click?log_id=" + this.logId;
		}

		try {
			URL url = new URL(url_string);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.connect();
			con.getResponseCode();
			con.disconnect();
		} catch (Exception exception) {
			Log.d("DictApp", exception.toString());
		}
	}

	/**
	 * i must be a valid index into the list currently shown, since get(i) throws otherwise. Every
	 * button is reset to 17 sp text in 0xAA555555, partly transparent gray; the chosen one gets 20
	 * sp opaque dark text on white. Index 0 also scrolls the strip back to its start.
	 */
	public final void highlightSelectedEngine(int i) {
		if (this.selectedIndex != i) {
			this.selectedIndex = i;
			Log.d("my", "drawSelectedFavicon : " + i);

			LinkedList selectedButtons;
			if (this.showingPrimaryEngines) {
				// every button to gray
				for (int j = 0; j < this.primaryButtons.size(); ++j) {
					((Button) this.primaryButtons.get(j)).setTextSize(17.0F);
					((Button) this.primaryButtons.get(j)).setTextColor(0xaa000000 | 0x555555);
					((Button) this.primaryButtons.get(j)).setBackgroundColor(Color.TRANSPARENT);
				}

				((Button) this.primaryButtons.get(i)).setTextSize(20.0F);
				((Button) this.primaryButtons.get(i)).setTextColor(0xff000000 | 0x333333);
				selectedButtons = this.primaryButtons;

			} else {
				for (int j = 0; j < this.secondaryButtons.size(); ++j) {
					((Button) this.secondaryButtons.get(j)).setTextSize(17.0F);
					((Button) this.secondaryButtons.get(j)).setTextColor(0xaa000000 | 0x555555);
					((Button) this.secondaryButtons.get(j)).setBackgroundColor(Color.TRANSPARENT);
				}

				((Button) this.secondaryButtons.get(i)).setTextSize(20.0F);
				((Button) this.secondaryButtons.get(i)).setTextColor(0xff000000 | 0x333333);
				selectedButtons = this.secondaryButtons;
			}

			((Button) selectedButtons.get(i)).setBackgroundColor(Color.WHITE);

			if (i == 0) {
				this.engineScrollView.smoothScrollTo(0, 0);
			}

			// Notifying both the adapter's pager observer, under the adapter lock, and its
			// observable makes the pager re-read its pages after the selection change.
			BasePagerAdapter pagerAdapter = (BasePagerAdapter) this.viewPager.getAdapter();
			Objects.requireNonNull(pagerAdapter);
			synchronized (pagerAdapter) {
				if (pagerAdapter.viewPagerObserver != null) {
					pagerAdapter.viewPagerObserver.onChanged();
				}
			}
			pagerAdapter.observable.notifyChanged();
		}

	}

	/**
	 * Three ordinals use fixed language pairs; every other dictionary joins source and target, for
	 * example "en" and "ko" give "en_ko". The word is URI-encoded, so "ice cream" becomes
	 * "ice%20cream".
	 */
	public final URL buildSearchUrl(String word) throws MalformedURLException {
		String searchUrl = "";
		String langpair = "";
		int serviceOrdinal = ((DictionaryConfig) this.appComponent.config).getDictionaryType().ordinal();
		switch (serviceOrdinal) {
		case 4:
			langpair = "zh_zh";
			break;
		case 13:
			langpair = "en_zh";
			break;
		case 37:
			langpair = "hj_ko";
			break;
		default:
			langpair = ((DictionaryConfig) this.appComponent.config).getSourceLanguage() + "_"
					+ ((DictionaryConfig) this.appComponent.config).getTargetLanguage();
			break;
		}

		searchUrl = "https://service.example/api/log/dictionary/v1/search?os=a&service=" + langpair + "&word=" + Uri.encode(word);
		URL url = new URL(searchUrl);
		return url;
	}

	/**
	 * getAndSet lets only the first caller through, even across threads. The banner is added full
	 * width with wrap-content height, and it starts hidden even while its first ad loads.
	 */
	public final void loadAdMobBanner() {
		if (this.adRequested.getAndSet(true)) return; // 이미 시작됨
		MobileAds.initialize(this, new AdsInitListener(0));
		this.adMobView = new AdView(this);
		this.adMobView.setAdUnitId(((DictionaryConfig) this.appComponent.config).getAdUnitId());
		this.adMobView.setAdSize(AdSize.BANNER);
		this.adMobView.setBackgroundColor(-1);
		this.adMobView.setAdListener(new AdEventListener(this));
		LinearLayout bannerLayout = (LinearLayout) this.findViewById(R.id.adViewLinearLayout);
		bannerLayout.addView(this.adMobView, new ViewGroup.LayoutParams(-1, -2));
		if (this.adMobView != null) {
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder(7);
			this.adMobView.loadAd(new AdRequest(adRequestBuilder));
		}

		this.adMobView.setVisibility(View.GONE);
	}

	/**
	 * Compares the word with the configured bounds by String.compareTo, a UTF-16 code-unit order.
	 * Modes: 1 always true; 2 word below start; 3 word at or below start; 4 above start; 5 at or
	 * above start; 7 strictly between start and end; 8 from start up to but excluding end; 6 and
	 * unknown codes false. The empty string sorts below any non-empty start, so with start "m", ""
	 * matches in mode 2 but not in mode 4.
	 */
	public final boolean matchesSearchRange(String word) {
		boolean matches = true;
		int rangeMode = ChannelKind.code(((DictionaryConfig) this.appComponent.config).getRangeMode());
		switch (rangeMode) {
		case 1:
			matches = true;
			break;
		case 2:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) >= 0) {
				matches = false;
			}
			break;
		case 3:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) > 0) {
				matches = false;
			}
			break;
		case 4:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) > 0) {
				matches = true;
			} else {
				matches = false;
			}
			break;
		case 5:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) < 0) {
				matches = false;
			}
			break;
		case 6:
		default:
			matches = false;
			break;
		case 7:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) > 0
					&& word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeEnd()) < 0) {
				matches = true;
			} else {
				matches = false;
			}
			break;
		case 8:
			if (word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeStart()) < 0
					|| word.compareTo(((DictionaryConfig) this.appComponent.config).getRangeEnd()) >= 0) {
				matches = false;
			}
		}

		return matches;
	}

	/**
	 * Negative indices and indices past the shown list's size are ignored. A page is searched only
	 * when its view holds no engine or an engine with a different code, so repeated calls do not
	 * reload it. Primary engines search source to target, secondary engines target to source.
	 */
	public final void loadEngineIntoWebView(int index, boolean forceLoad) {
		if (index >= 0) {
			if (this.showingPrimaryEngines && index < this.primaryEngines.size()) {
				SearchWebView view = (SearchWebView) this.webViews.get(index % this.webViews.size());
				if (view.getSearchEngine() == null
						|| view.getSearchEngine().code != ((SearchEngine) this.primaryEngines.get(index)).code) {
					// engines 241314 and 132414 search only when forced
					if (((SearchEngine) this.primaryEngines.get(index)).code == 241314
							|| ((SearchEngine) this.primaryEngines.get(index)).code == 132414) {
						if (!forceLoad) {
							return;
						}

						view.setSearchEngine((SearchEngine) this.primaryEngines.get(index));
						view.search(this.searchInput.getText().toString(),
								((DictionaryConfig) this.appComponent.config).getSourceLanguage(),
								((DictionaryConfig) this.appComponent.config).getTargetLanguage());
					} else {
						view.setSearchEngine((SearchEngine) this.primaryEngines.get(index));
						view.search(this.searchInput.getText().toString(),
								((DictionaryConfig) this.appComponent.config).getSourceLanguage(),
								((DictionaryConfig) this.appComponent.config).getTargetLanguage());
					}
				}
			} else if (!this.showingPrimaryEngines && index < this.secondaryEngines.size()) {
				SearchWebView view = (SearchWebView) this.webViews.get(index % this.webViews.size());
				if (view.getSearchEngine() == null
						|| view.getSearchEngine().code != ((SearchEngine) this.secondaryEngines.get(index)).code) {
					if (((SearchEngine) this.secondaryEngines.get(index)).code == 241314
							|| ((SearchEngine) this.secondaryEngines.get(index)).code == 132414) {
						if (!forceLoad) {
							return;
						}

						view.setSearchEngine((SearchEngine) this.secondaryEngines.get(index));
						view.search(this.searchInput.getText().toString(),
								((DictionaryConfig) this.appComponent.config).getTargetLanguage(),
								((DictionaryConfig) this.appComponent.config).getSourceLanguage());
					} else {
						view.setSearchEngine((SearchEngine) this.secondaryEngines.get(index));
						view.search(this.searchInput.getText().toString(),
								((DictionaryConfig) this.appComponent.config).getTargetLanguage(),
								((DictionaryConfig) this.appComponent.config).getSourceLanguage());
					}
				}
			}

		}
	}

	/**
	 * Always reads the primary list, whatever list is shown. Because the engine is stored on the
	 * view here, a later loadEngineIntoWebView for the same page would see a matching code and
	 * skip searching; performSearch clears every view's engine before loading, which avoids this.
	 */
	public final void loadEngineHome(int index) {
		if (index >= 0) {
			if (index < this.primaryEngines.size()) {
				SearchWebView view = (SearchWebView) this.webViews.get(index % this.webViews.size());
				if (view.getSearchEngine() == null ||
						view.getSearchEngine().code != ((SearchEngine) this.primaryEngines.get(index)).code) {
					view.setSearchEngine((SearchEngine) this.primaryEngines.get(index));

					SearchEngine engine = view.searchEngine;
					if (engine != null) {
						int code = engine.code;
						String homeUrl;
						// only engines 132414 and 241314 have a loading page
						if (code != 132414 && code != 241314) {
							homeUrl = null;
						} else {
							homeUrl = "https://www.wordbook.example/loading?from=aos_hj_ko_search";
						}
						if (homeUrl != null) {
							view.loadUrl(homeUrl);
						}
					}
				}
			}
		}
	}

	/**
	 * Starts a PronunciationTask with the package name, source language and word, but only for a
	 * non-empty, in-range word and when the dictionary has pronunciation.
	 */
	public final void logSearch(String word) {
		if (word != null && word.length() != 0 && this.matchesSearchRange(word)) {
			if (((DictionaryConfig) this.appComponent.config).hasPronunciation()) {
				PronunciationTask task = new PronunciationTask();
				task.activity = this;
				String[] params = new String[]{this.getPackageName(),
						((DictionaryConfig) this.appComponent.config).getSourceLanguage(), word};
				task.execute(params);
			}
		}
	}

	/**
	 * Does nothing when no HTML banner exists; the service part of the query is built as
	 * source_target_dic.
	 */
	public final void loadBannerAd() {
		WebView adWebView = bannerWebView;

		if (adWebView != null) {
			adWebView.loadUrl("https://service.example/ad/banner/h100?os=aos&service="
					+ ((DictionaryConfig) this.appComponent.config).getSourceLanguage() + "_"
					+ ((DictionaryConfig) this.appComponent.config).getTargetLanguage() + "_dic&&pre_ad_id="
					+ this.preAdId);
		}
	}

	/**
	 * Does nothing for an empty search box. Otherwise it resets every web view, returns the pager
	 * to page 0, re-picks the engine list by range, forces page 0 to load, lets pages 1 and 2 load
	 * unless they hold the two special engines, and then refreshes the highlight, pronunciation
	 * button, banner and search log.
	 */
	public final void performSearch() {
		if (this.searchInput.getText().toString().length() != 0) {
			this.loadingFlag = false;
			this.selectedIndex = -1;

			int i;
			for (i = 0; i < this.webViews.size(); ++i) {
				((SearchWebView) this.webViews.get(i)).stopLoading();
				((SearchWebView) this.webViews.get(i)).setSearchEngine(null);
				((SearchWebView) this.webViews.get(i)).setIndex(-1);
			}

			this.refreshEngineButtons();
			this.viewPager.populatePending = false;
			this.viewPager.setCurrentItemInternal(0, 0, false, false);
			if (this.matchesSearchRange(this.searchInput.getText().toString())) {
				this.showingPrimaryEngines = true;
			} else {
				this.showingPrimaryEngines = false;
			}

			this.loadEngineIntoWebView(0, true);
			this.loadEngineIntoWebView(1, false);
			this.loadEngineIntoWebView(2, false);
			this.highlightSelectedEngine(0);
			if (this.showingPrimaryEngines) {
				if (((DictionaryConfig) this.appComponent.config).hasPronunciation()) {
					this.pronounceButton.setVisibility(View.VISIBLE);
				}

				// Auto-play only applies to the primary direction; logSearch then re-checks the
				// range and the pronunciation support.
				if (this.autoPlayPronunciation) {
					this.logSearch(this.searchInput.getText().toString());
				}
			} else if (((DictionaryConfig) this.appComponent.config).hasPronunciation()) {
				this.pronounceButton.setVisibility(View.INVISIBLE);
			}

			// Cleared once, on the first non-empty search, and persisted so later launches start
			// with it false.
			if (this.firstSearch) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
				editor.putBoolean("FIRST_SAERCH", false);
				editor.apply();
				this.firstSearch = false;
			}

			this.viewPager.requestFocus();
			this.resultListView.setVisibility(View.GONE);
			this.engineScrollView.setVisibility(View.VISIBLE);
			this.applyEdgeToEdgeInsets();
			if (this.usesAdMob) {
				if (this.adMobView != null) {
					this.adMobView.setVisibility(View.GONE);
					// reload the ad on roughly one search in three
					if (new Random().nextInt(3) == 0 && this.adMobView != null) {
						AdRequest.Builder adRequestBuilder = new AdRequest.Builder(7);
						AdRequest adRequest = new AdRequest(
								adRequestBuilder);
						this.adMobView.loadAd(adRequest);
					}
				}
			} else if (this.bannerWebView != null) {
				this.bannerWebView.setVisibility(View.GONE);
				this.loadBannerAd();
			}

			String word = this.searchInput.getText().toString();
			int serviceOrdinal = ((DictionaryConfig) this.appComponent.config).getDictionaryType().ordinal();
			// Only the listed dictionary ordinals send the word to the search-log task, which runs
			// on a new thread.
			if (serviceOrdinal == 4 || serviceOrdinal == 13 || serviceOrdinal == 23 || serviceOrdinal == 32
					|| serviceOrdinal == 35 || serviceOrdinal == 37 || serviceOrdinal == 53 || serviceOrdinal == 73
					|| serviceOrdinal == 46 || serviceOrdinal == 47) {
				Thread searchThread = new Thread(new SearchLogTask(this, 6, word));

				try {
					searchThread.start();
				} catch (IllegalStateException exception) {
					Log.i("DictApp", "error :" + exception.getMessage());
				}
			}

		}
	}

	/**
	 * removeAll with the list itself empties it. All buttons share one LayoutParams of
	 * wrap-content width and buttonHeight. Icons are found by resource name, and getIdentifier
	 * returns 0 when none exists, which leaves the button without an icon. New buttons start
	 * unhighlighted, and selectedIndex is not touched, so callers reset it before highlighting.
	 */
	public final void rebuildEngineButtons() {
		this.engineButtonContainer.removeAllViews();
		this.primaryButtons.removeAll(this.primaryButtons);
		this.secondaryButtons.removeAll(this.secondaryButtons);
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-2,
				this.buttonHeight);

		int i;
		for (i = 0; i < this.primaryEngines.size(); ++i) {
			Button enginePrimaryButton = new Button(this);
			enginePrimaryButton.setLayoutParams(layoutParams);
			enginePrimaryButton.setCompoundDrawablesWithIntrinsicBounds(
					this.getResources().getIdentifier(((SearchEngine) this.primaryEngines.get(i)).getIconName(),
							"drawable", this.getPackageName()),
					0, 0, 0);
			enginePrimaryButton.setAllCaps(false);
			enginePrimaryButton.setText(" " + ((SearchEngine) this.primaryEngines.get(i)).getName() + " ");
			enginePrimaryButton.setTag(i);
			enginePrimaryButton.setTextSize(17.0F);
			enginePrimaryButton.setPadding(this.buttonPadding, 0, this.buttonPadding, 0);
			enginePrimaryButton.setBackgroundColor(0);
			enginePrimaryButton.setOnClickListener(this.engineButtonClickListener);
			this.primaryButtons.add(enginePrimaryButton);
		}

		for (i = 0; i < this.secondaryEngines.size(); ++i) {
			Button engineSecondaryButton = new Button(this);
			engineSecondaryButton.setLayoutParams(layoutParams);
			engineSecondaryButton.setCompoundDrawablesWithIntrinsicBounds(
					this.getResources().getIdentifier(((SearchEngine) this.secondaryEngines.get(i)).getIconName(),
							"drawable", this.getPackageName()),
					0, 0, 0);
			engineSecondaryButton.setAllCaps(false);
			engineSecondaryButton.setText(" " + ((SearchEngine) this.secondaryEngines.get(i)).getName() + " ");
			engineSecondaryButton.setTag(i);
			engineSecondaryButton.setTextSize(17.0F);
			engineSecondaryButton.setPadding(this.buttonPadding, 0, this.buttonPadding, 0);
			engineSecondaryButton.setBackgroundColor(0);
			engineSecondaryButton.setOnClickListener(this.engineButtonClickListener);
			this.secondaryButtons.add(engineSecondaryButton);
		}

		if (matchesSearchRange(this.searchInput.getText().toString())) {
			for (i = 0; i < this.primaryButtons.size(); ++i) {
				this.engineButtonContainer.addView((View) this.primaryButtons.get(i));
			}

			this.showingPrimaryEngines = true;

		} else {
			for (i = 0; i < this.secondaryButtons.size(); ++i) {
				this.engineButtonContainer.addView((View) this.secondaryButtons.get(i));
			}

			this.showingPrimaryEngines = false;
		}

	}

	/**
	 * Only on API level 35 and above: installs an insets listener on the content root and paints
	 * the root background.
	 */
	public final void applyEdgeToEdgeInsets() {
		if (Build.VERSION.SDK_INT >= 35) {
			final View root = this.findViewById(android.R.id.content);
			ContentAndInsetsListener listener = new ContentAndInsetsListener(root, 0);
			ViewInsets.setInsetsListener(root, listener);
			root.setBackgroundColor(-6710887);
		}

	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Preferences are re-read on every start, so changes made on the settings screens apply on
	 * return. When the engine list was modified, engines and buttons are rebuilt and the current
	 * word is searched again before the flag is cleared, so the rebuild runs once per change.
	 */
	@Override
	public final void onStart() {
		CookieSyncManager.createInstance(this);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.autoDeleteWord = prefs.getBoolean("AUTODELETE_WORD", true);
		this.autoPlayPronunciation = prefs.getBoolean("AUTOPLAY_PRONUNCIATION", false);
		this.vibrateOnClick = prefs.getBoolean("VIBRATE_ON_CLICK", false);
		this.viewPager.setUsingPaging(prefs.getBoolean("USING_PAGING", true));
		if (prefs.getBoolean("MODIFIED_SEARCH_ENGINE_LIST", false)) {
			this.loadEngineLists();
			this.rebuildEngineButtons();
			this.performSearch();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("MODIFIED_SEARCH_ENGINE_LIST", false);
			editor.apply();
		}

		super.onStart();
	}

	/**
	 * Each preference string is six-digit codes joined without separators, for example
	 * "241314132414" gives 241314 then 132414. The length must be a multiple of six and the text
	 * all digits, or substring or parseInt throws. A missing key leaves that list empty.
	 */
	public final void loadEngineLists() {
		this.primaryEngines.removeAll(this.primaryEngines);
		this.secondaryEngines.removeAll(this.secondaryEngines);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String list0 = prefs.getString("NEW_A_B_ENGINE_CODE_LIST", null);
		if (list0 != null) {
			for (int i = 0; i < list0.length(); i += 6) {
				int code = Integer.parseInt(list0.substring(i, i + 6));
				this.primaryEngines.addLast(new SearchEngine(code,
						((DictionaryConfig) this.appComponent.config).getDictionaryType()));
			}
		}

		String list1 = prefs.getString("NEW_B_A_ENGINE_CODE_LIST", null);
		if (list1 != null) {
			for (int i = 0; i < list1.length(); i += 6) {
				int code = Integer.parseInt(list1.substring(i, i + 6));
				this.secondaryEngines.addLast(new SearchEngine(code,
						((DictionaryConfig) this.appComponent.config).getDictionaryType()));
			}
		}

	}

	/**
	 * The pattern waits 22 ms and then vibrates for 22 ms; a repeat index of -1 plays it once.
	 */
	public final void vibrateIfEnabled() {
		if (this.vibrateOnClick) {
			long[] pattern = new long[]{22L, 22L};
			Vibrator vibrator = (Vibrator) this.getSystemService("vibrator");
			vibrator.vibrate(pattern, -1);
		}
	}
}
