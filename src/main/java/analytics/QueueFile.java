/*
 * Loads the whole queue file into memory when opened and keeps it in the entries list, with size
 * mirroring that list's length. Reads go through the list. Each removal drops one entry from the
 * list and then rewrites the entire file from the remaining entries, so memory and file stay in
 * step. A zero-length file opens as an empty queue, and a read failure closes the file before
 * rethrowing.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A file-backed FIFO of byte[] entries. Layout (the legacy one): an int count, then each entry as
 * an int length and its bytes. Every removal rewrites the file.
 */
public class QueueFile implements Closeable {
    private final RandomAccessFile raf;
    final List<byte[]> entries = new ArrayList<>();
    public int size;

    QueueFile(File file) throws IOException {
        raf = new RandomAccessFile(file, "rw");
        try {
            if (raf.length() > 0) {
                for (int n = raf.readInt(); n > 0; n--) {
                    byte[] entry = new byte[raf.readInt()];
                    raf.readFully(entry);
                    entries.add(entry);
                }
            }
        } catch (Throwable e) {
            raf.close();
            throw e;
        }
        size = entries.size();
    }

    public void removeHead() throws IOException {
        if (size == 0) throw new NoSuchElementException();
        remove(0);
    }

    void remove(int index) throws IOException {
        entries.remove(index);
        size = entries.size();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(size);
        for (byte[] entry : entries) {
            out.writeInt(entry.length);
            out.write(entry);
        }
        // Truncating to zero also moves the file pointer to 0, so the write below starts the file
        // afresh.
        raf.setLength(0);
        raf.write(bytes.toByteArray());
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }
}
