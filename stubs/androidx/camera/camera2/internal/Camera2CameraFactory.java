// Stand-in for CameraX's Camera2CameraFactory (CameraX is not served): camera infos from Android's CameraManager.
package androidx.camera.camera2.internal;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.CameraInfoInternal;

public final class Camera2CameraFactory {
    private final CameraManagerCompat cameraManager;

    public Camera2CameraFactory(Context context) {
        cameraManager = new CameraManagerCompat(context.getSystemService(CameraManager.class));
    }

    public CameraManagerCompat getCameraManager() {
        return cameraManager;
    }

    /**
     * Builds a new info holding only the id and lens facing on each call; CameraX's factory keeps
     * one Camera2CameraInfoImpl per camera id.
     */
    public CameraInfo getCameraInfo(String cameraId) throws CameraUnavailableException {
        try {
            int facing = cameraManager.getCameraCharacteristicsCompat(cameraId).get(CameraCharacteristics.LENS_FACING);
            return new CameraInfoInternal() {
                public String getCameraId() {
                    return cameraId;
                }

                public int getLensFacing() {
                    return facing;
                }
            };
        } catch (CameraAccessExceptionCompat e) {
            throw CameraUnavailableExceptionHelper.createFrom(e);
        }
    }
}
