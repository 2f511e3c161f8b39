/*
 * Holds static helpers and instance hooks that do not depend on each other. The helpers do
 * null-safe equality, suppressed-exception attachment, HTTP status-line parsing and tag-prefixed
 * logging. They also build a shared Retrofit client, probe tracing, find a metadata table in a
 * mapped buffer, and map ad request data to type codes. Two pieces of state are shared: the
 * reflective Trace lookup, cached in static fields by isTraceEnabled, and the Retrofit instance,
 * built once by getInstance. On the instance side, the class implements HelperHooks and declares
 * abstract compare-and-set and view hooks for subclasses. Its enqueue works only when the instance
 * is a WorkManagerImpl.
 */
package app.dictionary.callbacks;

import hooks.HelperHooks;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import ads.AdLoadParams;
import ads.AdRequestParcel;
import ads.AdsClient;
import ads.AdsExecutors;
import ads.AdsFlag;
import ads.ContentUrl;
import ads.EventLoggingJob;
import ads.EventReporter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.List;

import flatbuffer.MetadataList;

import futures.GuavaFuture;
import futures.GuavaListener;
import futures.GuavaWaiter;
import futures.TrustedGuavaFuture;
import futures.WorkFuture;
import futures.WorkListener;
import futures.WorkWaiter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import platform.ReflectSdkVersion;
import platform.ReflectThrowable;

import playservices.ApiClient;
import playservices.ClientSettings;
import playservices.ConnectionCallbacks;
import playservices.OnConnectionFailedListener;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import work.EnqueueRunnable;
import work.Logger;
import work.WorkContinuation;
import work.WorkManagerImpl;
import work.WorkRequest;

public abstract class BaseHelper implements HelperHooks {

    /**
     * Cached reflective handle to Trace.isTagEnabled, used with traceTagApp. Once it is non-null,
     * isTraceEnabled skips Trace.isEnabled and goes straight to this method.
     */
    public static Method isTagEnabledMethod;

    /**
     * Value of Trace.TRACE_TAG_APP read by reflection and passed to isTagEnabledMethod on every
     * reflective check.
     */
    public static long traceTagApp;

    /**
     * Set once by getInstance. It is volatile so the double-checked lock hands other threads a
     * fully built Retrofit.
     */
    public static volatile Retrofit sharedInstance = null;

    /**
     * Two nulls are equal, null against non-null is false, and otherwise a.equals(b) decides.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
    /**
     * Skips the case where receiver and exception are the same object, which
     * Throwable.addSuppressed rejects. When the SDK version is null, the direct call is used.
     */
    public static void addSuppressed(Throwable receiver, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (receiver != exception) {
                Integer sdkVersion = ReflectSdkVersion.sdkVersion;
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    // Older platforms only offer addSuppressed through reflection.
                    Method addSuppressedMethod = ReflectThrowable.addSuppressed;
                    // If the reflective lookup found no method, the exception is dropped without
                    // being attached.
                    if (addSuppressedMethod != null) {
                        addSuppressedMethod.invoke(receiver, exception);
                    }
                } else {
                    receiver.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. It throws the caught throwable unwrapped, so an
            // InvocationTargetException from the reflective call or an Intrinsics null failure
            // surfaces as is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks only the upper bound of an exclusive end index. For example, toIndex 5 with size 5
     * passes and 6 throws; negative values pass this check.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
    /**
     * Every deviation from the expected shape throws ProtocolException. For example, HTTP/1.1 200
     * OK gives HTTP_1_1, the code 200 from indices 9 to 12, a space at 12 and the message OK from
     * 13. ICY 200 OK is read as HTTP_1_0 with the code at indices 4 to 7.
     */
    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Protocol protocol;
        int statusCode;
        int codeStart;

        Intrinsics.checkNotNullParameter(statusLine, "statusLine");

        if (StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            codeStart = 9;
            // Index 8 must be the space after the version, so a bare HTTP/1.1 of 8 characters is
            // rejected.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Only the minor-version digit at index 7 is examined: 0 and 1 are accepted, and
            // anything else, such as HTTP/1.2, throws.
            int indexOfLastDigit = statusLine.charAt(7) - '0';
            if (indexOfLastDigit == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (indexOfLastDigit == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        } else if (StringsKt.startsWith(statusLine, "ICY ", false)) {
            protocol = Protocol.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        int codeEnd = codeStart + 3;

        // A line that stops before three code characters, such as ICY 20, is rejected here.
        if (statusLine.length() < codeEnd) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        try {
            String substring = statusLine.substring(codeStart, codeEnd);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            // Code text that is not an integer, such as 2x0, raises NumberFormatException, which
            // becomes the same ProtocolException.
            statusCode = Integer.parseInt(substring);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        String statusMessage;
        // A line ending right after the code gets an empty message. Otherwise a space must follow
        // the code, and the message starts at codeStart + 4, which is codeEnd + 1.
        if (statusLine.length() > codeEnd) {
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            statusMessage = statusLine.substring(codeStart + 4);

            Intrinsics.checkNotNullExpressionValue(statusMessage, "this as java.lang.String).substring(startIndex)");
        } else {
            statusMessage = "";
        }
        return new StatusLine(protocol, statusCode, statusMessage);
    }
    /**
     * Below API 26 the prefixed tag is cut to 23 characters, the limit Log places on tags there.
     * That leaves 14 characters of the caller's tag. For example, Uploader becomes
     * TRuntime.Uploader (17 characters) unchanged, while a 20-character tag keeps only its first
     * 14.
     */
    public static String buildLogTag(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            tag = "TRuntime.".concat(tag);
            if (tag.length() > 23) {
                tag = tag.substring(0, 23);
            }
        } else {
            tag = "TRuntime.".concat(tag);
        }

        return tag;
    }
    public static void logError(String tag, String errorMsg, Exception e) {
        tag = buildLogTag(tag);
        // 6 is Log.ERROR; nothing is written unless that level is loggable for the prefixed tag.
        if (Log.isLoggable(tag, 6)) {
            Log.e(tag, errorMsg, e);
        }
    }

    public static void logDebug(Object caller, String tag, String message) {
        tag = buildLogTag(tag);
        // 3 is Log.DEBUG. The message is a format string whose placeholders receive caller as the
        // only argument.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format(message, caller));
        }
    }

    /**
     * The first call builds the client inside the class lock; every later call returns that same
     * object. The base URL property is read only during that first build, so later changes to it
     * have no effect.
     */
    public static Retrofit getInstance() {
        if (sharedInstance == null) {
            synchronized (BaseHelper.class) {
                if (sharedInstance == null) {
                    final OkHttpClient okHttpClient = new OkHttpClient();

                    Retrofit.Builder builder = new Retrofit.Builder();

                    // The account server's base URL is a setting: the system property account.baseUrl,
                    // this machine by default.
                    builder.baseUrl(System.getProperty("account.baseUrl", "http://127.0.0.1:8765/"));

                    Gson converterSource = new Gson();

                    GsonConverterFactory converterFactory = GsonConverterFactory.create(converterSource);

                    builder.addConverterFactory(converterFactory);

                    builder.client(okHttpClient);

                    // Callbacks run on the main thread, as the screens they update need; Retrofit
                    // picks that thread by itself only on a device.
                    builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

                    sharedInstance = builder.build();
                }
            }
        }

        return sharedInstance;
    }
    /**
     * The first try uses Trace.isEnabled. On platforms that lack that method, the call throws a
     * linkage error, and the code falls through to a reflective Trace.isTagEnabled(TRACE_TAG_APP).
     */
    public static boolean isTraceEnabled() {
        boolean isEnabled = false;
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
            // Fall back to the reflective check below.
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp =
                        Trace.class.getField("TRACE_TAG_APP").getLong(null);

                isTagEnabledMethod =
                        Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            isEnabled = (boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception exception) {
            // Exceptions thrown inside isTagEnabled itself are unwrapped. A RuntimeException cause
            // is rethrown as is; any other cause is wrapped in a new RuntimeException.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
            // Lookup failures, such as a missing field or method, are only logged and give false.
            // isTagEnabledMethod stays null, so the next call tries the lookup again.
            Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
        }
        return isEnabled;
    }
    /**
     * Works on a duplicate, so bb's own position and byte order stay untouched while the returned
     * MetadataList shares its content. The directory is read big-endian starting at bb's current
     * position.
     */
    public static MetadataList readMetadataBox(MappedByteBuffer bb) throws IOException {
        long currentMinfStartPos;
        ByteBuffer rdb = bb.duplicate();
        rdb.order(ByteOrder.BIG_ENDIAN);
        rdb.position(rdb.position() + 4);
        // The count is read unsigned: 0xFFFF gives 65535, which is over the cap of 100 and throws.
        int metadataBoxCount = rdb.getShort() & 65535;
        if (metadataBoxCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        rdb.position(rdb.position() + 6);
        int boxIndex = 0;
        // Each directory record is 16 bytes: a type id, 4 skipped bytes, an unsigned 32-bit offset
        // and 4 more skipped bytes. A value of -1 records that no record matched.
        while (true) {
            if (boxIndex >= metadataBoxCount) {
                currentMinfStartPos = -1;
                break;
            }
            int metadataBoxTypeId = rdb.getInt();
            rdb.position(rdb.position() + 4);
            long metadataBoxOffset = rdb.getInt() & 4294967295L;
            rdb.position(rdb.position() + 4);
            // 'meta' table tag
            if (1835365473 == metadataBoxTypeId) {
                currentMinfStartPos = metadataBoxOffset;
                break;
            }
            boxIndex++;
        }
        if (currentMinfStartPos != -1) {
            // The matched offset counts from the start of the duplicate, so the jump is computed
            // relative to the current position.
            int skipDistance = (int) (currentMinfStartPos - ((long) rdb.position()));
            rdb.position(rdb.position() + skipDistance);
            rdb.position(rdb.position() + 12);
            // Each sub-record is 12 bytes: a type id, an unsigned offset measured from the matched
            // table's start, and an ignored int.
            long subBoxCount = (long) (rdb.getInt() & 4294967295L);
            int subBoxIndex = 0;
            while (subBoxIndex < subBoxCount) {
                int subBoxTypeId = rdb.getInt();
                long subBoxOffset = ((long) rdb.getInt() & 4294967295L);
                rdb.getInt();
                // 'Emji' or 'emji' group tag
                if (1164798569 != subBoxTypeId && 1701669481 != subBoxTypeId) {
                    subBoxIndex++;
                    continue;
                }
                rdb.position((int) (subBoxOffset + currentMinfStartPos));
                MetadataList rciHolder = new MetadataList();
                // The nested payload is little-endian, laid out as a flatbuffer table. The int at
                // its start is the offset to the root table, and the int at the table is the
                // distance back to its vtable. For example, with position 1000, rciHead 12 and 8
                // stored at 1012, tablePosition is 1012 and vtableStart is 1004.
                rdb.order(ByteOrder.LITTLE_ENDIAN);
                int rciHead = rdb.getInt(rdb.position());
                rciHolder.buffer = rdb;
                rciHolder.tablePosition = rdb.position() + rciHead;
                rciHolder.vtableStart = rciHolder.tablePosition - rdb.getInt(rciHolder.tablePosition);
                rciHolder.vtableSize = rciHolder.buffer.getShort(rciHolder.vtableStart);
                return rciHolder;
            }
        }
        // Reached when no directory record matched, or when no sub-record had one of the two
        // accepted type ids.
        throw new IOException("Cannot read metadata.");
    }
    /**
     * For example, requester_type_3 gives 3, and null or empty gives unspecified. Any other
     * string, including requester_type values above 8, comes back unchanged.
     */
    public static String normalizeRequesterType(String adRequesterType) {
        if (TextUtils.isEmpty(adRequesterType)) {
            return "unspecified";
        }
        switch (adRequesterType) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return adRequesterType;
        }
    }

    /**
     * Gives unspecified only when the request or its extras is null. With extras present, it
     * returns getString's value, which is null if query_info_type is absent.
     */
    public static String getQueryInfoType(AdRequestParcel request) {
        String queryInfoType = "unspecified";
        if (request != null) {
            BaseBundle extras = request.extras;
            if (extras != null) {
                queryInfoType = extras.getString("query_info_type");
            }
        }
        return queryInfoType;
    }
    public static void logEvent(EventReporter reporter, String origin, Pair... params) {
        // Does nothing unless the flag AdsFlag.eventLogging is true; otherwise the event is queued
        // through AdsExecutors.background instead of being handled inline.
        if (!((Boolean) AdsClient.instance.flags.get(AdsFlag.eventLogging)).booleanValue()) {
            return;
        }
        AdsExecutors.background.execute(new EventLoggingJob(reporter, origin, params, 26, false));
    }

    /**
     * Reads query_info_type from the nested adapter bundle when present, otherwise from the bundle
     * itself. requester_type_0 maps to 1, and requester_type_N for N from 1 to 8 maps to N + 2, so
     * requester_type_4 gives 6. Missing, empty or unrecognised values all give 2.
     */
    public static int getRequesterTypeCode(Bundle bundle) {
        Bundle adMobAdapterBundle = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        if (adMobAdapterBundle == null) {
            adMobAdapterBundle = bundle;
        }
        String adRequesterType = adMobAdapterBundle.getString("query_info_type");
        if (TextUtils.isEmpty(adRequesterType)) {
            return 2;
        }
        switch (adRequesterType) {
            case "requester_type_0":
                return 1;
            case "requester_type_1":
                return 3;
            case "requester_type_2":
                return 4;
            case "requester_type_3":
                return 5;
            case "requester_type_4":
                return 6;
            case "requester_type_5":
                return 7;
            case "requester_type_6":
                return 8;
            case "requester_type_7":
                return 9;
            case "requester_type_8":
                return 10;
            default:
                return 2;
        }
    }

    /**
     * Returns 2 when baseAd.isReload is set, checked first. Otherwise it returns 1 with neither
     * contentUrl nor publisherProvidedId, 3 with only contentUrl, 4 with only publisherProvidedId
     * and 5 with both.
     */
    public static int getAdRequestType(AdLoadParams baseAd) {
        if (baseAd.isReload) {
            return 2;
        }
        // request is dereferenced without a null check, so it must be set whenever isReload is
        // false.
        AdRequestParcel adRequest = baseAd.request;
        ContentUrl contentUrl = adRequest.contentUrl;
        String publisherProvidedId = adRequest.publisherProvidedId;
        if (contentUrl == null && publisherProvidedId == null) {
            return 1;
        } else if (contentUrl != null && publisherProvidedId != null) {
            return 5;
        } else if (contentUrl != null) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Required by HelperHooks; both are no-ops here.
     */
    @Override
    public void b() {}

    @Override
    public void c() {}

    /**
     * Delegates to buildClient. With the base version of buildClient, this always ends in
     * UnsupportedOperationException, so subclasses are expected to override buildClient.
     */
    public ApiClient createClient(Context context, Looper looper, ClientSettings clientSettings, Object clientOptions,
                             ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        return buildClient(context, looper, clientSettings, clientOptions, connectedListener, connectionFailedListener);
    }

    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object clientOptions,
                            ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Works only on a WorkManagerImpl instance, since any other subclass fails the cast. When
     * continuation.enqueued is set, nothing is scheduled and the ids in continuation.ids are only logged.
     */
    public void enqueue(WorkRequest workRequest) {
        List requests = Collections.singletonList(workRequest);
        WorkManagerImpl workManager = (WorkManagerImpl) this;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuation continuation = new WorkContinuation(workManager, requests);
        if (!continuation.enqueued) {
            // The runnable goes to the manager's background executor, so enqueue returns before
            // the work is actually scheduled.
            EnqueueRunnable enqueueRunnable = new EnqueueRunnable(continuation);
            workManager.taskExecutor.executeOnBackgroundThread(enqueueRunnable);
        } else {
            Logger logger = Logger.get();
            String message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")";
            Throwable[] causes = new Throwable[0];
            logger.info(WorkContinuation.TAG, message, causes);
        }
    }

    /**
     * Abstract hooks for subclasses, and nothing in this class calls them. The atomicity of the
     * cas and compareAndSet methods, and the meaning of their boolean results, rest entirely with
     * each subclass.
     */
    public abstract GuavaWaiter clearWaiters(TrustedGuavaFuture future);

    public abstract void putNext(GuavaWaiter waiter,
            GuavaWaiter next);

    public abstract void putThread(GuavaWaiter waiter, Thread thread);

    public abstract boolean casListeners(GuavaFuture future,
            GuavaListener expect, GuavaListener update);

    public abstract boolean casValue(GuavaFuture future, Object expect, Object update);

    public abstract boolean casWaiters(GuavaFuture future,
            GuavaWaiter expect, GuavaWaiter update);

    public abstract boolean compareAndSetListeners(WorkFuture future, WorkListener expect, WorkListener update);

    public abstract boolean compareAndSetValue(WorkFuture future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(WorkFuture future, WorkWaiter expect, WorkWaiter update);

    /**
     * View measurement and animation hooks, likewise only declared here and left to subclasses.
     */
    public abstract int getSize(View view, ViewGroup.MarginLayoutParams params);

    public abstract int getDirection();

    public abstract ViewPropertyAnimator createTranslationAnimator(View view, int translation);

    public abstract void setNextWaiter(WorkWaiter waiter, WorkWaiter next);

    public abstract void setWaiterThread(WorkWaiter waiter, Thread thread);

    public abstract GuavaListener clearListeners(TrustedGuavaFuture future);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
