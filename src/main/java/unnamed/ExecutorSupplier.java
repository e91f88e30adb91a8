package unnamed;

/**
 * The companion object of the executor holder of kind 28; {@code kind} picks its role.
 */
public final class ExecutorSupplier {
    public final int kind;

    public ExecutorSupplier(int kind) {
        this.kind = kind;
    }
}
