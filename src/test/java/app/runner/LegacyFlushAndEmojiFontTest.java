package app.runner;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import analytics.LegacyEventFlusher;
import analytics.QueueFileBuilder;
import analytics.QueueFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import common.FontLoadCallback;
import config.AnalyticsConfig;
import emoji.MetadataRepo;
import hosts.FontProviderHost;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import provider.FontProviderHelper;
import tasks.FontRequestLoader;

@RunWith(RobolectricTestRunner.class)
public class LegacyFlushAndEmojiFontTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> log = new ArrayList<>();
    private Object got;

    private File queue(String... entries) throws Exception {
        File f = new File(tmp.getRoot(), "events.tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeInt(entries.length);
            for (String e : entries) {
                out.writeInt(e.length());
                out.write(e.getBytes(UTF_8));
            }
        }
        return f;
    }

    private static int left(File f) throws Exception {
        try (QueueFile q = new QueueFileBuilder(f).build()) {
            return q.size;
        }
    }

    private static String ev(int i) {
        return "{\"event\":\"e" + i + "\",\"distinct_id\":\"u\",\"timestamp\":\"2026-01-02T03:04:05.000Z\"}";
    }

    private static JsonArray batch(RecordedRequest r) {
        assertEquals("POST /batch", r.getMethod() + " " + r.getPath());
        JsonObject body = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
        assertEquals("key", body.get("api_key").getAsString());
        return body.getAsJsonArray("batch");
    }

    @Test
    public void flushesLegacyQueueInBatches() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        AnalyticsConfig c = new AnalyticsConfig(server.url("/").toString(), "key", log::add);
        c.storagePrefix = tmp.getRoot().getPath();
        c.queueName = "events";
        c.batchSize = 2;
        LegacyEventFlusher flusher = new LegacyEventFlusher(c);
        File f = queue(ev(1), "{oops", ev(2), ev(3));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        new DispatchTask(flusher, 3).run();
        JsonArray first = batch(server.takeRequest(5, SECONDS));
        assertEquals(2, first.size());
        assertEquals("e2", first.get(1).getAsJsonObject().get("event").getAsString());
        assertEquals("u", first.get(0).getAsJsonObject().get("distinct_id").getAsString());
        assertEquals("e3", batch(server.takeRequest(5, SECONDS)).get(0).getAsJsonObject().get("event").getAsString());
        assertEquals(0, left(f));
        assertTrue(log.get(0), log.get(0).startsWith("Discarded legacy event"));

        // A 400 drops the batch and ends the flush; a network error keeps what is left.
        queue(ev(1), ev(2), ev(3));
        server.enqueue(new MockResponse().setResponseCode(400));
        new DispatchTask(flusher, 3).run();
        assertEquals(1, left(f));
        assertTrue(log.get(log.size() - 1).contains("HTTP 400"));
        server.shutdown();
        new DispatchTask(flusher, 3).run();
        assertEquals(1, left(f));
        assertTrue(log.get(log.size() - 1).startsWith("Flushing legacy events failed: java.net.ConnectException"));

        c.networkStatus = () -> false;
        new DispatchTask(flusher, 3).run();
        assertEquals("Network isn't connected.", log.get(log.size() - 1));

        // A file cut short fails the flush and leaves no descriptor open.
        c.networkStatus = null;
        Files.write(f.toPath(), new byte[] {0, 0, 0, 1, 0});
        new DispatchTask(flusher, 3).run();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(f.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    private FontRequestLoader load(String font) {
        FontRequestLoader loader = new FontRequestLoader(RuntimeEnvironment.getApplication(),
                new FontProviderHelper("fonts.host", font), new FontLoadCallback() {
                    public void onLoaded(MetadataRepo repo) { got = repo; }
                    public void onFailed(Throwable error) { got = error; }
                });
        new DispatchTask(loader, 5).run();
        assertNull(loader.callback);
        return loader;
    }

    @Test
    public void loadsEmojiFontThroughProvider() throws Exception {
        FontProviderHost host = Robolectric.setupContentProvider(FontProviderHost.class, "fonts.host");
        host.files.add(new File(getClass().getResource("/fonts/AndroidClock-meta.ttf").toURI()));
        host.files.add(new File(tmp.getRoot(), "gone.ttf"));
        load("AndroidClock-meta.ttf");
        MetadataRepo repo = (MetadataRepo) got;
        assertNotNull(repo.typeface);
        assertEquals(1, repo.metadata.getInt(0));
        assertEquals(32, repo.metadata.remaining());

        load("none.ttf");
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) got).getMessage());
        load("gone.ttf");
        assertEquals("Unable to open file.", ((Throwable) got).getMessage());
    }
}
