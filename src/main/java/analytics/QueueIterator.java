/*
 * Iterates a QueueFile's in-memory entries by index. remove() deletes the entry just returned and
 * rewrites the file.
 */
package analytics;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a QueueFile from its head; remove() takes the last entry out of the queue and the file. */
public class QueueIterator implements Iterator<byte[]> {
    private final QueueFile queue;
    private int next;
    private boolean canRemove;

    public QueueIterator(QueueFile queue) {
        this.queue = queue;
    }

    @Override
    public boolean hasNext() {
        return next < queue.size;
    }

    @Override
    public byte[] next() {
        if (!hasNext()) throw new NoSuchElementException();
        canRemove = true;
        return queue.entries.get(next++);
    }

    @Override
    public void remove() {
        if (!canRemove) throw new IllegalStateException();
        canRemove = false;
        try {
            // Stepping next back keeps the cursor on the entry that slid into the removed slot.
            // For example, after next() returns index 0, removing it leaves next at 0.
            queue.remove(--next);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
