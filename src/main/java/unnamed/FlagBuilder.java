package unnamed;

/**
 * A small result and flag holder. As a task result: success and what the task produced (value,
 * or payload for a loaded video). As a permission request: whether the system dialog can still be
 * shown, and the activity asking. As a flag set: set() adds flag bits.
 */
public final class FlagBuilder {
    public boolean success;
    public Object value;
    public Object payload;
    public boolean canRequest;
    public Object activity;
    public int flags;

    public FlagBuilder() {
    }

    public FlagBuilder(boolean success) {
        this.success = success;
    }

    public FlagBuilder(int flags) {
        this.flags = flags;
    }

    public FlagBuilder set(int flag) {
        this.flags |= 1 << flag;
        return this;
    }

    @Override
    public String toString() {
        return "{success=" + success + ", value=" + value + "}";
    }
}
