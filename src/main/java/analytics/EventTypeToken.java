/*
 * Exposes PostHogEvent's reflected Type, taken from this TypeToken subclass, for Gson calls.
 */
package analytics;

import com.google.gson.reflect.TypeToken;
import com.posthog.PostHogEvent;

import java.lang.reflect.Type;

public class EventTypeToken extends TypeToken<PostHogEvent> {
    public final Type type = getType();
}
