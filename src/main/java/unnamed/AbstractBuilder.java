package unnamed;

/**
 * Builds a message from its (frozen) default instance: edits go to instance, which copyOnWrite
 * first replaces with a mutable copy if it has been frozen.
 */
public abstract class AbstractBuilder {
    public final BuilderParent defaultInstance;
    public BuilderParent instance;

    public AbstractBuilder(BuilderParent defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableCopy();
    }

    public final void copyOnWrite() {
        if (!this.instance.isMutable()) {
            this.instance = this.instance.newMutableCopy();
        }
    }
}
