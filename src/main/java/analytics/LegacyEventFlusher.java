package analytics;

import config.AnalyticsConfig;

import java.util.Iterator;

/** Sends what an older version left in its queue file (run as DispatchTask kind 3). */
public class LegacyEventFlusher {
    public final AnalyticsConfig config;
    public final EventApi api;

    public LegacyEventFlusher(AnalyticsConfig config) {
        this.config = config;
        this.api = new EventApi(config);
    }

    /** Takes the entry the iterator last returned out of the queue, and logs why. */
    public void discardEntry(Iterator<byte[]> it, Throwable why) {
        it.remove();
        config.logger.log("Discarded legacy event: " + (why == null ? "empty" : why.toString()) + ".");
    }
}
