package unnamed;

/**
 * Which upload batches are asked for: those of one upload type.
 */
public final class BatchRequest {
    public final int type;

    public BatchRequest(int type) {
        this.type = type;
    }
}
