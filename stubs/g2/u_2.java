// Stand-in for an obfuscated zoom target.
package g2;

public class u_2 {
}
