// Stand-in for kotlinx.serialization's JsonDecoder.
package t4;

public interface k extends r4.c_2 {
}
