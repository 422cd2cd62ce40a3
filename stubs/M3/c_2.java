// Stand-in for kotlin's ContinuationImpl: a continuation with a context, intercepted by its interceptor.
package M3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class c_2 extends a_2 {
    private final CoroutineContext context;
    private Continuation<Object> intercepted;

    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public CoroutineContext getContext() {
        return context;
    }

    public Continuation<Object> intercepted() {
        if (intercepted == null) {
            ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
            intercepted = interceptor == null ? this : interceptor.interceptContinuation(this);
        }
        return intercepted;
    }
}
