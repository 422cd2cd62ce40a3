// Stand-in for kotlin's coroutine-from-suspend-function continuation (empty context): runs the function with the receiver when resumed.
package L3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class b_2 extends c_2 {
    public b_2(Continuation completion, Object receiver, Function2 function) {
        super(completion, EmptyCoroutineContext.INSTANCE, function, receiver);
    }
}
