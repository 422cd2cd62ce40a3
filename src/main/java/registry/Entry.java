/*
 * A registry entry: its key and whether it has been released.
 */
package registry;

public class Entry {
    public final EntryKey key;
    public boolean released;

    public Entry(EntryKey key) {
        this.key = key;
    }
}
