/*
 * Puts a FontManager for one font family inside a Host. Calling prefetchDefaultFontManager builds
 * the family's normal-style Typeface and keeps it in typeface, which stays null until then. The
 * family name is fixed at construction.
 */
package prefetch;

import android.graphics.Typeface;

public class FontPrefetcher {
    public final Host host;

    public FontPrefetcher(String family) {
        host = new Host(new FontManager(family));
    }

    public static class Host {
        public final FontManager fontManager;

        Host(FontManager fontManager) {
            this.fontManager = fontManager;
        }
    }

    public static class FontManager {
        public final String family;
        public Typeface typeface;

        FontManager(String family) {
            this.family = family;
        }

        /** Loads the default typeface of the family ahead of use. */
        public void prefetchDefaultFontManager() {
            typeface = Typeface.create(family, Typeface.NORMAL);
        }
    }
}
