// Stand-in for kotlin's EmptyCoroutineContext.
package K3;

import kotlin.coroutines.EmptyCoroutineContext;

public final class j_2 {
    public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;
}
