// Stand-in for the object the app keeps on a view as its tag.
package helpers;

public class ViewTag {
}
