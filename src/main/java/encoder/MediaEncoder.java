package encoder;

import concurrent.FutureCompleter;
import java.util.concurrent.Executor;

public class MediaEncoder {
    public final Executor executor;
    public boolean surfaceActive = true;
    /** Completes once the encoder is released. */
    public final FutureCompleter released = new FutureCompleter();

    public MediaEncoder(Executor executor) {
        this.executor = executor;
    }

    /** Releases on the encoder's own executor. */
    public void release() {
        executor.execute(() -> {
            surfaceActive = false;
            released.set(null);
        });
    }
}
