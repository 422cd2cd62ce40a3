// Stand-in for Flutter's MessageCodec.
package f3;

public interface l {
}
