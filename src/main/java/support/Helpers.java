package support;

import config.AnalyticsConfig;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class Helpers {
    private Helpers() {}

    public static boolean hasLegacyFile(File file, AnalyticsConfig config) {
        return file.exists();
    }

    public static void deleteLegacyFile(File file, AnalyticsConfig config) {
        if (!file.delete()) config.logger.log("Legacy file " + file + " not deleted.");
    }

    /** Failures to reach the server at all (no route, no host, timeout), as opposed to bad data. */
    public static boolean isNetworkError(IOException e) {
        return e instanceof SocketException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException;
    }
}
