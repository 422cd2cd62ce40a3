// Stand-in for CameraX's CameraAccessExceptionCompat (CameraX is not served).
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {
    public CameraAccessExceptionCompat(Throwable cause) {
        super(cause);
    }
}
