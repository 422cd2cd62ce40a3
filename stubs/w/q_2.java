// Stand-in for CameraX's CameraManagerCompat over Android's CameraManager.
package w;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public final class q_2 {
    private final CameraManager manager;

    public q_2(CameraManager manager) {
        this.manager = manager;
    }

    public b_2 b(String id) throws a_2 {
        try {
            return new b_2(manager.getCameraCharacteristics(id));
        } catch (CameraAccessException | IllegalArgumentException e) {
            throw new a_2(e);
        }
    }
}
