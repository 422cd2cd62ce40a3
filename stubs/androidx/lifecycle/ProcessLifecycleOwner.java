// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process, an AAR not served here).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    /** Started and resumed activity counters. */
    public int startedCounter, resumedCounter;
    /** Whether ON_PAUSE and ON_STOP were sent. */
    public boolean pauseSent, stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
