// Stand-in for kotlin's mapOf(pairs): a map in pair order.
package H3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class y_2 {
    public static Map<Object, Object> R(G3.h_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (G3.h_2 p : pairs) {
            map.put(p.a, p.b);
        }
        return map;
    }
}
