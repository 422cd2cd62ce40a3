// Stand-in for CameraX's Futures helpers, not served here; the helper used is named by what it does.
package androidx.camera.core.impl.utils.futures;

import concurrent.FutureCompleter;

public final class Futures {
    /** Plain: completes the completer's future with null. */
    public static void completeWithNull(FutureCompleter completer) {
        completer.set(null);
    }
}
