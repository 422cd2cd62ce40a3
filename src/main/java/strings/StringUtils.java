package strings;

public final class StringUtils {
    private StringUtils() {}

    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
