package common;

public final class TraceNames {
    private TraceNames() {}

    /** The name cut to the 127 chars Android's Trace allows. */
    public static String section(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
