// Stand-in for the obfuscated androidx helper holder the app ships (font file mapping and the font's metadata table).
package android.support.v4.media.session;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class a_2 {
    private a_2() {}

    /** Maps the file behind uri read-only; null when it can't be opened. */
    public static MappedByteBuffer o0(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel ch = in.getChannel();
            return ch.map(FileChannel.MapMode.READ_ONLY, 0, ch.size());
        } catch (IOException e) {
            return null;
        }
    }

    /** The OpenType font's 'meta' table, found through its table directory. */
    public static ByteBuffer t0(ByteBuffer font) throws IOException {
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
