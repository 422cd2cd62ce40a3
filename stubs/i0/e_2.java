// Stand-in for AppOpsManagerCompat's API 29 helper.
package i0;

import android.content.Context;

public final class e_2 {
    public static String e(Context context) {
        return context.getOpPackageName();
    }
}
