// Stand-in for okhttp's Protocol.
package x4;

public enum C_2 {
    HTTP_1_0,
    HTTP_1_1
}
