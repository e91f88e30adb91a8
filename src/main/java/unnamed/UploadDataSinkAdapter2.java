/*
 * Holds an HttpURLConnection and an upload callback, and passes the executor, data source and task
 * context to UploadDataSinkBase. Errors are wrapped and reported to the callback as upload
 * failures.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.net.impl.CallbackExceptionImpl;

public final class UploadDataSinkAdapter2 extends UploadDataSinkBase {
    public final UploadCallback uploadCallback;
    public final HttpURLConnection connection;
    public WritableByteChannel uploadChannel;
    public OutputStream uploadStream;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public UploadDataSinkAdapter2(UploadCallback uploadCallback, Executor executor, UploadDataSource dataProvider, HttpURLConnection connection, UploadTaskContext taskContext) {
        super(executor, dataProvider, taskContext);
        this.uploadCallback = uploadCallback;
        this.connection = connection;
    }

    @Override
    public final void onError(Exception exception) {
        // Wraps the exception in a CallbackExceptionImpl whose message names the
        // UploadDataProvider and reports it through onUploadFailed; nothing is rethrown here.
        CallbackExceptionImpl callbackException = new CallbackExceptionImpl("Exception received from UploadDataProvider", exception);
        this.uploadCallback.onUploadFailed(callbackException);
    }
}
