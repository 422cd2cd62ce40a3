// Stand-in for a logging helper the app ships: the message, the error and an end mark, as one line.
package helpers;

import com.posthog.internal.PostHogLogger;

public final class Logs {
    public static void error(String prefix, Throwable th, char end, PostHogLogger logger) {
        logger.log(prefix + th + end);
    }
}
