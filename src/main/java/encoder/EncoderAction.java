/*
 * A no-argument action in the encoder package, run through perform().
 */
package encoder;

public interface EncoderAction {
    void perform();
}
