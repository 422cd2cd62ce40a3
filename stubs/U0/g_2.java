// Stand-in for an obfuscated view-tag object.
package U0;

public class g_2 {
}
