/*
 * Holds many unrelated adapters in one class, told apart by the integer kind set in each
 * constructor and by the object kept in payload. Each interface method casts payload to the one
 * type it needs, so an instance must only receive calls that match how it was built; anything else
 * fails with a ClassCastException. The roles include a consent-state map that is written to and
 * read back from a compact string, a WebView message listener that starts and finishes JavaScript
 * sessions, a content-provider query wrapper, and verification callbacks for billing and login
 * screens. The static mHelper is shared by all instances and is reset by the Context constructor.
 */
package app.support;

import webkitcompat.FeatureFlags;
import webkitcompat.JsSessionListener;
import webkitcompat.PeerFactory;
import webkitcompat.PeerHandle;

import logging.LogSource;

import core.AppHelper;

import network.VerifyResponse;

import scheduling.RetryDefaults;

import app.dictionary.callbacks.Preconditions;
import app.dictionary.callbacks.SystemDatabase;
import callbacks.BillingHelper;

import utility.EventSink;
import utility.RetryPolicy;

import appset.ClientHolder;
import appset.SetHolder;

import consent.Bridge;
import consent.CacheConfig;
import caching.CacheHandle;
import caching.CacheSpec;
import caching.CacheStore;
import consent.Callback;
import caching.ResultSink;
import consent.SyncState;

import consent.ConsentKey;
import consent.ConsentMapper;
import consent.ConsentState;
import consent.ConsentStore;
import consent.EventLogger;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import verification.VerifyListener;
import verification.VerifyRequest;
import verification.VerifyResult;

import ads.AdsLog;
import ads.JsSessionService;
import ads.SessionTracker;
import ads.WebMessageListenerState;

import billing.BillingUtil;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.Purchase;
import com.dalmedor.a_common.LoginActivity;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import inputcontent.LegacyInputContentHolder;
import views.ViewRunnable;
import messaging.PostedMessage;
import messaging.MessageSink;
import messaging.ReadyListener;
import contentinfo.ContentInfoApi;
import apierrors.StatusException;
import fontprovider.BoundaryListener;
import contentcompat.ContentPayload;
import contentcompat.ResultCallback;
import threading.ThreadFactoryHolder;
import inputcontent.InputContentHolder;
import boundary.BoundaryFactory;
import tasks.TaskListener;
import tasks.TaskResult;
import enums.ChannelKind;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Only createBridge, handleVerifyResult, handleVerifyError and toString branch on kind; every
 * other method relies on payload having the right type.
 */
public class ServiceAdapter implements WebMessageListenerBoundaryInterface, JsSessionListener, BoundaryListener, ResultCallback,
       ActivityResultCallback, VerifyListener, TaskListener, ResultSink, ReadyListener, MessageSink {
    /**
     * Static and volatile, so a write by one thread is visible to readers on other threads; it is
     * shared by every instance.
     */
    public static volatile ServiceAdapter instance;
    /**
     * Overwritten with AppHelper.DEFAULT each time the Context constructor runs.
     */
    public static AppHelper mHelper;
    public final int kind;
    // Backing object; its type depends on kind.
    public Object payload;
    /**
     * Tag 26 gives an empty consent map that setConsent, setConsentFromCode and toString use. Tag
     * 7 gives a RetryPolicy counted in minutes. Every other tag gives an empty HashSet, which
     * snapshot expects.
     */
    public ServiceAdapter(int tag) {
        this.kind = tag;
        switch (tag) {
            case 26:
                this.payload = new EnumMap(ConsentKey.class);
                break;
            case 7:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Preconditions.checkNotNull(timeUnit, "timeUnit");
                this.payload = new RetryPolicy(RetryDefaults.DEFAULT, timeUnit);
                break;
            default:
                this.payload = new HashSet();
                break;
        }
    }

    /**
     * payload stays null until it is assigned through the public field. focusView, query and close
     * check for null; the other methods would throw NullPointerException.
     */
    public ServiceAdapter(int tag, boolean unused) {
        this.kind = tag;
    }

    /**
     * A cached pool. It has no core threads and no upper limit, and idle threads end after 60
     * seconds. The SynchronousQueue holds no tasks, so each submit either reuses an idle thread or
     * starts a new one.
     */
    public ServiceAdapter(ThreadFactoryHolder factoryHolder) {
        this.kind = 14;
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), factoryHolder);
    }

    public ServiceAdapter(Object obj, int tag) {
        this.kind = tag;
        this.payload = obj;
    }

    /**
     * Opens and migrates the database in that order. An IOException or SQLException is only logged
     * at debug level, so construction still succeeds when the database could not be prepared.
     */
    public ServiceAdapter(Context context) {
        this.kind = 17;
        mHelper = AppHelper.DEFAULT;
        SystemDatabase systemDatabase = new SystemDatabase(context);
        this.payload = systemDatabase;
        try {
            systemDatabase.open();
            systemDatabase.migrate();
        } catch (IOException | SQLException e) {
            Log.d("SystemDBAdapter", e.toString());
        }
    }

    public ServiceAdapter(Context context, Uri uri) {
        this.kind = 5;
        // An unstable client does not tie this process to the provider's lifetime. The call
        // returns null when no provider matches the uri, which is why query and close check for
        // null. close must be called to release the client.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ServiceAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        int sdkInt = Build.VERSION.SDK_INT;
        this.kind = 18;
        // From API 25 the payload is an InputContentHolder; older releases get a LegacyInputContentHolder instead.
        if (sdkInt >= 25) {
            this.payload = new InputContentHolder(new InputContentInfo(uri, clipDescription, uri2));
            return;
        }
        this.payload = new LegacyInputContentHolder(uri, clipDescription, uri2, 7);
    }

    public ServiceAdapter(ClipData clipData, int i) {
        this.kind = 8;
        // The flags argument is passed through unchanged together with the clip data.
        this.payload = ContentInfoApi.fromClipData(clipData, i);
    }

    public ServiceAdapter(BillingHelper verifyReporter, Purchase purchase) {
        this.kind = 15;
        // The purchase argument is not kept. Only the reporter is stored, for the kind 15 branches
        // of the verify callbacks.
        this.payload = verifyReporter;
    }

    public ServiceAdapter(EditText editText) {
        this.kind = 25;
        // Throws before any holder is made, so a null editText never reaches SetHolder.
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.payload = new SetHolder(editText);
    }

    public ServiceAdapter(EnumMap originalEnumMap) {
        this.kind = 26;
        // Copies into a fresh map, so later changes to originalEnumMap do not affect this
        // instance.
        EnumMap<ConsentKey, ConsentState> newEnumMap = new EnumMap<>(ConsentKey.class);
        this.payload = newEnumMap;
        newEnumMap.putAll(originalEnumMap);
    }

    // Parses the form written by toString(): a leading '1', then one state code per key.
    public static ServiceAdapter fromConsentString(String value) {
        EnumMap<ConsentKey, ConsentState> map = new EnumMap<>(ConsentKey.class);
        // Input without the leading '1', or no longer than the key count, yields an empty map
        // instead.
        if (value.length() > ConsentKey.values().length && value.charAt(0) == '1') {
            ConsentKey[] keys = ConsentKey.values();
            int position = 1;
            // Keys are read in enum order, each from the next character. With two keys and input
            // "1ab", the first key gets the state whose code is 'a' and the second key gets the
            // one whose code is 'b'.
            for (ConsentKey key : keys) {
                int next = position + 1;
                char code = value.charAt(position);
                ConsentState[] states = ConsentState.values();
                int count = states.length;
                int index = 0;
                ConsentState state;
                // A linear search over all states. A character that matches no state's code falls
                // back to UNSET instead of failing.
                while (true) {
                    if (index >= count) {
                        state = ConsentState.UNSET;
                        break;
                    }
                    state = states[index];
                    if (state.code == code) {
                        break;
                    }
                    index++;
                }
                map.put(key, state);
                position = next;
            }
            return new ServiceAdapter(map);
        }
        // Falls back to the tag 26 constructor's empty map, which toString then writes as '1'
        // followed by the UNSET code for every key.
        return new ServiceAdapter(26);
    }

    /**
     * payload must be a View. If it is a text editor, or in edit mode, it takes focus itself;
     * otherwise the view that currently holds focus in its window is used. If nothing holds focus,
     * the window's content root is used instead.
     */
    public void focusView() {
        View editText = (View) this.payload;
        if (editText == null) {
            return;
        }
        View view;
        if (editText.isInEditMode() || editText.onCheckIsTextEditor()) {
            editText.requestFocus();
            view = editText;
        } else {
            view = editText.getRootView().findFocus();
        }
        if (view == null) {
            view = editText.getRootView().findViewById(android.R.id.content);
        }
        // The runnable is posted only while the chosen view's window has focus; otherwise nothing
        // happens.
        if (view != null && view.hasWindowFocus()) {
            view.post(new ViewRunnable(view, 4));
        }
    }

    @Override
    public Object resolveAppSetId(TaskResult taskResult) {
        TaskResult taskResult2;
        ClientHolder clientHolder = (ClientHolder) this.payload;
        // Only a result that is neither successful nor cancelled and that failed with a
        // StatusException is changed; all others are returned unchanged.
        if (!taskResult.isSuccessful() && !taskResult.cancelled) {
            Exception exception = taskResult.getException();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException) exception).status.code;
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        Exception modernException = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        taskResult2 = new TaskResult();
                        taskResult2.setException(modernException);
                        return taskResult2;
                    } else if (statusCode == 15) {
                        Exception modernException2 = new Exception("The operation to get app set ID timed out. Please try again later.");
                        taskResult2 = new TaskResult();
                        taskResult2.setException(modernException2);
                        return taskResult2;
                    }
                } else {
                    return clientHolder.client.getAppSetIdInfo();
                }
            }
        }
        return taskResult;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.payload;
        Intent intent = result.getData();
        int responseCode = BillingUtil.getBillingResultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.resultReceiver;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            BillingUtil.logWarn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Two table lookups turn tcData into a sink selector. Selector 2 picks a counts sink and 3
     * picks an errors sink. For both, isBanner takes precedence over isProfile, and when both are
     * false the API sink is used. Selectors 1 and 4 pick the primary and secondary sinks, and any
     * other value picks other.
     */
    public void logEvent(int tcData, String event, List args, boolean isBanner, boolean isProfile) {
        int index = ChannelKind.indexOf(tcData);
        int idx = ConsentMapper.table[index];
        LogSource eventLogger = (EventLogger) this.payload;
        EventSink eventSink;
        switch (idx) {
            case 1:
                eventSink = eventLogger.getStore().primary;
                break;
            case 2:
                ConsentStore consentStore = eventLogger.getStore();
                eventSink = isBanner ? consentStore.tcfCounts : isProfile ? consentStore.initCounts : consentStore.apiCounts;
                break;
            case 3:
                ConsentStore consentStore2 = eventLogger.getStore();
                eventSink = isBanner ? consentStore2.tcfErrors : isProfile ? consentStore2.initErrors : consentStore2.apiErrors;
                break;
            case 4:
                eventSink = eventLogger.getStore().secondary;
                break;
            default:
                eventSink = eventLogger.getStore().other;
                break;
        }
        // The argument count chooses the log method. For three arguments the event comes first;
        // for one or two it comes last. An empty list, or one with more than three entries, logs
        // only the event.
        switch (args.size()) {
            case 1:
                eventSink.logTwo(args.get(0), event);
                return;
            case 2:
                eventSink.logThree(args.get(0), args.get(1), event);
                return;
            case 3:
                eventSink.logFour(event, args.get(0), args.get(1), args.get(2));
                return;
            default:
                eventSink.logOne(event);
                return;
        }
    }

    public void setConsent(ConsentKey key, ConsentState state) {
        ((EnumMap) this.payload).put(key, state);
    }

    /**
     * The code maps to a state: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, and 30
     * gives INITIALIZATION. Any other code, such as 10, stores UNSET rather than being rejected.
     */
    public void setConsentFromCode(ConsentKey key, int code) {
        ConsentState state = ConsentState.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    state = ConsentState.MANIFEST;
                } else if (code == 0) {
                    state = ConsentState.API;
                } else if (code == 30) {
                    state = ConsentState.INITIALIZATION;
                }
            } else {
                state = ConsentState.API;
            }
        } else {
            state = ConsentState.TCF;
        }
        ((EnumMap) this.payload).put(key, state);
    }

    @Override
    public Object createBridge() {
        switch (this.kind) {
            case 21:
                return new CacheHandle((CacheStore) ((CacheStore) this.payload).source);
            default:
                CacheSpec spec = CacheConfig.defaultSpec;
                Preconditions.checkNotNull(spec, "spec");
                return new Bridge((ResultSink) this.payload, spec);
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // The factory returns a raw object, and BoundaryFactory turns it into a typed proxy for
        // the interface named in the first argument.
        return (WebViewProviderBoundaryInterface) BoundaryFactory.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).createWebView(webview));
    }

    @Override
    public String[] getFactoryFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.payload).getSupportedFeatures();
    }

    @Override
    public ContentPayload buildContentInfo() {
        return new ContentPayload(new AppHelper(((ContentInfo.Builder) this.payload).build()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // Returns null both when there is no provider client and when the remote call fails. A
        // caller cannot tell the two cases apart.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed as "query = ?", so selectionArgs must supply exactly one
            // value to bind to it.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public Set snapshot() {
        // Collections.unmodifiableSet returns a read-only view, not a copy, so later changes to
        // the backing set show through it. The lock covers only the creation of the view.
        HashSet src = (HashSet) this.payload;
        synchronized (src) {
            return Collections.unmodifiableSet(src);
        }
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler wrappedMessage, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        PostedMessage message;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryFactory.wrap(WebMessageBoundaryInterface.class, wrappedMessage);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        AppHelper[] messagePorts = new AppHelper[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler = ports[i];
            WebMessagePortBoundaryInterface webMessagePortBoundaryInterface = (WebMessagePortBoundaryInterface) BoundaryFactory.wrap(WebMessagePortBoundaryInterface.class, invocationHandler);
            AppHelper port = new AppHelper(2, false);
            port.portBoundary = webMessagePortBoundaryInterface;
            messagePorts[i] = port;
        }
        if (FeatureFlags.payloadFlag.isEnabled()) {
            WebMessagePayloadBoundaryInterface messagePayload = (WebMessagePayloadBoundaryInterface) BoundaryFactory.wrap(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = messagePayload.getType();
            if (type == 0) {
                String str = messagePayload.getAsString();
                message = new PostedMessage(str);
            } else if (type != 1) {
                message = null;
            } else {
                byte[] br = messagePayload.getAsArrayBuffer();
                message = new PostedMessage(br);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            message = new PostedMessage(data);
        }
        if (message == null) {
            return;
        }
        JsReplyProxyBoundaryInterface replyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryFactory.wrap(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
        // Fetches or creates the peer attached to this reply proxy, using a factory built around
        // the proxy.
        PeerHandle peerHandle = (PeerHandle) replyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(replyProxyBoundaryInterface, 0));
        WebMessageListenerState adSession = (WebMessageListenerState) this.payload;
        int dataType = message.type;
        // Only string messages are accepted, so a byte-array message reaching this point throws
        // IllegalStateException.
        if (dataType != 0) {
            String error = new StringBuilder("Wrong data accessor type detected. ")
                    .append(dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String").append(" expected, but got ")
                    .append("String").toString();
            throw new IllegalStateException(error);
        }
        String text = message.text;
        try {
            // The text must be a JSON object with a "method" string and a "data" object containing
            // "adSessionId". A missing key or malformed text ends up in the JSONException handler
            // and is logged, not thrown.
            JSONObject object = new JSONObject(text);
            String method = object.getString("method");
            String adSessionId = object.getJSONObject("data").getString("adSessionId");
            boolean isStart = method.equals("startSession");
            JsSessionService sessionService = adSession.sessionService;
            if (!isStart) {
                // Methods other than startSession and finishSession are ignored.
                if (!method.equals("finishSession")) {
                    return;
                }
                SessionTracker tracker = sessionService.sessions.get(adSessionId);
                // Finishing an unknown session id does nothing. A known session is finished first
                // and then removed, so it cannot be finished twice.
                if (tracker != null) {
                    tracker.finish();
                    sessionService.sessions.remove(adSessionId);
                }
                return;
            }
            JsSessionService.startSession(sessionService, adSessionId);
        } catch (JSONException e) {
            AdsLog.error("Error parsing JS message in JavaScriptSessionService.", e);
        }
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryFactory.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // A fixed list that does not depend on payload.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void handleVerifyResult(VerifyRequest request, VerifyResult result) {
        switch (this.kind) {
            case 15: {
                VerifyResponse response = result.response;
                if (response.isSuccess()) {
                    Object data = result.data;
                    if (data != null) {
                        // The server's reply holds the recorded subscription; the screen shows it.
                        ((BillingHelper) this.payload).recordSubscription(((com.google.gson.JsonObject) data).get("subscriptionItem").getAsInt());
                    }
                } else {
                    // The server's detail is wrapped in parentheses before being logged under
                    // "serverVerify".
                    String detail = "(" + response.detail + ")";
                    ((BillingHelper) this.payload).logFailure("serverVerify", detail);
                }
                return;
            }
            default: {
                LoginActivity loginActivity = (LoginActivity) this.payload;
                loginActivity.setLoading(false);
                VerifyResponse response = result.response;
                if (response.isSuccess()) {
                    Object data = result.data;
                    if (data != null) {
                        // Stores the reply's token, email and subscription item, then closes the screen.
                        com.google.gson.JsonObject body = (com.google.gson.JsonObject) data;
                        loginActivity.getSharedPreferences("INFO_STORE", 0).edit()
                                .putString("TOKEN", body.get("token").getAsString())
                                .putString("EMAIL", body.get("email").getAsString())
                                .putInt("SUBSCRIPTION_ITEM", body.get("subscriptionItem").getAsInt()).apply();
                        loginActivity.finish();
                    }
                } else {
                    // On failure, a long toast shows the server's detail.
                    Toast.makeText(loginActivity, "로그인 실패 (" + response.detail + ")", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void handleVerifyError(VerifyRequest request, Throwable cause) {
        switch (this.kind) {
            case 15:
                BillingHelper verifyReporter = (BillingHelper) this.payload;
                verifyReporter.logFailure("serverVerify", "(" + cause.getMessage() + ")");
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) this.payload;
                loginActivity.setLoading(false);
                Toast.makeText(loginActivity, "네트워크 오류: " + cause.getMessage(), Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public void applyExtras(Bundle bundle) {
        // Sets extras on the ContentInfo.Builder held in payload. setLinkUri and setFlags below
        // work the same way, and all three must come before buildContentInfo.
        ContentInfoApi.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    @Override
    public void setCallback(Callback callback) {
        ((AtomicReference) this.payload).set(callback);
    }

    @Override
    public void resetReady(PostedMessage message) {
        // Clears the ready flag while holding the state's own lock, so any code that synchronizes
        // on the same lock sees the change.
        SyncState syncState = (SyncState) this.payload;
        synchronized (syncState.lock) {
            syncState.ready = false;
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void setFlags(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.payload, i);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                StringBuilder builder = new StringBuilder("1");
                for (ConsentKey key : ConsentKey.values()) {
                    ConsentState state = (ConsentState) ((EnumMap) this.payload).get(key);
                    if (state == null) {
                        state = ConsentState.UNSET;
                    }
                    builder.append(state.code);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
