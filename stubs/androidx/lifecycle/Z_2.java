// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (obfuscated name), not served here.
package androidx.lifecycle;

public class Z_2 {
    /** Started and resumed activity counters. */
    public int a, b;
    /** Whether ON_PAUSE and ON_STOP were sent. */
    public boolean c, d;
    public final G_2 f = new G_2();
}
