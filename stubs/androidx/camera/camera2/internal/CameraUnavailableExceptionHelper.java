// Stand-in for CameraX's CameraUnavailableExceptionHelper (CameraX is not served): wraps a camera access error.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

public final class CameraUnavailableExceptionHelper {
    public static CameraUnavailableException createFrom(CameraAccessExceptionCompat e) {
        return new CameraUnavailableException(e);
    }
}
