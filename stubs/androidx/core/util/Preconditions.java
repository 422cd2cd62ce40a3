// Stand-in for AndroidX core's Preconditions (androidx.core is an AAR, not served here).
package androidx.core.util;

public final class Preconditions {
    public static int checkArgumentNonnegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
