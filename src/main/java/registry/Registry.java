package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Entries by key; a concurrent map so release may remove while the key set is walked. */
public class Registry {
    public final Object lock = new Object();
    public final Map<EntryKey, Entry> entries = new ConcurrentHashMap<>();

    public void release(Entry entry) {
        entries.remove(entry.key);
        entry.released = true;
    }
}
