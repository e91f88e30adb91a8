/*
 * Immutable pair of a text value and an enabled flag.
 */
package unnamed;

public final class TaggedFlag {
    public final String text;
    public final boolean enabled;

    public TaggedFlag(String str, boolean z) {
        this.text = str;
        this.enabled = z;
    }
}
