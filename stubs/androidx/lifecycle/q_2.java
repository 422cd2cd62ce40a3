// Stand-in for androidx.lifecycle's Lifecycle.Event (obfuscated name), not served here.
package androidx.lifecycle;

public enum q_2 {
    ON_PAUSE, ON_STOP
}
