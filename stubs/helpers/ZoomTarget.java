// Stand-in for the target the app applies a zoom to.
package helpers;

public class ZoomTarget {
}
