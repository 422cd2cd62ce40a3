// Stand-in for kotlin's simple completion of a suspend function (empty context): passes the result on.
package L3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class d_2 extends e_2 {
    public d_2(Continuation completion) {
        super(EmptyCoroutineContext.INSTANCE, completion);
    }
}
