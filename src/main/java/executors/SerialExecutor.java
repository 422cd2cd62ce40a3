/*
 * Collects tasks in a concurrent FIFO queue. Whenever the running flag reads false, it hands the
 * wrapped executor a DispatchTask built from this executor with kind 18. The queue, the flag and
 * the wrapped executor are public fields.
 */
package executors;

import app.runner.DispatchTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs its tasks one at a time, in order, on the wrapped executor. */
public class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        if (!running.get()) executor.execute(new DispatchTask(this, 18));
    }
}
