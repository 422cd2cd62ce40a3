// Stand-in for kotlin's coroutine-from-suspend-function continuation (empty context): runs the function with the receiver when resumed.
// Kotlin makes it as an anonymous class inside createCoroutineUnintercepted, so there is no public class to use.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContextSuspendFunctionCoroutine extends SuspendFunctionCoroutine {
    public EmptyContextSuspendFunctionCoroutine(Continuation completion, Object receiver, Function2 function) {
        super(completion, EmptyCoroutineContext.INSTANCE, function, receiver);
    }
}
