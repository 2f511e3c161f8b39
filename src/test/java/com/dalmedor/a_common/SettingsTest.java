/*
 * Robolectric checks of the engine order screens and the preferences screen against the app's
 * default SharedPreferences. Engine orders are stored as strings of six-digit codes, so a list's
 * length over six is its engine count. The order tests click a control in row 1 and expect the
 * first two codes swapped in the stored string; the preferences test expects each clicked item's
 * stored boolean to flip.
 */
package com.dalmedor.a_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.dictionary.callbacks.AlternateSettingActivity;
import app.dictionary.callbacks.SearchEngine;
import config.DictionaryConfig;
import core.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine order screens and the preferences screen, on the prefs the Application writes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Swaps the first two six-character codes and keeps the rest: "000001000002000003" becomes
     * "000002000001000003". A string under 12 characters throws StringIndexOutOfBoundsException.
     */
    private static String swapFirstTwo(String codes) {
        return codes.substring(6, 12) + codes.substring(0, 6) + codes.substring(12);
    }

    private static void tapUp(ListView list, int row) {
        // Asks the adapter for a fresh row view, with nothing to recycle, and clicks its child
        // with that id. The click therefore reaches the listener that getView attaches, not a row
        // on screen.
        list.getAdapter().getView(row, null, list).findViewById(2131230924).performClick();
    }

    @Test
    public void upButtonMovesTheEngineAndSavesBothLists() {
        // Read before the screen is built. The test needs at least two codes stored here for the
        // click on row 1.
        String ab = prefs.getString("NEW_A_B_ENGINE_CODE_LIST", "");
        String ba = prefs.getString("NEW_B_A_ENGINE_CODE_LIST", "");
        SettingActivityPagerABAZ act = Robolectric.buildActivity(SettingActivityPagerABAZ.class).setup().get();
        ListView abList = act.findViewById(2131231009);
        ListAdapter rows = abList.getAdapter();
        assertEquals(ab.length() / 6, rows.getCount());
        assertEquals(ba.length() / 6, act.baEngines.size());
        // parseInt drops leading zeros, so "000123" compares as 123.
        int first = Integer.parseInt(ab.substring(0, 6));
        assertEquals(first, act.abEngines.getFirst().code);
        String title = new SearchEngine(first, ((DictionaryConfig) AppHelper.instance.config).getEngineOption()).getTitle();
        assertEquals(title, ((android.widget.TextView) rows.getView(0, null, abList).findViewById(2131230925)).getText().toString());

        // Row 0 has no row before it, so no write is expected. The flag key, absent at the start,
        // must stay absent.
        tapUp(abList, 0);
        assertFalse(prefs.contains("MODIFIED_SEARCH_ENGINE_LIST"));
        assertEquals(first, act.abEngines.getFirst().code);

        tapUp(abList, 1);
        assertEquals(swapFirstTwo(ab), prefs.getString("NEW_A_B_ENGINE_CODE_LIST", null));
        assertEquals(ba, prefs.getString("NEW_B_A_ENGINE_CODE_LIST", null));
        assertTrue(prefs.getBoolean("MODIFIED_SEARCH_ENGINE_LIST", false));
        assertArrayEquals(new long[] {27, 27}, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
    }

    @Test
    public void alternateScreenReordersTheReverseTab() {
        String ba = prefs.getString("NEW_B_A_ENGINE_CODE_LIST", "");
        AlternateSettingActivity act = Robolectric.buildActivity(AlternateSettingActivity.class).setup().get();
        act.getTabHost().setCurrentTab(1);
        tapUp(act.findViewById(2131231010), 1);
        assertEquals(swapFirstTwo(ba), prefs.getString("NEW_B_A_ENGINE_CODE_LIST", null));
    }

    @Test
    public void preferencesScreenEditsTheSettings() {
        MainPreferenceActivity act = Robolectric.buildActivity(MainPreferenceActivity.class).setup().get();
        PreferenceScreen screen = act.getPreferenceScreen();
        for (String key : new String[] {"AUTODELETE_WORD", "AUTOPLAY_PRONUNCIATION", "VIBRATE_ON_CLICK", "USING_PAGING"}) {
            // The fallback is the test's expected default when nothing is stored: true for
            // AUTODELETE_WORD and USING_PAGING, false for the other two.
            boolean before = prefs.getBoolean(key, key.equals("AUTODELETE_WORD") || key.equals("USING_PAGING"));
            for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
                if (key.equals(((android.preference.Preference) screen.getRootAdapter().getItem(i)).getKey())) {
                    // With a null parent, PreferenceScreen.onItemClick skips its list header
                    // offset and uses i directly as the root adapter position, then clicks that
                    // preference.
                    screen.onItemClick(null, null, i, 0);
                }
            }
            assertEquals(!before, prefs.getBoolean(key, before));
        }
    }
}
