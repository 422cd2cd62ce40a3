/*
 * Pairs a sink for status values with a ServiceHolder built from the given context, which looks up
 * the ConnectivityManager at construction.
 */
package monitor;

import android.content.Context;
import channels.StatusSink;

public class ConnectivityMonitor {
    public final StatusSink sink;
    public final ServiceHolder serviceHolder;

    public ConnectivityMonitor(Context context, StatusSink sink) {
        this.sink = sink;
        this.serviceHolder = new ServiceHolder(context);
    }
}
