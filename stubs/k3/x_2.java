// Stand-in for the camera plugin's default pigeon codec.
package k3;

public class x_2 implements f3.l {
}
