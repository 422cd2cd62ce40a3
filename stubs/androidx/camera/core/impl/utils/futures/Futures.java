// Stand-in for CameraX's Futures helpers, not served here.
package androidx.camera.core.impl.utils.futures;

import concurrent.FutureCompleter;

public final class Futures {
    /** Plain: completes the completer's future with null. */
    public static void g(FutureCompleter completer) {
        completer.set(null);
    }
}
