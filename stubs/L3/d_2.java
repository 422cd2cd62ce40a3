// Stand-in for kotlin's simple completion of a suspend function (empty context): passes the result on.
package L3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class d_2 extends M3.a_2 {
    public d_2(Continuation completion) {
        super(completion);
    }

    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
