package analytics;

import java.io.File;
import java.io.IOException;

public class QueueFileBuilder {
    private final File file;
    /** Set by callers that open a legacy file; the legacy layout is the only one QueueFile has. */
    public boolean legacyMode;

    public QueueFileBuilder(File file) {
        this.file = file;
    }

    public QueueFile build() throws IOException {
        return new QueueFile(file);
    }
}
