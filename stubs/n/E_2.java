// Stand-in for an obfuscated logging helper.
package n;

import com.posthog.internal.PostHogLogger;

public final class E_2 {
    public static void f(String prefix, Throwable th, char end, PostHogLogger logger) {
        logger.log(prefix + th + end);
    }
}
