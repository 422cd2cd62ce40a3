package fonts;

import android.net.Uri;

/** A font provider's answer: resultCode 0 and the font file's uri, or a non-zero code. */
public class FontInfo {
    public final int resultCode;
    public final Uri uri;

    public FontInfo(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
