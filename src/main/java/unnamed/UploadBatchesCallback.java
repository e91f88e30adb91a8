/*
 * Binder stub for the upload-batches callback interface named in the constructor. Transaction code
 * 2 runs the stored UploadTask, and every other code returns false. The service argument is not
 * kept.
 */
package unnamed;

import android.os.Parcel;

public final class UploadBatchesCallback extends BaseBinderStub implements IUploadBatchesCallback {
    public final UploadTask callback;

    public UploadBatchesCallback(MeasurementService service, UploadTask callback) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 2) {
            onBatchesUploaded();
            return true;
        }

        return false;
    }

    @Override
    public final void onBatchesUploaded() {
        this.callback.run();
    }
}
