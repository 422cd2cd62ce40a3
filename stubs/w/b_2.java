// Stand-in for CameraX's CameraCharacteristicsCompat: reads Android's characteristics.
package w;

import android.hardware.camera2.CameraCharacteristics;

public final class b_2 {
    private final CameraCharacteristics characteristics;

    public b_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
