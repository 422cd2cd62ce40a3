// Stand-in for kotlin's simple completion of a suspend function (with a context): passes the result on.
package L3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class e_2 extends M3.c_2 {
    public e_2(CoroutineContext context, Continuation completion) {
        super(completion, context);
    }

    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
