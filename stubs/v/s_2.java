// Stand-in for CameraX's Camera2CameraFactory: camera infos from Android's CameraManager.
package v;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.CameraInfoInternal;

public final class s_2 {
    public final w.q_2 e;

    public s_2(Context context) {
        e = new w.q_2(context.getSystemService(CameraManager.class));
    }

    public CameraInfo b(String id) throws CameraUnavailableException {
        try {
            int facing = e.b(id).a(CameraCharacteristics.LENS_FACING);
            return new CameraInfoInternal() {
                public String getCameraId() {
                    return id;
                }

                public int getLensFacing() {
                    return facing;
                }
            };
        } catch (w.a_2 x) {
            throw C.e_2.u(x);
        }
    }
}
