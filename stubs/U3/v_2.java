// Stand-in for kotlin's class reference (KClass); hands on to kotlin.jvm.internal.Reflection.
package U3;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class v_2 {
    private final KClass<?> kClass;

    private v_2(KClass<?> kClass) {
        this.kClass = kClass;
    }

    public static v_2 a(Class<?> c) {
        return new v_2(Reflection.getOrCreateKotlinClass(c));
    }

    public String c() {
        return kClass.getSimpleName();
    }

    @Override
    public String toString() {
        return kClass.toString();
    }
}
