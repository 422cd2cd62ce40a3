// Stand-in for AndroidX core's AppOpsManagerCompat (an AAR, not served here): only its API 29 helper.
package androidx.core.app;

import android.content.Context;

public final class AppOpsManagerCompat {
    public static final class Api29Impl {
        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
