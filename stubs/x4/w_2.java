// Stand-in for okhttp's MediaType: the text, its lowercased type and its parameters (name, value, ...).
package x4;

import java.util.regex.Pattern;

public final class w_2 {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    /** Groups: 1 type, 2 subtype. */
    public static final Pattern d = Pattern.compile(TOKEN + "/" + TOKEN);
    /** Groups: 1 name, 2 token value, 3 quoted value; the name part is optional. */
    public static final Pattern e = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");
    public final String a;
    public final String b;
    public final String[] c;

    public w_2(String a, String b, String[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
