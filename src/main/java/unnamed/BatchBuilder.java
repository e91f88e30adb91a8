package unnamed;

/**
 * Changes a copy of a BatchProto: call prepare before each change, build to take the result.
 */
public final class BatchBuilder {
    public BatchProto builder;
    private boolean built;

    public BatchBuilder(BatchProto batch) {
        this.builder = batch;
    }

    public void prepare() {
        if (built) {
            builder = builder.copy();
            built = false;
        }
    }

    public BatchProto build() {
        built = true;
        return builder;
    }
}
