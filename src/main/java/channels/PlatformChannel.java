package channels;

/** A channel to the Dart side. */
public interface PlatformChannel {
    void invoke(String method, Object args, Object callback);
}
