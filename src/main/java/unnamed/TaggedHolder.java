package unnamed;

/**
 * A value with an int tag.
 */
public final class TaggedHolder {
    public final Object value;
    public final int tag;

    public TaggedHolder(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }
}
