// Stand-in for obfuscated helpers (Preconditions, kotlin closeFinally).
package C;

import java.io.Closeable;

public final class e_2 {
    public static int k(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static void n(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
