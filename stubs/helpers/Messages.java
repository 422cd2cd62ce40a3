// Stand-in for a message helper the app ships: two labelled numbers in one text.
package helpers;

public final class Messages {
    public static String labelled(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
