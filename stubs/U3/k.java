// Stand-in for kotlin's Intrinsics.areEqual (null-safe equals).
package U3;

import kotlin.jvm.internal.Intrinsics;

public final class k {
    public static boolean a(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
