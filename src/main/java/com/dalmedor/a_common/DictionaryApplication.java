/*
 * Runs once per process start, before any screen. It installs a kind-0 AppHelper carrying the
 * dictionary config, then seeds the two engine lists from that config.
 */
package com.dalmedor.a_common;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.DictionaryConfig;
import core.AppHelper;

/** Sets the app's config and, on first start, the engine code lists every screen reads. */
public class DictionaryApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DictionaryConfig config = new DictionaryConfig(0);
        AppHelper.instance = new AppHelper(0, false);
        AppHelper.instance.config = config;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // Written only when missing, so a list the user has reordered survives later starts.
        if (!prefs.contains("NEW_A_B_ENGINE_CODE_LIST")) {
            editor.putString("NEW_A_B_ENGINE_CODE_LIST", config.getForwardEngineCodes());
        }
        if (!prefs.contains("NEW_B_A_ENGINE_CODE_LIST")) {
            editor.putString("NEW_B_A_ENGINE_CODE_LIST", config.getReverseEngineCodes());
        }
        // A single apply saves both seeds together.
        editor.apply();
    }
}
