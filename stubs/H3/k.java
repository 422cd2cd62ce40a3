// Stand-in for kotlin's collection helpers (toList, toMutableList).
package H3;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k {
    public static List o0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List p0(Collection items) {
        return CollectionsKt.toMutableList(items);
    }
}
