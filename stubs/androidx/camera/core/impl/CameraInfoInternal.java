// Stand-in for CameraX's CameraInfoInternal: a CameraInfo that knows its camera id.
package androidx.camera.core.impl;

public interface CameraInfoInternal extends androidx.camera.core.CameraInfo {
    String getCameraId();
}
