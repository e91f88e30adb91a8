package unnamed;

/**
 * A message that builders edit: it starts mutable and is frozen with markImmutable; a builder
 * then edits a mutable copy instead.
 */
public abstract class BuilderParent implements Cloneable {
    private boolean mutable = true;

    public boolean isMutable() {
        return this.mutable;
    }

    public void markImmutable() {
        this.mutable = false;
    }

    /** A mutable copy with the same field values. */
    public BuilderParent newMutableCopy() {
        try {
            BuilderParent copy = (BuilderParent) super.clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
