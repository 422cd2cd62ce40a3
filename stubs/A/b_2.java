// Stand-in for an obfuscated string helper.
package A;

public final class b_2 {
    public static String d(int first, int second, String text1, String text2) {
        return text1 + first + text2 + second;
    }
}
