// Stand-in for CameraX's ImageCapture, not served here: only its screen flash listener.
package androidx.camera.core;

public final class ImageCapture {
    public interface ScreenFlashListener {
        void onCompleted();
    }
}
