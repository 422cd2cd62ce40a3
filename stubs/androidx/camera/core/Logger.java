// Stand-in for CameraX's Logger (androidx.camera.core), not served here: hands on to android.util.Log.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
