package values;

/** The empty argument of a channel call. */
public enum EmptyValue {
    INSTANCE
}
