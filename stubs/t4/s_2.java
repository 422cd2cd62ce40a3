// Stand-in for kotlinx.serialization's JsonEncoder.
package t4;

public interface s_2 extends r4.d_2 {
}
