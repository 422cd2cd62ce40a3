package provider;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import fonts.FontInfo;

/**
 * Asks a font provider app (a ContentProvider at authority) for the font named by query. The
 * provider answers a row (_id, result_code); the file is content://authority/file/_id.
 */
public class FontProviderHelper {
    /** No provider at the authority. */
    public static final int PROVIDER_NOT_FOUND = 1;
    /** The provider answered no row. */
    public static final int UNEXPECTED_DATA = 2;

    public final String authority;
    public final String query;

    public FontProviderHelper(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }

    public FontInfo query(Context context) {
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        try (Cursor c = context.getContentResolver().query(base, new String[]{"_id", "result_code"},
                "query = ?", new String[]{query}, null)) {
            if (c == null) return new FontInfo(PROVIDER_NOT_FOUND, null);
            if (!c.moveToFirst()) return new FontInfo(UNEXPECTED_DATA, null);
            Uri file = ContentUris.withAppendedId(Uri.withAppendedPath(base, "file"), c.getLong(0));
            return new FontInfo(c.getInt(1), file);
        }
    }
}
