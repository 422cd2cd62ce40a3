// Stand-in for kotlinx.serialization's Decoder.
package r4;

public interface c_2 {
}
