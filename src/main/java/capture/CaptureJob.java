package capture;

import concurrent.FutureCompleter;

public class CaptureJob {
    /** Completes the capture's future; null once it has been completed. */
    public FutureCompleter completer = new FutureCompleter();
}
