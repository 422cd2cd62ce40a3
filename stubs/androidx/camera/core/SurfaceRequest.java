// Stand-in for CameraX's SurfaceRequest (a camera's request for a surface), not served here.
package androidx.camera.core;

public final class SurfaceRequest {
}
