// Stand-in for Flutter's BinaryMessenger: keeps one handler per channel name (the Dart side is the host).
package f3;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<String, Object> a = new HashMap<>();

    /** A null handler clears the channel. */
    public void b(String name, Object handler) {
        if (handler == null) {
            a.remove(name);
        } else {
            a.put(name, handler);
        }
    }
}
