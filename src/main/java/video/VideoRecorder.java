package video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import concurrent.FutureCompleter;
import encoder.MediaEncoder;
import java.util.concurrent.Executor;

public class VideoRecorder {
    public final Executor sequentialExecutor;
    public final Executor encoderExecutor;
    public MediaEncoder videoEncoder;
    public SurfaceRequest surfaceRequest;
    public Timebase timebase;
    /** The attempt number of the last setup. */
    public int setupAttempt;

    public VideoRecorder(Executor sequentialExecutor, Executor encoderExecutor) {
        this.sequentialExecutor = sequentialExecutor;
        this.encoderExecutor = encoderExecutor;
    }

    public static void deactivateSurface(MediaEncoder encoder) {
        encoder.surfaceActive = false;
    }

    /** Sets up a new video encoder for the request. */
    public void setupVideo(SurfaceRequest request, Timebase timebase, int attempt) {
        surfaceRequest = request;
        this.timebase = timebase;
        setupAttempt = attempt;
        videoEncoder = new MediaEncoder(encoderExecutor);
    }

    /** Releases the current encoder; the future completes once it is released. */
    public FutureCompleter releaseVideoEncoder() {
        MediaEncoder encoder = videoEncoder;
        videoEncoder = null;
        if (encoder == null) {
            FutureCompleter done = new FutureCompleter();
            done.set(null);
            return done;
        }
        encoder.release();
        return encoder.released;
    }
}
