// Stand-in for kotlin's TypeIntrinsics arity check.
package U3;

import kotlin.jvm.internal.TypeIntrinsics;

public final class x_2 {
    public static Object b(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
