// Stand-in for okhttp's StatusLine.
package C4;

public final class i_2 {
    public final x4.C_2 a;
    public final int b;
    public final String c;

    public i_2(x4.C_2 a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
