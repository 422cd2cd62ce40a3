/*
 * Looks up the ConnectivityManager system service once, when constructed from a context.
 */
package monitor;

import android.content.Context;
import android.net.ConnectivityManager;

public class ServiceHolder {
    public final ConnectivityManager service;

    public ServiceHolder(Context context) {
        service = context.getSystemService(ConnectivityManager.class);
    }
}
