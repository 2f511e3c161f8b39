/*
 * Settings screen that picks one preference resource from two parallel tables. The table is chosen
 * by whether the app config reports the full version, and the entry by the ordinal of its
 * dictionary type. The config is read from the AppHelper singleton and cast to DictionaryConfig,
 * which also supplies the title. Exactly one addPreferencesFromResource call runs per creation.
 */
package com.dalmedor.a_common;

import config.DictionaryConfig;

import core.AppHelper;

import insets.ViewInsets;

import app.dictionary.callbacks.ContentAndInsetsListener;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;


public class MainPreferenceActivity extends PreferenceActivity {
	public AppHelper settingsHolder;


	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inset handling runs only on API level 35 and above, before any preferences are added.
        if (Build.VERSION.SDK_INT >= 35) {
	        View mainView = findViewById(android.R.id.content);
	        ContentAndInsetsListener insetsListener = new ContentAndInsetsListener(mainView, 3);
	        ViewInsets.setInsetsListener(mainView, insetsListener);
        }

        // AppHelper.instance must already hold a DictionaryConfig; a null instance or another
        // config type throws here or at the casts below.
        settingsHolder = AppHelper.instance;
        // The title comes from the config, so it follows whichever dictionary is configured.
        setTitle(((DictionaryConfig) settingsHolder.config).getSettingsTitle());
        
        if (((DictionaryConfig) settingsHolder.config).isFullVersion()) {
	        // Switching on ordinal() ties each case to enum declaration order, so inserting or
	        // reordering constants silently shifts which resource loads. Ordinals below 12, above
	        // 37, and 16, 17 and 24 have no case and fall to default; for example, ordinal 24
	        // loads 2131951635.
	        switch (((DictionaryConfig) settingsHolder.config).getDictionaryType().ordinal()) {
	        // Each full-version id here is exactly one above the id the other branch uses for the
	        // same ordinal: ordinal 12 loads 2131951637 here and 2131951636 below.
	        case 12:
	        	addPreferencesFromResource(2131951637);
	            break;
	        case 13:
	        	addPreferencesFromResource(2131951651);
	            break;
	        case 14:
	            addPreferencesFromResource(2131951649);
	            break;
	        case 15:
	        	addPreferencesFromResource(2131951629);
	            break;
	        case 18:
	        	addPreferencesFromResource(2131951641);
	            break;
	        case 19:
	        	addPreferencesFromResource(2131951633);
	            break;
	        case 20:
	        	addPreferencesFromResource(2131951661);
	            break;
	        case 21:
	        	addPreferencesFromResource(2131951663);
	            break;
	        case 22:
	        	addPreferencesFromResource(2131951625);
	            break;
	        case 23:
	        	addPreferencesFromResource(2131951645);
	            break;
	        case 25:
	        	addPreferencesFromResource(2131951647);
	            break;
	        case 26:
	        	addPreferencesFromResource(2131951631);
	            break;
	        case 27:
	        	addPreferencesFromResource(2131951667);
	            break;
	        case 28:
	        	addPreferencesFromResource(2131951655);
	            break;
	        case 29:
	        	addPreferencesFromResource(2131951639);
	            break;
	        case 30:
	        	addPreferencesFromResource(2131951653);
	            break;
	        case 31:
	        	addPreferencesFromResource(2131951671);
	            break;
	        case 32:
	        	addPreferencesFromResource(2131951665);
	            break;
	        case 33:
	        	addPreferencesFromResource(2131951659);
	            break;
	        case 34:
	        	addPreferencesFromResource(2131951643);
	            break;
	        case 35:
	        	addPreferencesFromResource(2131951669);
	            break;
	        case 36:
	        	addPreferencesFromResource(2131951627);
	            break;
	        case 37:
	            addPreferencesFromResource(2131951657);
	            break;
	        // Catch-all for every ordinal without its own case, including any constants later
	        // added to the enum.
	        default:
	        	addPreferencesFromResource(2131951635);
	        }
        } else {
	        // Same ordinal cases as the full-version switch, so a new dictionary type needs a case
	        // in both tables to stay consistent.
	        switch (((DictionaryConfig) settingsHolder.config).getDictionaryType().ordinal()) {
	        case 12:
	        	addPreferencesFromResource(2131951636);
	            break;
	        case 13:
	        	addPreferencesFromResource(2131951650);
	            break;
	        case 14:
	            addPreferencesFromResource(2131951648);
	            break;
	        case 15:
	        	addPreferencesFromResource(2131951628);
	            break;
	        case 18:
	        	addPreferencesFromResource(2131951640);
	            break;
	        case 19:
	        	addPreferencesFromResource(2131951632);
	            break;
	        case 20:
	        	addPreferencesFromResource(2131951660);
	            break;
	        case 21:
	        	addPreferencesFromResource(2131951662);
	            break;
	        case 22:
	        	addPreferencesFromResource(2131951624);
	            break;
	        case 23:
	        	addPreferencesFromResource(2131951644);
	            break;
	        case 25:
	        	addPreferencesFromResource(2131951646);
	            break;
	        case 26:
	        	addPreferencesFromResource(2131951630);
	            break;
	        case 27:
	        	addPreferencesFromResource(2131951666);
	            break;
	        case 28:
	        	addPreferencesFromResource(2131951654);
	            break;
	        case 29:
	        	addPreferencesFromResource(2131951638);
	            break;
	        case 30:
	        	addPreferencesFromResource(2131951652);
	            break;
	        case 31:
	        	addPreferencesFromResource(2131951670);
	            break;
	        case 32:
	        	addPreferencesFromResource(2131951664);
	            break;
	        case 33:
	        	addPreferencesFromResource(2131951658);
	            break;
	        case 34:
	        	addPreferencesFromResource(2131951642);
	            break;
	        case 35:
	        	addPreferencesFromResource(2131951668);
	            break;
	        case 36:
	        	addPreferencesFromResource(2131951626);
	            break;
	        case 37:
	            addPreferencesFromResource(2131951656);
	            break;
	        // Fallback for the non-full table, again one below the full-version default id.
	        default:
	        	addPreferencesFromResource(2131951634);
	        }
        }
    }

    /**
     * Only delegates to the superclass; the preferences are loaded once in onCreate.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }
}
