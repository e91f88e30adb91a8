/*
 * Wraps an InputConnection so that committed rich content is offered to a ContentCommitListener
 * before the wrapped connection sees it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCommitListener listener;

    public ContentInputConnection(InputConnection inputConnection, ContentCommitListener contentCommitListener) {
        super(inputConnection, false);
        this.listener = contentCommitListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo object, int n, Bundle bundle) {
        DownloadCallback downloadCallback = object != null ? Build.VERSION.SDK_INT >= 25 ? new DownloadCallback(new ContentInfoAdapter((InputContentInfo)object), 25) : null : null;
        // Short-circuits: the wrapped connection's commitContent runs only when the listener
        // returns false; a null info or an API level below 25 hands the listener null.
        return this.listener.onCommitContent(downloadCallback, n, bundle) || super.commitContent((InputContentInfo)object, n, bundle);
    }
}
