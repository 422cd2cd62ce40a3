/*
 * An identity key: with no equals override, each instance is a distinct map key.
 */
package registry;

public final class EntryKey {
}
