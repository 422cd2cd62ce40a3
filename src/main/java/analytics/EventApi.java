/*
 * Sends a list of events as one JSON POST to the configured host's batch path. The body holds the
 * config's api key and the events turned into a JSON tree by the config's shared Gson. Any status
 * outside 200 to 299 becomes an ApiError carrying the server's error body, or the status message
 * when there is no error stream. The connection is disconnected whether the call returns or
 * throws.
 */
package analytics;

import com.google.gson.JsonObject;
import com.posthog.PostHogEvent;
import config.AnalyticsConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Sends events to the configured host's batch endpoint. */
public class EventApi {
    private final AnalyticsConfig config;

    public EventApi(AnalyticsConfig config) {
        this.config = config;
    }

    /** POSTs {"api_key", "batch"} to {host}/batch; a non-2xx answer throws ApiError. */
    public void batch(List<PostHogEvent> events) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("api_key", config.apiKey);
        body.add("batch", config.serializer().parser.toJsonTree(events));
        // Trailing slashes are stripped first, so a host ending in one or more slashes still gets
        // exactly one slash before batch.
        HttpURLConnection conn = (HttpURLConnection) new URL(config.host.replaceAll("/+$", "") + "/batch").openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                InputStream err = conn.getErrorStream();
                throw new ApiError(code, err == null ? conn.getResponseMessage()
                        : new String(err.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            conn.disconnect();
        }
    }
}
