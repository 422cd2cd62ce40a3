// Stand-in for the camera plugin's pigeon proxy-API registrar: holds the codec.
package k3;

public class e_2 {
    private final x_2 codec = new x_2();

    public f3.l a() {
        return codec;
    }
}
