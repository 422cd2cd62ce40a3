// Stand-in for androidx helpers, not served here: TypefaceCompatUtil's mmap (maps a font file) and emoji2's
// metadata reader (the font's metadata table); named here by what they do.
package fontfiles;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFiles {
    private FontFiles() {}

    /** Maps the file behind uri read-only; null when it can't be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel ch = in.getChannel();
            return ch.map(FileChannel.MapMode.READ_ONLY, 0, ch.size());
        } catch (IOException e) {
            return null;
        }
    }

    /** The OpenType font's 'meta' table, found through its table directory. */
    public static ByteBuffer readMetadata(ByteBuffer font) throws IOException {
        ByteBuffer b = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = b.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            int rec = 12 + 16 * i;
            if (b.getInt(rec) == 0x6d657461) {
                b.position(b.getInt(rec + 8)).limit(b.position() + b.getInt(rec + 12));
                return b.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
