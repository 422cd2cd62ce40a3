// Stand-in for CameraX's quirk of that name, not served here; the device list is a plain stand-in.
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;

public final class DeactivateEncoderSurfaceBeforeStopEncoderQuirk {
    /** Applies on the listed models. */
    public static boolean load() {
        return Arrays.asList("Pixel 4a", "SM-A515F").contains(Build.MODEL);
    }
}
