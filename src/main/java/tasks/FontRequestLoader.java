package tasks;

import android.content.Context;
import common.FontLoadCallback;
import fonts.FontInfo;
import provider.FontProviderHelper;

/** Loads the emoji font from a font provider (run as DispatchTask kind 5). */
public class FontRequestLoader {
    public final Object lock = new Object();
    public FontLoadCallback callback;
    public final FontProviderHelper helper;
    public final Context context;

    public FontRequestLoader(Context context, FontProviderHelper helper, FontLoadCallback callback) {
        this.context = context;
        this.helper = helper;
        this.callback = callback;
    }

    public FontInfo fetchFonts() {
        return helper.query(context);
    }

    /** Drops the callback, so a later run reports nothing and fetches nothing. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
