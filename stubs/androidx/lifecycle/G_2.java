// Stand-in for androidx.lifecycle's LifecycleRegistry (obfuscated name), not served here.
package androidx.lifecycle;

public class G_2 {
    public enum State { CREATED, STARTED, RESUMED }

    public State state = State.RESUMED;

    /** Moves to the state the event leads to. */
    public void e(q_2 event) {
        state = event == q_2.ON_PAUSE ? State.STARTED : State.CREATED;
    }
}
