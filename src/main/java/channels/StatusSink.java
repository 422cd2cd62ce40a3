/*
 * Accepts one value of any type per call to send.
 */
package channels;

public interface StatusSink {
    void send(Object value);
}
