/*
 * Routes each main-screen button tap to the activity by the kind fixed at construction. Every tap
 * first resolves the pager's current position to its pooled web view and calls vibrateIfEnabled.
 * It then acts by kind: passing the typed text to logSearch, showing the word list, moving the
 * page through its history, searching, swapping in the bottom web view, loading a bundled asset
 * page, or building the settings popup whose choices go to MainMenuItemListener.
 */
package app.dictionary.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;
import com.dalmedor.a_common.SearchWebView;

import config.DictionaryConfig;
import listeners.TouchListener;

/**
 * The main screen's buttons by kind: 0 pronounce, 1 word list, 2 web back, 3 web forward, 4 find,
 * 5 handwriting, 6 irregular, 7 standard hanja, 8 settings menu.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final DictionaryActivityPagerAAAB activity;
    public final int kind;

    public ButtonClickListener(DictionaryActivityPagerAAAB activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DictionaryActivityPagerAAAB a = this.activity;
        // Uses the same position-modulo-pool mapping as SearchPagerAdapter, so item 5 with three
        // views is view 2; it needs a non-empty pool, since the modulo divides by its size.
        SearchWebView page = (SearchWebView) a.webViews.get(a.viewPager.getCurrentItem() % a.webViews.size());
        a.vibrateIfEnabled();
        switch (this.kind) {
            case 0:
                a.logSearch(a.searchInput.getText().toString());
                break;
            case 1:
                TouchListener.showWordList(a);
                break;
            case 2:
                page.goBack();
                // Called right after the history move so the back and forward buttons match the
                // new history.
                a.updateNavigationButtons();
                break;
            case 3:
                page.goForward();
                a.updateNavigationButtons();
                break;
            case 4:
                // A pending timer is cancelled and dropped first so it cannot fire after this
                // explicit search.
                if (a.timer != null) {
                    a.timer.cancel();
                    a.timer = null;
                }
                ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(a.searchInput.getWindowToken(), 0);
                a.performSearch();
                break;
            case 5:
                // onBackPressed undoes this
                a.topBar.setVisibility(View.GONE);
                a.engineScrollView.setVisibility(View.GONE);
                a.resultListView.setVisibility(View.GONE);
                a.bottomWebView.setVisibility(View.VISIBLE);
                TouchListener.showActiveBanner(a);
                break;
            case 6:
                page.loadUrl("file:///android_asset/irregular.html");
                break;
            case 7:
                page.loadUrl("file:///android_asset/hanja.html");
                break;
            // Kind 8 and any other unlisted kind land here.
            default:
                DictionaryConfig config = (DictionaryConfig) a.appComponent.config;
                PopupMenu menu = new PopupMenu(a, v);
                // All three items share group 0 and item id 0, so only their order (1 to 3) and
                // their titles tell them apart.
                menu.getMenu().add(0, 0, 1, config.getEngineSettingsTitle());
                menu.getMenu().add(0, 0, 2, config.getPreferencesTitle());
                menu.getMenu().add(0, 0, 3, "개인정보 보호 옵션");
                menu.setOnMenuItemClickListener(new MainMenuItemListener(a));
                menu.show();
        }
    }
}
