// Stand-in for a pigeon message handler of the camera plugin.
package k3;

public class x0_2 extends d0_2 {
    public x0_2(f_2 a, int b) {
        super(a, b);
    }
}
