// Stand-in for obfuscated helpers (Preconditions, kotlin closeFinally, CameraX exception helper).
package C;

import androidx.camera.core.CameraUnavailableException;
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

    public static CameraUnavailableException u(w.a_2 e) {
        return new CameraUnavailableException(e);
    }
}
