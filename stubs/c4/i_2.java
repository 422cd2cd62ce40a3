// Stand-in for kotlin.text helpers (isBlank, indexOf, trim).
package c4;

import kotlin.text.StringsKt;

public final class i_2 {
    public static boolean o0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** mask marks defaulted arguments as Kotlin's default bridges do: bit 2 means start 0. */
    public static int l0(char c, int start, int mask, CharSequence text) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : start, false);
    }

    public static CharSequence C0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
