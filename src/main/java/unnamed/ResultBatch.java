package unnamed;

import java.util.List;

/**
 * The upload batches sent back for one request.
 */
public final class ResultBatch {
    public final List<UploadBatch> batches;

    public ResultBatch(List<UploadBatch> batches) {
        this.batches = batches;
    }
}
