package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future and the handle that completes it: the owner waits with get() or listens. */
public class FutureCompleter extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((v, t) -> listener.run(), executor);
    }
}
