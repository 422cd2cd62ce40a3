// Stand-in for an interface the app ships with two callbacks, a() and b(); CameraUtils implements both as no-ops.
package v0;

public interface V_2 {
    void a();

    void b();
}
