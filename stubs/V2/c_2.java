// Stand-in for the Flutter engine: holds its binary messenger.
package V2;

public class c_2 {
    public final f3.f_2 c = new f3.f_2();
}
