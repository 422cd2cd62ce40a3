// Stand-in for an obfuscated date formatter: ISO-8601 text in UTC.
package G1;

import java.util.Date;

public final class g_2 {
    public static String k(Date date) {
        return date.toInstant().toString();
    }
}
