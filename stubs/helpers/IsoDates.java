// Stand-in for a date formatter the app ships: ISO-8601 text in UTC.
package helpers;

import java.util.Date;

public final class IsoDates {
    public static String format(Date date) {
        return date.toInstant().toString();
    }
}
