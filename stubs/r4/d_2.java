// Stand-in for kotlinx.serialization's Encoder.
package r4;

public interface d_2 {
}
