// Stand-in for kotlin's coroutine-from-suspend-function continuation (empty context): runs the function with the receiver when resumed.
package L3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class b_2 extends M3.a_2 {
    private final Object receiver;
    private final Function2 function;
    private int label;

    public b_2(Continuation completion, Object receiver, Function2 function) {
        super(completion);
        this.receiver = receiver;
        this.function = function;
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
