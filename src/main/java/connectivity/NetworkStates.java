/*
 * Turns Android NetworkCapabilities into a list of transport names.
 */
package connectivity;

import android.net.NetworkCapabilities;
import java.util.ArrayList;
import java.util.List;

public final class NetworkStates {
    /** The network's transports by name; ["none"] when there is no network. */
    public static List<String> fromCapabilities(NetworkCapabilities caps) {
        List<String> out = new ArrayList<>();
        // A null caps counts as no network and falls through to the none entry.
        if (caps != null) {
            // The checks are independent, so a VPN over Wi-Fi yields wifi then vpn, always in this
            // fixed order.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) out.add("wifi");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) out.add("ethernet");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) out.add("vpn");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) out.add("mobile");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) out.add("bluetooth");
        }
        // Also covers a network whose transports none of the checks above name, which reports none
        // as well.
        if (out.isEmpty()) out.add("none");
        return out;
    }
}
