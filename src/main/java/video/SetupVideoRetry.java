package video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;

/** A pending retry of the recorder's video setup. */
public class SetupVideoRetry {
    public volatile boolean cancelled;
    public final int retryCount;
    public final SurfaceRequest surfaceRequest;
    public final Timebase timebase;
    public final VideoRecorder recorder;

    public SetupVideoRetry(VideoRecorder recorder, SurfaceRequest request, Timebase timebase, int retryCount) {
        this.recorder = recorder;
        this.surfaceRequest = request;
        this.timebase = timebase;
        this.retryCount = retryCount;
    }
}
