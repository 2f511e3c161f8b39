/*
 * Tests BaseHelper's static helpers and a work manager in two suites. Plain runs on the JVM and
 * covers status-line parsing, reading the emoji metadata entry from a hand-built font file, and
 * small utilities. OnAndroid runs under Robolectric and covers Bundle-based ad types, event
 * logging, log tags, trace checks and enqueueing. The only shared state is BaseHelper's static
 * trace method, which the trace test clears in a finally block.
 */
package app.dictionary.callbacks;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import ads.AdLoadParams;
import ads.AdRequestParcel;
import ads.AdsExecutors;
import ads.ContentUrl;
import ads.EventReporter;

import flatbuffer.MetadataList;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import work.WorkContinuation;
import work.WorkManagerImpl;
import work.WorkRequest;

/**
 * Enclosed runs each public static nested class as its own suite with its own runner, so only
 * OnAndroid needs Robolectric.
 */
@RunWith(Enclosed.class)
public class BaseHelperTest {

    public static class Plain {
        @Test
        public void parsesHttpAndIcyStatusLines() throws Exception {
            // A missing reason phrase yields an empty message rather than null, and an ICY line is
            // read as HTTP/1.0.
            assertLine("HTTP/1.1 404 Not Found", Protocol.HTTP_1_1, 404, "Not Found");
            assertLine("HTTP/1.0 200", Protocol.HTTP_1_0, 200, "");
            assertLine("ICY 200", Protocol.HTTP_1_0, 200, "");
        }

        private static void assertLine(String text, Protocol protocol, int code, String message) throws Exception {
            StatusLine line = BaseHelper.parseStatusLine(text);
            assertEquals(protocol, line.protocol);
            assertEquals(code, line.code);
            assertEquals(message, line.message);
        }

        @Test
        public void rejectsEachMalformedStatusLine() {
            // In order, the bad lines have: no code, a dash instead of a space, an unknown minor
            // version, an unknown protocol, a two-digit code, a non-digit in the code, and a
            // fourth code digit where a space or the end must follow.
            for (String bad : new String[] {"HTTP/1.1", "HTTP/1.1-200 OK", "HTTP/1.2 200 OK", "SPDY 200",
                    "ICY 20", "HTTP/1.1 2x0 OK", "HTTP/1.1 2000"}) {
                // The line itself is the assertion message, so a failure names the input that was
                // wrongly accepted.
                assertThrows(bad, ProtocolException.class, () -> BaseHelper.parseStatusLine(bad));
            }
            // null is not turned into ProtocolException; it surfaces as NullPointerException.
            assertThrows(NullPointerException.class, () -> BaseHelper.parseStatusLine(null));
        }

        @Test
        public void readsEmojiEntryOfMetaTable() throws IOException {
            MappedByteBuffer font = font(2, "meta", "emji");
            MetadataList box = BaseHelper.readMetadataBox(font);
            assertEquals(92, box.tablePosition);
            assertEquals(88, box.vtableStart);
            assertEquals(6, box.vtableSize);
            // The box buffer is little-endian, as flatbuffers are, while the font headers are read
            // big-endian.
            assertEquals(ByteOrder.LITTLE_ENDIAN, box.buffer.order());
            // The reader leaves the caller's buffer position where it was.
            assertEquals(0, font.position());
        }

        @Test
        public void missingMetaOrEmojiOrTooManyTablesFail() {
            // Each case fails with IOException: no meta record, a meta table without an emji
            // entry, and a table count of 101 even though only two records exist.
            assertThrows(IOException.class, () -> BaseHelper.readMetadataBox(font(2, "name", "emji")));
            assertThrows(IOException.class, () -> BaseHelper.readMetadataBox(font(2, "meta", "abcd")));
            assertThrows(IOException.class, () -> BaseHelper.readMetadataBox(font(101, "meta", "emji")));
        }

        @Test
        public void equalsSafeAddSuppressedAndCheckToIndex() {
            assertTrue(BaseHelper.equalsSafe(null, null));
            assertFalse(BaseHelper.equalsSafe(null, "a"));
            Exception main = new Exception(), other = new Exception();
            BaseHelper.addSuppressed(main, other);
            // Suppressing an exception into itself is skipped, where Throwable.addSuppressed alone
            // would throw IllegalArgumentException; so only other is recorded.
            BaseHelper.addSuppressed(main, main);
            assertArrayEquals(new Throwable[] {other}, main.getSuppressed());
            // A null suppressed exception is not skipped and still throws.
            assertThrows(NullPointerException.class, () -> BaseHelper.addSuppressed(main, null));
            // A toIndex equal to size passes, as an exclusive end index may.
            BaseHelper.checkToIndex(3, 3);
            assertEquals("toIndex (4) is greater than size (3).", assertThrows(
                    IndexOutOfBoundsException.class, () -> BaseHelper.checkToIndex(4, 3)).getMessage());
        }

        @Test
        public void createClientIsUnsupported() {
            // Runnable::run makes the manager execute work inline on the test thread.
            assertThrows(UnsupportedOperationException.class,
                    () -> new WorkManagerImpl(Runnable::run).createClient(null, null, null, null, null, null));
        }

        // Two table records; at 44 a meta table whose second entry (entryTag) points at a flatbuffer.
        private static MappedByteBuffer font(int tables, String secondTable, String entryTag) throws IOException {
            ByteBuffer b = ByteBuffer.allocate(96);
            // The header is big-endian: a version word, the table count at offset 4, then 16-byte
            // table records from offset 12; the count is written as given, so it can disagree with
            // the two records.
            b.putInt(0x00010000).putShort((short) tables).position(12);
            b.put(tag("head")).putInt(0).putInt(0).putInt(0);
            // The second record sits at 28 with checksum 0, offset 44 and length 52, so that table
            // spans 44 to 95; the head record at 12 points at offset 0 with length 0.
            b.put(tag(secondTable)).putInt(0).putInt(44).putInt(52);
            b.position(56);
            // At 56, after the zeroed 12-byte meta header, comes the data-map count 2; the second
            // map, at 72, has data offset 40 from the table start, so its data begins at 44 + 40 =
            // 84 and is 12 bytes long.
            b.putInt(2).put(tag("abcd")).putInt(0).putInt(0).put(tag(entryTag)).putInt(40).putInt(12);
            // The flatbuffer at 84 is little-endian: root offset 8 puts the table at 92, the
            // table's backward offset 4 points at the vtable at 88, and the vtable size field
            // there is 6, giving the asserted values.
            b.order(ByteOrder.LITTLE_ENDIAN).putInt(84, 8).putShort(88, (short) 6).putInt(92, 4);
            Path file = Files.write(Files.createTempFile("font", ".ttf"), b.array());
            file.toFile().deleteOnExit();
            // A mapping stays valid after its channel closes, so the channel can be closed on
            // return.
            try (FileChannel channel = FileChannel.open(file)) {
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        }

        private static byte[] tag(String name) {
            return name.getBytes(US_ASCII);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        @Test
        public void requesterTypes() {
            assertEquals("unspecified", BaseHelper.normalizeRequesterType(null));
            // The requester_type_ prefix is stripped; other text passes through unchanged, and
            // null becomes unspecified.
            assertEquals("3", BaseHelper.normalizeRequesterType("requester_type_3"));
            assertEquals("custom", BaseHelper.normalizeRequesterType("custom"));
            Bundle flat = new Bundle();
            // Codes seen here: no value gives 2, requester_type_3 gives 5, and the unrecognized
            // custom falls back to 2.
            assertEquals(2, BaseHelper.getRequesterTypeCode(flat));
            flat.putString("query_info_type", "requester_type_3");
            assertEquals(5, BaseHelper.getRequesterTypeCode(flat));
            flat.putString("query_info_type", "custom");
            assertEquals(2, BaseHelper.getRequesterTypeCode(flat));
            Bundle inner = new Bundle();
            inner.putString("query_info_type", "requester_type_0");
            flat.putBundle("com.google.ads.mediation.admob.AdMobAdapter", inner);
            // The value in the nested AdMob adapter bundle wins over the outer custom one:
            // requester_type_0 gives 1.
            assertEquals(1, BaseHelper.getRequesterTypeCode(flat));
        }

        @Test
        public void adRequestAndQueryInfoTypes() {
            AdLoadParams ad = new AdLoadParams();
            ad.request = new AdRequestParcel();
            // Codes seen here: nothing set gives 1, a content URL gives 3, a content URL plus a
            // publisher ID gives 5, a publisher ID alone gives 4, and a reload gives 2 whatever
            // else is set.
            assertEquals(1, BaseHelper.getAdRequestType(ad));
            ad.request.contentUrl = new ContentUrl();
            assertEquals(3, BaseHelper.getAdRequestType(ad));
            ad.request.publisherProvidedId = "publisher";
            assertEquals(5, BaseHelper.getAdRequestType(ad));
            ad.request.contentUrl = null;
            assertEquals(4, BaseHelper.getAdRequestType(ad));
            ad.isReload = true;
            assertEquals(2, BaseHelper.getAdRequestType(ad));
            // A null request or one without extras gives unspecified, but extras lacking the key
            // give null.
            assertEquals("unspecified", BaseHelper.getQueryInfoType(null));
            assertEquals("unspecified", BaseHelper.getQueryInfoType(ad.request));
            ad.request.extras = new Bundle();
            assertNull(BaseHelper.getQueryInfoType(ad.request));
            ad.request.extras.putString("query_info_type", "requester_type_1");
            assertEquals("requester_type_1", BaseHelper.getQueryInfoType(ad.request));
        }

        @Test
        public void logEventReportsOnAdsExecutor() throws InterruptedException {
            EventReporter reporter = new EventReporter();
            BaseHelper.logEvent(reporter, "load", Pair.create("k", "v"));
            CountDownLatch done = new CountDownLatch(1);
            // The latch task is queued after the report, so awaiting it lets the report finish
            // first; this relies on the executor running tasks in submission order.
            AdsExecutors.background.execute(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            // The event map holds the action under "action" plus one entry for each pair.
            assertEquals(Map.of("action", "load", "k", "v"), reporter.events.get(0));
        }

        @Test
        public void logsUnderPrefixedTagWhenLoggable() {
            // The tag is TRuntime. plus the component name, kept whole even past 23 characters.
            assertEquals("TRuntime.AVeryLongComponentName", BaseHelper.buildLogTag("AVeryLongComponentName"));
            // Marking the tag loggable at DEBUG lets logDebug pass its isLoggable check; the
            // caller argument fills the %s in the format.
            ShadowLog.setLoggable("TRuntime.Net", Log.DEBUG);
            BaseHelper.logDebug("caller", "Net", "%s started");
            IOException cause = new IOException("down");
            BaseHelper.logError("Net", "failed", cause);
            assertEquals("caller started", ShadowLog.getLogsForTag("TRuntime.Net").get(0).msg);
            // logError attaches the very same cause object to its log entry.
            assertSame(cause, ShadowLog.getLogsForTag("TRuntime.Net").get(1).throwable);
        }

        @Test
        public void traceUsesCachedReflectiveCheckAndRethrowsItsError() throws Exception {
            try {
                BaseHelper.traceTagApp = 7;
                // isTraceEnabled invokes the cached method reflectively with traceTagApp, and tag
                // 7 returns true.
                BaseHelper.isTagEnabledMethod = OnAndroid.class.getDeclaredMethod("tagEnabled", long.class);
                assertTrue(BaseHelper.isTraceEnabled());
                BaseHelper.traceTagApp = 8;
                // With tag 8 the method throws, and the IllegalStateException comes out unwrapped
                // rather than as an InvocationTargetException.
                assertThrows(IllegalStateException.class, BaseHelper::isTraceEnabled);
            } finally {
                // Clearing the cached method keeps later tests from calling this test's method.
                BaseHelper.isTagEnabledMethod = null;
            }
        }

        /**
         * Static with a long parameter, so getDeclaredMethod finds it by that signature and invoke
         * can pass a null receiver.
         */
        static boolean tagEnabled(long tag) {
            if (tag == 7) return true;
            throw new IllegalStateException("tag " + tag);
        }

        @Test
        public void enqueueRunsWorkOnceThenLogsAlreadyEnqueued() {
            WorkManagerImpl manager = new WorkManagerImpl(Runnable::run);
            AtomicInteger runs = new AtomicInteger();
            WorkRequest request = new WorkRequest(runs::incrementAndGet);
            manager.enqueue(request);
            manager.enqueue(request);
            // The second enqueue of the same request does not run it again; instead it logs the
            // already-enqueued id as the first entry under WorkContinuation.TAG.
            assertEquals(1, runs.get());
            assertEquals("Already enqueued work ids (" + request.id + ")",
                    ShadowLog.getLogsForTag(WorkContinuation.TAG).get(0).msg);
        }
    }
}
