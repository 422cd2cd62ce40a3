// Stand-in for an obfuscated API 33 helper: the package-info flags (none).
package org.apache.tika.io;

import android.content.pm.PackageManager;

public final class a_2 {
    public static PackageManager.PackageInfoFlags d() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
