/*
 * Engine settings screen with two tabs, one per search direction, each listing SearchEngine
 * entries. onCreate reads two default-preference strings of concatenated six-digit engine codes.
 * It turns each code into a SearchEngine carrying the config's engine option and appends it to
 * abEngines or baEngines. Those lists then back one SettingListAdapter per tab's ListView.
 */
package com.dalmedor.a_common;

import config.DictionaryConfig;

import core.AppHelper;

import insets.ViewInsets;

import app.dictionary.callbacks.ContentAndInsetsListener;
import app.dictionary.callbacks.SearchEngine;
import app.dictionary.callbacks.SettingListAdapter;

import android.app.TabActivity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.LinkedList;

public class SettingActivityPagerABAZ extends TabActivity {
	public AppHelper settingsHolder;

	
	@Override
        public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427451);

		if (Build.VERSION.SDK_INT >= 35) {
			View mainView = findViewById(android.R.id.content);
			ContentAndInsetsListener insetsListener = new ContentAndInsetsListener(mainView, 4);
			ViewInsets.setInsetsListener(mainView, insetsListener);
		}

	    settingsHolder = AppHelper.instance;
	    setTitle(((DictionaryConfig) settingsHolder.config).getEngineSettingsTitle());
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    // each engine code takes six characters
	    String abPref = prefs.getString("NEW_A_B_ENGINE_CODE_LIST", null);
	    // A missing key leaves the list empty, so its tab shows no rows.
	    if (abPref != null) {
		    LinkedList<SearchEngine> abEngines = this.abEngines;
			// The index advances only through the i += 6 in the second substring call. The string
			// length must be a multiple of six: "000012000034" parses 12 then 34, while a trailing
			// partial code makes substring throw.
			for (int i = 0; i < abPref.length(); ) {
				// Leading zeros are accepted; any non-digit in a chunk throws
				// NumberFormatException and aborts onCreate.
				int dictType = Integer.parseInt(abPref.substring(i, i + 6));
				prefs.getBoolean(abPref.substring(i, i += 6), false);
				abEngines.addLast(new SearchEngine(dictType, ((DictionaryConfig) settingsHolder.config).getEngineOption()));
			}
		}
		
	    // The reverse-direction list uses the same six-character format and loop.
	    String baPref = prefs.getString("NEW_B_A_ENGINE_CODE_LIST", null);
	    if (baPref != null) {
		    LinkedList<SearchEngine> baEngines = this.baEngines;
			for (int i = 0; i < baPref.length(); ) {
				int dictType = Integer.parseInt(baPref.substring(i, i + 6));
				prefs.getBoolean(baPref.substring(i, i += 6), false);
				baEngines.addLast(new SearchEngine(dictType, ((DictionaryConfig) settingsHolder.config).getEngineOption()));
			}
		}

        TabHost mTabHost = getTabHost();

        // Each tab's content id is the same ListView id that receives an adapter below.
        mTabHost.addTab(mTabHost.newTabSpec("Tab1")
                .setIndicator(((DictionaryConfig) settingsHolder.config).getForwardTabLabel(), null)
                .setContent(2131231009));

        mTabHost.addTab(mTabHost.newTabSpec("Tab2")
                .setIndicator(((DictionaryConfig) settingsHolder.config).getReverseTabLabel(), null)
                .setContent(2131231010));
        
        mTabHost.setCurrentTab(0);

        ((ListView) findViewById(2131231009)).setAdapter(new SettingListAdapter(this, this, abEngines));
        ((ListView) findViewById(2131231010)).setAdapter(new SettingListAdapter(this, this, baEngines));
      }

	/**
	 * Though declared after onCreate, these lists are initialised at construction, before onCreate
	 * fills them.
	 */
	public final LinkedList<SearchEngine> abEngines = new LinkedList<>();
	public final LinkedList<SearchEngine> baEngines = new LinkedList<>();

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}
};
