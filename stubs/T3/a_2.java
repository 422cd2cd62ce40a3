// Stand-in for kotlin's Function0.
package T3;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
