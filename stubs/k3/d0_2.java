// Stand-in for a pigeon message handler of the camera plugin: the api and the index of its method.
package k3;

public class d0_2 {
    public final f_2 a;
    public final int b;

    public d0_2(f_2 a, int b) {
        this.a = a;
        this.b = b;
    }
}
