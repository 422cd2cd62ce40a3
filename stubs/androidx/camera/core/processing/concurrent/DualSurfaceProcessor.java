// Stand-in for CameraX's DualSurfaceProcessor (draws two cameras on one surface), not served here.
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessor {
    public boolean released;

    /** Plain: releases the processor. */
    public static void release(DualSurfaceProcessor processor) {
        processor.released = true;
    }
}
