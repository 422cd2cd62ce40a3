// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime, an AAR not served here): only the state
// its events lead to.
package androidx.lifecycle;

public class LifecycleRegistry {
    private Lifecycle.State state = Lifecycle.State.RESUMED;

    public Lifecycle.State getCurrentState() {
        return state;
    }

    /** Moves to the state the event leads to. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
