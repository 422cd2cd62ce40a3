// Stand-in for the camera plugin's pigeon API: field a is its registrar.
package k3;

public class f_2 {
    public final e_2 a;

    public f_2(e_2 a) {
        this.a = a;
    }
}
