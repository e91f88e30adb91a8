/*
 * Static one-line wrappers around Android APIs that exist only on newer SDK levels: rounded
 * display corners, media playback metrics, expedited jobs and package checksums. Callers must
 * check the SDK level first, because each method calls into those APIs directly.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformApiHelper {

    /**
     * Returns null when the display has no rounded corner at that position.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int i) {
        builder.setAudioUnderrunCount(i);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    /**
     * Same query as getTopLeftCorner.
     */
    public static RoundedCorner getTopLeftCornerFromInsets(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void touchLogSessionId() {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void setExpedited(JobInfo.Builder builder) {
        // The job is marked expedited; build() throws if the builder also carries settings that
        // expedited jobs do not accept.
        builder.setExpedited(true);
    }

    public static void requestChecksums(PackageManager packageManager, String str,
                                        ArrayList arrayList, ChecksumListener checksumCallback)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves out split APKs, arrayList is the list of trusted installer certificates,
        // and the listener receives the result asynchronously. NameNotFoundException is thrown
        // when the package is not installed.
        packageManager.requestChecksums(str, false, 8, arrayList, checksumCallback);
    }

    public static void applyDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }
}
