/*
 * Robolectric tests for ServiceAdapter, whose constructor arguments and kind pick one of many
 * roles: consent-string encoding, event routing to log sinks, a font provider client, app set ID
 * fallback, a content-info builder, small helpers, web message sessions and web view boundary
 * calls. Framework interfaces are built from InvocationHandlers that switch on the method name, so
 * each one answers only the calls the code makes.
 */
package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import ads.JsSessionService;
import ads.SessionTracker;
import ads.WebMessageListenerState;
import apierrors.StatusException;
import appset.ClientHolder;
import caching.*;
import consent.*;
import core.AppHelper;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import tasks.TaskResult;
import webkitcompat.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
public class ServiceAdapterTest {

    @Test
    public void consentStringRoundTripsAndMapsCodes() {
        ServiceAdapter consent = new ServiceAdapter(26);
        // Codes go to the first four keys in declaration order; as the expected string shows, -30,
        // -10, 30 and 5 become TCF, MANIFEST, INITIALIZATION and UNSET, encoded after a leading 1.
        int[] codes = {-30, -10, 30, 5};
        for (int i = 0; i < codes.length; i++) {
            consent.setConsentFromCode(ConsentKey.values()[i], codes[i]);
        }
        String text = consent.toString();
        assertEquals("1" + ConsentState.TCF.code + ConsentState.MANIFEST.code + ConsentState.INITIALIZATION.code
                + ConsentState.UNSET.code, text);
        // Parsing the string gives an equal map, so every key's state survives the round trip.
        assertEquals(consent.payload, ServiceAdapter.fromConsentString(text).payload);
        consent.setConsentFromCode(ConsentKey.AD_STORAGE, -20);
        // -20 and 0 both map to API, so distinct codes can share a state.
        consent.setConsentFromCode(ConsentKey.AD_USER_DATA, 0);
        Map map = (Map) consent.payload;
        assertEquals(List.of(ConsentState.API, ConsentState.API), List.of(map.get(ConsentKey.AD_STORAGE), map.get(ConsentKey.AD_USER_DATA)));
        // Too short (a code per key after the '1') or unprefixed: empty.
        assertTrue(((Map) ServiceAdapter.fromConsentString(text.substring(0, 4)).payload).isEmpty());
        assertTrue(((Map) ServiceAdapter.fromConsentString("2" + text.substring(1)).payload).isEmpty());
    }

    @Test
    public void logEventPicksSinkAndArgumentForm() {
        // The sinks are fields of the logger's store, so each list shows which calls reached that
        // sink.
        EventLogger logger = new EventLogger();
        ConsentStore store = logger.getStore();
        ServiceAdapter adapter = new ServiceAdapter(logger, 0);
        adapter.logEvent(1, "e", List.of(), false, false);
        adapter.logEvent(2, "e", List.of("a"), true, true);
        adapter.logEvent(2, "e", List.of("a", "b"), false, true);
        adapter.logEvent(3, "e", List.of("a", "b", "c"), false, false);
        adapter.logEvent(4, "e", List.of(1, 2, 3, 4), false, false);
        adapter.logEvent(99, "e", List.of("a"), false, false);
        // Observed routing: channel 1 goes to primary with only the name; channel 2 goes to
        // tcfCounts or initCounts depending on the argument count or first flag, with args before
        // the name; channel 3 goes to apiErrors with the name first; channel 4 goes to secondary
        // with its four ints dropped; and the unknown channel 99 goes to other, arg before the
        // name.
        assertEquals(List.of(List.of("e")), store.primary.logged);
        assertEquals(List.of(List.of("a", "e")), store.tcfCounts.logged);
        assertEquals(List.of(List.of("a", "b", "e")), store.initCounts.logged);
        assertEquals(List.of(List.of("e", "a", "b", "c")), store.apiErrors.logged);
        assertEquals(List.of(List.of("e")), store.secondary.logged);
        assertEquals(List.of(List.of("a", "e")), store.other.logged);
    }

    public static class FontsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String sel, String[] args, String order) {
            // The query answers one row echoing the selection and first argument, or throws
            // RemoteException when that argument is fail.
            if (args[0].equals("fail")) {
                ServiceAdapterTest.<RuntimeException>sneaky(new RemoteException("gone"));
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {"selection", "arg"});
            cursor.addRow(new Object[] {sel, args[0]});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The cast to E is unchecked and erased, so a checked exception escapes a method that does not
     * declare it.
     */
    static <E extends Throwable> void sneaky(Throwable t) throws E {
        throw (E) t;
    }

    @Test
    public void fontQueryAnswersNullWithoutClientOrOnFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/file");
        ServiceAdapter fonts = new ServiceAdapter(activity, uri);
        Cursor cursor = fonts.query(uri, null, new String[] {"name=Roboto"});
        assertTrue(cursor.moveToFirst());
        // The adapter supplies its own selection, query = ?, together with the caller's arguments.
        assertEquals("query = ? name=Roboto", cursor.getString(0) + " " + cursor.getString(1));
        cursor.close();
        // A RemoteException from the provider yields null instead of propagating.
        assertNull(fonts.query(uri, null, new String[] {"fail"}));
        fonts.close();
        // close releases the provider client held as the payload.
        assertTrue(shadowOf((ContentProviderClient) fonts.payload).isReleased());
        ServiceAdapter none = new ServiceAdapter(activity, Uri.parse("content://missing/file"));
        // An authority with no provider gives no client; query then answers null, and close does
        // not throw.
        assertNull(none.query(uri, null, new String[] {"x"}));
        none.close();
    }

    private static TaskResult failed(Exception e) {
        TaskResult result = new TaskResult();
        result.setException(e);
        return result;
    }

    @Test
    public void appSetIdFallsBackOrExplainsFailure() {
        ServiceAdapter resolver = new ServiceAdapter(new ClientHolder(RuntimeEnvironment.getApplication(), 0), 0);
        // Status 43002 is replaced by a successful task with a result, while 43000 and 15 become
        // failed tasks with explanatory messages.
        TaskResult fallback = (TaskResult) resolver.resolveAppSetId(failed(new StatusException(43002)));
        assertTrue(fallback.isSuccessful());
        assertNotNull(fallback.result);
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((TaskResult) resolver.resolveAppSetId(failed(new StatusException(43000)))).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((TaskResult) resolver.resolveAppSetId(failed(new StatusException(15)))).getException().getMessage());
        TaskResult cancelled = failed(new StatusException(17));
        cancelled.cancelled = true;
        // Any other task comes back as the same object: a plain task, a cancelled one even with
        // status 17, one with status 8, and one with a non-status exception.
        for (TaskResult same : new TaskResult[] {new TaskResult(), cancelled, failed(new StatusException(8)),
                failed(new IllegalStateException())}) {
            assertSame(same, resolver.resolveAppSetId(same));
        }
    }

    @Test
    public void contentInfoBuilderFillsPlatformBuilder() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ServiceAdapter builder = new ServiceAdapter(clip, 2);
        Uri link = Uri.parse("https://example.com/");
        Bundle extras = new Bundle();
        builder.setLinkUri(link);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.applyExtras(extras);
        // buildContentInfo returns a wrapper whose impl is an AppHelper holding the platform
        // ContentInfo as its payload; source 2 is the kind passed to the constructor.
        ContentInfo info = (ContentInfo) ((AppHelper) builder.buildContentInfo().impl).payload;
        assertEquals(List.of(clip, 2, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, link, extras),
                List.of(info.getClip(), info.getSource(), info.getFlags(), info.getLinkUri(), info.getExtras()));
    }

    @Test
    public void smallRoles() {
        // windowFocusChanged(true) gives the window focus before focusView runs, and idling the
        // looper runs what focusView posted.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        new ServiceAdapter(field, 0).focusView();
        ShadowLooper.idleMainLooper();
        assertTrue(field.hasFocus());
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        ServiceAdapter set = new ServiceAdapter(0);
        // snapshot is an unmodifiable live view: later additions to the payload show through, and
        // adding to the snapshot throws.
        Set snapshot = set.snapshot();
        ((Set) set.payload).add("x");
        assertTrue(snapshot.contains("x"));
        assertThrows(UnsupportedOperationException.class, () -> snapshot.add("y"));

        CacheStore source = new CacheStore(null);
        // Kind 21 over a CacheStore yields a CacheHandle on the store that CacheStore was built
        // from, while a ResultSink yields a Bridge.
        assertSame(source, ((CacheHandle) new ServiceAdapter(new CacheStore(source), 21).createBridge()).store);
        assertTrue(new ServiceAdapter((ResultSink) () -> null, 0).createBridge() instanceof Bridge);
        SyncState state = new SyncState(new ConsentComponents(activity));
        state.ready = true;
        // Kind 24 clears the sync state's ready flag and accepts a null message.
        new ServiceAdapter(state, 24).resetReady(null);
        assertFalse(state.ready);
    }

    private static InvocationHandler message(String data, int type) {
        // Answers the web message methods by name: no ports, the JSON as data, and a payload with
        // the given type whose string or bytes carry the same JSON.
        return (proxy, m, a) -> switch (m.getName()) {
            case "getPorts" -> new InvocationHandler[0];
            case "getData" -> data;
            case "getMessagePayload" -> (InvocationHandler) (p2, m2, a2) -> switch (m2.getName()) {
                case "getType" -> type;
                case "getAsString" -> data;
                default -> data.getBytes();
            };
            default -> null;
        };
    }

    /**
     * Runs the reply's Callable at once, so reply work happens inside onPostMessage.
     */
    private static final InvocationHandler REPLY = (proxy, m, a) -> ((Callable) a[0]).call();

    private static void post(ServiceAdapter adapter, String method, String id, int type) {
        // A null method posts a bare brace, which is not valid JSON.
        String json = method == null ? "{" : "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"" + id + "\"}}";
        adapter.onPostMessage(null, message(json, type), null, true, REPLY);
    }

    @Test
    public void postedMessagesStartAndFinishSessions() {
        JsSessionService service = new JsSessionService();
        ServiceAdapter listener = new ServiceAdapter(new WebMessageListenerState(service), 0);
        // startSession is posted with the payload flag off and the flag is then turned back on;
        // the session starts either way.
        FeatureFlags.payloadFlag.enabled = false;
        post(listener, "startSession", "s1", 0);
        FeatureFlags.payloadFlag.enabled = true;
        SessionTracker session = service.sessions.get("s1");
        assertNotNull(session);
        // pauseSession leaves the session unfinished, and the malformed message is logged under
        // Ads rather than thrown.
        post(listener, "pauseSession", "s1", 0);
        post(listener, null, "s1", 0);
        // A finishSession whose payload type is 2 has no effect, type 1 throws
        // IllegalStateException, and type 0 finishes the session and removes it from the service.
        post(listener, "finishSession", "s1", 2);
        assertFalse(session.finished);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Error parsing JS message"));
        assertThrows(IllegalStateException.class, () -> post(listener, "finishSession", "s1", 1));
        post(listener, "finishSession", "s1", 0);
        assertTrue(session.finished);
        assertTrue(service.sessions.isEmpty());
    }

    /** The web view boundary calls go through the provider factory it holds. */
    @Test
    public void webViewBoundaryCallsReachTheProviderFactory() {
        android.webkit.WebViewClient client = new android.webkit.WebViewClient();
        // The factory proxy reports its features, returns statics whose every method answers v1,
        // and creates a provider that answers every call with the client.
        InvocationHandler factory = (proxy, m, a) -> switch (m.getName()) {
            case "getSupportedFeatures" -> new String[] {"MULTI_PROFILE"};
            case "getStatics" -> (InvocationHandler) (p2, m2, a2) -> "v1";
            case "createWebView" -> (InvocationHandler) (p2, m2, a2) -> client;
            default -> null;
        };
        ServiceAdapter adapter = new ServiceAdapter(boundary.BoundaryFactory.wrap(
                org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface.class, factory), 0);
        assertArrayEquals(new String[] {"MULTI_PROFILE"}, adapter.getFactoryFeatures());
        assertEquals("v1", adapter.getStatics().getVariationsHeader());
        assertSame(client, adapter.createWebView(new android.webkit.WebView(RuntimeEnvironment.getApplication())).getWebViewClient());
        // getSupportedFeatures gives a fixed list that differs from the factory's, so it is not
        // the factory's answer passed through.
        assertArrayEquals(new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, adapter.getSupportedFeatures());
    }
}
