package tasks;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import video.SetupVideoRetry;

/** Starts the recorder's next video setup, numbered retryCount + step. */
public class SetupRetryTask implements Runnable {
    private final SetupVideoRetry retry;
    private final SurfaceRequest request;
    private final Timebase timebase;
    private final int step;

    public SetupRetryTask(SetupVideoRetry retry, SurfaceRequest request, Timebase timebase, int step) {
        this.retry = retry;
        this.request = request;
        this.timebase = timebase;
        this.step = step;
    }

    @Override
    public void run() {
        retry.recorder.setupVideo(request, timebase, retry.retryCount + step);
    }
}
