// Stand-in for kotlin's simple completion of a suspend function (with a context): passes the result on.
// Kotlin makes it as an anonymous class inside createSimpleCoroutineForSuspendFunction, so there is no public class to use.
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class SuspendFunctionCompletion extends ContinuationImpl {
    public SuspendFunctionCompletion(CoroutineContext context, Continuation completion) {
        super(completion, context);
    }

    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
