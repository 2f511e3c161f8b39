/*
 * One click listener shared by several unrelated views. kind is fixed at construction and selects
 * the branch, and the untyped activity field is cast to the type that branch expects, so pairing a
 * kind with the wrong object throws ClassCastException on click. Kind 0 switches the dictionary
 * pager to a tapped engine, and kind 1 moves an engine up in the settings list and saves both
 * orders. The remaining kinds toggle a calendar view, signal a dialog, finish an action mode,
 * collapse a toolbar or end a flow.
 */
package app.dictionary.callbacks;

import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;
import com.dalmedor.a_common.SettingActivityPagerABAZ;

import java.util.LinkedList;

import actions.ActionModeHost;
import codes.CodeListFormatter;
import config.DictionaryConfig;
import datepicker.MaterialCalendar;
import dialog.DialogController;
import flow.ActivityFlowController;
import text.TextBuilders;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object activity;
    public ClickDispatcher(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int k = this.kind;
        Object activity = this.activity;

        switch (k) {
            case 0: {

                DictionaryActivityPagerAAAB act = (DictionaryActivityPagerAAAB)activity;

                DictionaryActivityPagerAAAB host = act.activity;
                Button button = (Button) v;
                // The button's tag must hold the engine index as an Integer; the same number is
                // used as the pager page index.
                int pos = ((Integer) button.getTag()).intValue();

                // Only a different page triggers the switch and the toast; highlighting and
                // navigation buttons are refreshed even when the tapped engine is already shown.
                if (pos != host.viewPager.getCurrentItem()) {
                    host.viewPager.populatePending = false;
                    host.viewPager.setCurrentItemInternal(pos, 0, false, false);
                    if (DictionaryType.DICTIONARY_EN_KO == ((DictionaryConfig) host.appComponent.config).getDictionaryType() ||
                            DictionaryType.DICTIONARY_EN_KO_MINI == ((DictionaryConfig) host.appComponent.config).getDictionaryType()) {
                        // engines 111316 and 131116 need their own search button pressed
                        if (host.showingPrimaryEngines) {
                            // showingPrimaryEngines decides which list pos indexes into, so the
                            // same position can name different engines.
                            if (111316 == ((SearchEngine) host.primaryEngines.get(pos)).code || 131116 == ((SearchEngine) host.primaryEngines.get(pos)).code) {
                                Toast.makeText(host.getApplicationContext(), "KMLE의 검색 버튼을 눌러주세요.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (111316 == ((SearchEngine) host.secondaryEngines.get(pos)).code || 131116 == ((SearchEngine) host.secondaryEngines.get(pos)).code) {
                                Toast.makeText(host.getApplicationContext(), "KMLE의 검색 버튼을 눌러주세요.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                host.highlightSelectedEngine(pos);

                host.updateNavigationButtons();

                break;
            }
            case 1: {
                // move the tapped engine up one place and save both engine orders

                SettingListAdapter sla = (SettingListAdapter)activity;
                LinkedList abEngines = sla.activity.abEngines;
                LinkedList baEngines = sla.activity.baEngines;
                SearchEngine tempDB = null;

                // The tag holds the row index; position 0 is already on top, so nothing moves,
                // nothing is saved and there is no vibration.
                int pos = ((Integer) v.getTag()).intValue();

                if (0 < pos) {
                    // Tab 0 reorders abEngines and tab 1 reorders baEngines; on any other tab no
                    // list moves, but both lists are still saved and the phone still vibrates.
                    if (sla.activity.getTabHost().getCurrentTab() == 0) {
                        tempDB = (SearchEngine) abEngines.get(pos);
                        abEngines.remove(pos);
                        // Example: with [A, B, C] and a tap on position 2, C is removed and
                        // reinserted at 1, giving [A, C, B].
                        abEngines.add((pos - 1 >= 0) ? (pos - 1) : 0, tempDB);
                    } else if (1 == sla.activity.getTabHost().getCurrentTab()) {
                        tempDB = (SearchEngine) baEngines.get(pos);
                        baEngines.remove(pos);
                        baEngines.add((pos - 1 >= 0) ? (pos - 1) : 0, tempDB);
                    }
                    sla.notifyDataSetChanged();

                    SettingActivityPagerABAZ sact = sla.activity;

                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(sact);
                    SharedPreferences.Editor sEdit = sharedPref.edit();

                    {
                        String tempString = "";
                        // Each list is rebuilt from an empty string by appending its codes in
                        // order, so the saved strings always follow the current order of both
                        // lists, not just the one edited.
                        for (int j = 0; j < sact.abEngines.size(); j++) {
                            tempString = CodeListFormatter.appendCode(((SearchEngine) sact.abEngines.get(j)).code, TextBuilders.newBuilder(tempString));
                        }
                        sEdit.putString("NEW_A_B_ENGINE_CODE_LIST", tempString);
                    }
                    {
                        String tempString = "";
                        for (int j = 0; j < sact.baEngines.size(); j++) {
                            tempString = CodeListFormatter.appendCode(((SearchEngine) sact.baEngines.get(j)).code, TextBuilders.newBuilder(tempString));
                        }
                        sEdit.putString("NEW_B_A_ENGINE_CODE_LIST", tempString);
                    }

                    // This flag marks the engine lists as changed by the user; apply writes the
                    // preferences asynchronously.
                    sEdit.putBoolean("MODIFIED_SEARCH_ENGINE_LIST", true);
                    sEdit.apply();

                    // In a vibration pattern the first value is the wait and the second the buzz,
                    // so this waits 27 ms and vibrates 27 ms; -1 stops it from repeating.
                    long[] pattern = { 27, 27 };
                    Vibrator vibrator = (Vibrator) sla.activity.getSystemService(sla.activity.VIBRATOR_SERVICE);
                    vibrator.vibrate(pattern, -1);
                }
                break;
            }
            case 2:
                MaterialCalendar calendar = (MaterialCalendar)activity;

                // Selector 1 switches to 2 (years) and 2 to 1 (days); any other value does nothing.
                if (1 == calendar.calendarSelector) {
                    calendar.setSelector(2);
                    // Each switch announces a string resource to accessibility services through
                    // the view tied to the new mode.
                    calendar.yearSelector.announceForAccessibility(calendar.requireContext().getResources().getString(2131755187));
                } else if (2 == calendar.calendarSelector) {
                    calendar.setSelector(1);
                    calendar.dayFrame.announceForAccessibility(calendar.requireContext().getResources().getString(2131755186));
                }
                break;
            case 3:
                DialogController sp = (DialogController)activity;
                Button button = sp.positiveButton;
                // Sends message what 1, carrying the dialog interface, to the controller's
                // handler, which handles it on that handler's looper.
                sp.handler.obtainMessage(1, sp.dialogInterface).sendToTarget();
                break;
            case 4:
                ActionModeHost ka = (ActionModeHost)activity;
                ka.finish();
                break;
            case 5:
                Toolbar to = (Toolbar)activity;
                // It collapses only when the toolbar has an expanded item.
                to.collapseActionView();
                break;
            default:
                // Any kind not matched above, above 5 or negative, lands here; state is set to 2
                // before the owning activity is finished.
                ActivityFlowController bs = (ActivityFlowController)activity;
                bs.state = 2;
                bs.activity.finish();
                break;
        }
    }
}
