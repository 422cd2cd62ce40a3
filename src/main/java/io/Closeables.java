package io;

import java.io.Closeable;

public final class Closeables {
    private Closeables() {}

    /** Closes c; when cause is set, a failure to close is added to it as suppressed. */
    public static void closeFinally(Closeable c, Throwable cause) throws java.io.IOException {
        if (cause == null) {
            c.close();
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
