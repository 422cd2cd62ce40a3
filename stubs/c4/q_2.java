// Stand-in for kotlin.text's startsWith.
package c4;

import kotlin.text.StringsKt;

public final class q_2 {
    public static boolean c0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
