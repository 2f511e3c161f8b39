/*
 * Robolectric tests on a set-up activity for ContentAndInsetsListener and ClickDispatcher. They
 * check which inset types pad a view, how keyboard-committed content reaches a view's
 * receive-content listener, and what each click kind from 2 to 6 does to real views, judged by
 * visible state afterwards.
 */
package app.dictionary.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipDescription;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import actions.ActionModeHost;
import androidx.appcompat.widget.Toolbar;
import app.support.ServiceAdapter;
import com.dalmedor.a_common.SettingActivityPagerABAZ;
import datepicker.MaterialCalendar;
import dialog.DialogController;
import flow.ActivityFlowController;
import inputcontent.InputContentHolder;
import insets.ViewInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsAndClicksTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a freshly set-up activity.
     */
    private final SettingActivityPagerABAZ act = Robolectric.buildActivity(SettingActivityPagerABAZ.class).setup().get();

    /**
     * A status bar of 10 on top, a navigation bar of 20 at the bottom and a keyboard of 300, so
     * the padding shows which types each listener reads.
     */
    private static final WindowInsets BARS = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 10, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 20))
            .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build();

    private static int[] padding(View v) {
        return new int[] {v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    @Test
    public void screensArePaddedByTheBarsOfTheirMask() {
        View content = act.findViewById(android.R.id.content);
        // The content view's listener returns the same insets object it received and pads by the
        // bars only: top 10, bottom 20.
        assertSame(BARS, content.dispatchApplyWindowInsets(BARS));
        assertArrayEquals(new int[] {0, 10, 0, 20}, padding(content));

        View withKeyboard = new View(act);
        ViewInsets.setInsetsListener(withKeyboard, new ContentAndInsetsListener(withKeyboard, 1));
        withKeyboard.dispatchApplyWindowInsets(BARS);
        // Kind 1 also reads the keyboard; the bottom is 300, the larger of 20 and 300 rather than
        // their sum, as combined inset types give.
        assertArrayEquals(new int[] {0, 10, 0, 300}, padding(withKeyboard));
    }

    private static ServiceAdapter keyboardContent() {
        return new ServiceAdapter(Uri.parse("content://a/1"),
                new ClipDescription("pic", new String[] {"image/png"}), Uri.parse("http://127.0.0.1/1"));
    }

    @Test
    public void keyboardContentGoesToTheViewWithItsOptions() {
        ContentInfo[] got = new ContentInfo[1];
        View taker = new View(act);
        taker.setOnReceiveContentListener(new String[] {"image/*"}, (v, c) -> { got[0] = c; return null; });
        // With the read-permission flag, kind 2 hands the clip to the view's listener as
        // input-method content, carrying the link URI and the keyboard content info in its extras.
        assertTrue(new ContentAndInsetsListener(taker, 2).commitContent(keyboardContent(),
                InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null));
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got[0].getSource());
        assertEquals(Uri.parse("content://a/1"), got[0].getClip().getItemAt(0).getUri());
        assertEquals(Uri.parse("http://127.0.0.1/1"), got[0].getLinkUri());
        assertNotNull(got[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // Returns false when the view has no receive-content listener, and also when the adapter's
        // content info is null.
        assertFalse(new ContentAndInsetsListener(new View(act), 2).commitContent(keyboardContent(), 0, null));
        assertFalse(new ContentAndInsetsListener(taker, 2).commitContent(new ServiceAdapter(new InputContentHolder(null), 18),
                InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null));
    }

    @Test
    public void clickKindsTwoToSix() {
        View year = new View(act), day = new View(act);
        MaterialCalendar calendar = new MaterialCalendar(act, year, day);
        // Kind 2 toggles the selector: the first click sets 2 and hides the day view, and the
        // second sets 1 and hides the year view.
        new ClickDispatcher(calendar, 2).onClick(null);
        assertEquals(2, calendar.calendarSelector);
        assertEquals(View.GONE, day.getVisibility());
        new ClickDispatcher(calendar, 2).onClick(null);
        assertEquals(1, calendar.calendarSelector);
        assertEquals(View.GONE, year.getVisibility());

        AlertDialog dialog = new AlertDialog.Builder(act).setMessage("m").create();
        dialog.show();
        new ClickDispatcher(new DialogController(dialog, new Button(act)), 3).onClick(null);
        // Idling the main looper runs whatever the kind-3 click posted before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        View bar = new View(act);
        // Kind 4 hides the host's bar.
        new ClickDispatcher(new ActionModeHost(bar), 4).onClick(null);
        assertEquals(View.GONE, bar.getVisibility());

        // The toolbar needs an AppCompat theme; the item is collapsible and always shown so that
        // it can expand, which gives kind 5 an expanded view to collapse.
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(act, com.dalmedor.a_common.R.style.ToolbarTheme));
        MenuItem item = toolbar.getMenu().add("find").setActionView(new View(act))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
        assertTrue(item.expandActionView());
        new ClickDispatcher(toolbar, 5).onClick(null);
        assertFalse(toolbar.hasExpandedActionView());

        ActivityFlowController flow = new ActivityFlowController(act);
        // Kind 6 moves the flow controller to state 2 and finishes the activity.
        new ClickDispatcher(flow, 6).onClick(null);
        assertEquals(2, flow.state);
        assertTrue(act.isFinishing());
    }
}
