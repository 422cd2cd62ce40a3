// Stand-in for an obfuscated two-method interface.
package v0;

public interface V_2 {
    void a();

    void b();
}
