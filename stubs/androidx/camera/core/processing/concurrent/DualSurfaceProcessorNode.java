// Stand-in for CameraX's DualSurfaceProcessorNode (the node around a DualSurfaceProcessor), not served here.
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessorNode {
    public final DualSurfaceProcessor processor;

    public DualSurfaceProcessorNode(DualSurfaceProcessor processor) {
        this.processor = processor;
    }

    /** Plain: releasing the node releases its processor. */
    public static void release(DualSurfaceProcessorNode node) {
        DualSurfaceProcessor.release(node.processor);
    }
}
