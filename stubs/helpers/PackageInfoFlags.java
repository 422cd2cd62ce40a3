// Stand-in for an API 33 helper the app ships: the package-info flags (none).
package helpers;

import android.content.pm.PackageManager;

public final class PackageInfoFlags {
    public static PackageManager.PackageInfoFlags none() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
