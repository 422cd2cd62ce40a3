// Stand-in for CameraX's CameraUnavailableException.
package androidx.camera.core;

public class CameraUnavailableException extends Exception {
    /**
     * Takes only a cause; CameraX's constructors also take a reason code.
     */
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
