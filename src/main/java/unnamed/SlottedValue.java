/*
 * Immutable entry pairing a value with a slot number; its id is passed to BaseEntry.
 */
package unnamed;

public final class SlottedValue extends BaseEntry {
    public final Object value;
    public final int slot;

    public SlottedValue(int slot, int id, Object value) {
        super(id);
        this.value = value;
        this.slot = slot;
    }
}
