package support;

import config.AnalyticsConfig;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class Helpers {
    private Helpers() {}

    /** True when the file exists; a file that can't be checked counts as absent and is logged. */
    public static boolean hasLegacyFile(File file, AnalyticsConfig config) {
        try {
            return file.exists();
        } catch (SecurityException e) {
            config.logger.log("Can't check legacy file " + file + ": " + e + ".");
            return false;
        }
    }

    public static void deleteLegacyFile(File file, AnalyticsConfig config) {
        try {
            if (!file.delete()) config.logger.log("Legacy file " + file + " not deleted.");
        } catch (SecurityException e) {
            config.logger.log("Can't delete legacy file " + file + ": " + e + ".");
        }
    }

    /** Failures to reach the server at all (no route, no host, timeout), as opposed to bad data. */
    public static boolean isNetworkError(IOException e) {
        return e instanceof SocketException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException;
    }
}
