// Stand-in for a lookup lambda the app ships; kind 1 (the only one used) finds the value whose key, lowercased with Locale.ROOT, equals the tag.
package helpers;

import java.util.Locale;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class LowercaseKeyLookup implements Function1<String, Object> {
    private final Map<?, ?> map;

    public LowercaseKeyLookup(Map<?, ?> map, int kind) {
        this.map = map;
    }

    public Object invoke(String tag) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (String.valueOf(e.getKey()).toLowerCase(Locale.ROOT).equals(tag)) {
                return e.getValue();
            }
        }
        return null;
    }
}
