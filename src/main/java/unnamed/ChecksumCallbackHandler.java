/*
 * Listens for the package manager's checksum result and passes a string to the wrapped listener:
 * the encoded value of the first whole-file SHA-256 entry, or an empty string when the list is
 * null, holds no such entry or processing throws.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.Checksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumCallbackHandler implements PackageManager.OnChecksumsReadyListener {
    public final ChecksumResultListener mListener;

    public ChecksumCallbackHandler(ChecksumResultListener listener) {
        mListener = listener;
    }

    @Override
    public final void onChecksumsReady(List<ApkChecksum> checksums) {
        final ChecksumResultListener l = mListener;

        if (checksums == null) {
            l.onResult("");
            return;
        }

        try {
            for (int i = 0, count = checksums.size(); i < count; i++) {
                ApkChecksum checksum = checksums.get(i);

                if (checksum.getType() == Checksum.TYPE_WHOLE_SHA256) {
                    // Returning here skips the empty-string fallback below.
                    l.onResult(DecoderRegistry.DEFAULT.encoding().encode(checksum.getValue()));
                    return;
                }
            }
        } catch (Throwable ignore) {}

        l.onResult("");
    }
}
