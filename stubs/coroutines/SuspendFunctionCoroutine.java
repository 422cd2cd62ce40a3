// Stand-in for kotlin's coroutine-from-suspend-function continuation (with a context): runs the function with the receiver when resumed.
// Kotlin makes it as an anonymous class inside createCoroutineUnintercepted, so there is no public class to use.
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public class SuspendFunctionCoroutine extends ContinuationImpl {
    private final Function2 function;
    private final Object receiver;
    private int label;

    public SuspendFunctionCoroutine(Continuation completion, CoroutineContext context, Function2 function, Object receiver) {
        super(completion, context);
        this.function = function;
        this.receiver = receiver;
    }

    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (label++) {
            case 0:
                return function.invoke(receiver, this);
            case 1:
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
