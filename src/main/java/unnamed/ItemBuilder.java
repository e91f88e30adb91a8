package unnamed;

/**
 * Changes a copy of an ItemProto: call prepare before each change, build to take the result.
 */
public final class ItemBuilder {
    public ItemProto builder;
    private boolean built;

    public ItemBuilder(ItemProto item) {
        this.builder = item;
    }

    public void prepare() {
        if (built) {
            builder = builder.copy();
            built = false;
        }
    }

    public ItemProto build() {
        built = true;
        return builder;
    }
}
