// Stand-in for kotlin's simple completion of a suspend function (empty context): passes the result on.
// Kotlin makes it as an anonymous class inside createSimpleCoroutineForSuspendFunction, so there is no public class to use.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContextSuspendFunctionCompletion extends SuspendFunctionCompletion {
    public EmptyContextSuspendFunctionCompletion(Continuation completion) {
        super(EmptyCoroutineContext.INSTANCE, completion);
    }
}
