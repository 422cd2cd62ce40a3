package video;

import concurrent.FutureCompleter;

public class CompletionHolder {
    public final FutureCompleter completer = new FutureCompleter();
}
