// Stand-in for androidx.camera.core.CameraInfo (CameraX is an AAR outside Maven Central's jars).
package androidx.camera.core;

public interface CameraInfo {
    int getLensFacing();
}
