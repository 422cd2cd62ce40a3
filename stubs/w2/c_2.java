// Stand-in for an obfuscated config object: x is its logger.
package w2;

import com.posthog.internal.PostHogLogger;

public class c_2 {
    public final PostHogLogger x;

    public c_2(PostHogLogger x) {
        this.x = x;
    }
}
