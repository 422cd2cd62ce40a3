/*
 * Settings shared by the analytics code: host, api key, logger, storage and queue names, batch
 * size and network status. It also holds one Serializer, which serializer() returns to every
 * caller.
 */
package config;

import analytics.Serializer;
import net.NetworkStatus;

public class AnalyticsConfig {
    /** Where the analytics messages go; the caller supplies it. */
    public interface Logger {
        void log(String message);
    }

    public NetworkStatus networkStatus;
    public Logger logger;
    public String storagePrefix;
    public String queueName;
    public int batchSize = 50;
    public String host;
    public String apiKey;
    /**
     * Built once per config, so every caller shares the same Gson setup.
     */
    private final Serializer serializer = new Serializer();

    public AnalyticsConfig(String host, String apiKey, Logger logger) {
        this.host = host;
        this.apiKey = apiKey;
        this.logger = logger;
    }

    public Serializer serializer() {
        return serializer;
    }
}
