/*
 * Holds one SetupVideoRetry, fixed when the handle is created.
 */
package handles;

import video.SetupVideoRetry;

public class RetryHandle {
    public final SetupVideoRetry retry;

    public RetryHandle(SetupVideoRetry retry) {
        this.retry = retry;
    }
}
