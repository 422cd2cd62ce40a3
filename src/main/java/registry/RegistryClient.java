package registry;

import java.util.Set;

public class RegistryClient {
    public Registry registry;
    /** The keys to release; null releases every entry. */
    public Set<EntryKey> keys;

    public RegistryClient(Registry registry, Set<EntryKey> keys) {
        this.registry = registry;
        this.keys = keys;
    }

    public void prepare() {
        if (registry == null) registry = new Registry();
    }
}
