package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Follows one ad request: the ad sources (AdController) report each step of the ad's life here.
 * Every step does nothing by default; subclasses pick the ones they need.
 */
public class DialogHandler {

    /** What the last show request ended with; null when no ad was shown. */
    public Object result;

    public void onAdRequested(AdController adController) {
    }

    public void onAdLoaded(AdController adController) {
    }

    public void onAdFailed(AdController adController) {
    }

    public void onAdOpened(AdController adController) {
    }

    public void onAdClosed(AdController adController) {
    }

    public void onAdDismissed(AdController adController) {
    }

    public void onAdClicked(AdController adController) {
    }

    public void onAdRewardGranted(AdController adController) {
    }

    /**
     * No ad could be shown (none ready, or the frequency cap was reached). The flow ends as if the
     * ad had been dismissed without a reward, so whoever waits for it goes on.
     */
    public void onAdNotShown(AdController adController) {
        onAdDismissed(adController);
    }

    /**
     * The ad's own dialog is on screen, which counts as the ad being opened.
     */
    public void onDialogShown(AdController adController) {
        onAdOpened(adController);
    }

    /**
     * Ends a show request with its result. A null result means no source showed an ad.
     */
    public void setResult(Object result) {
        this.result = result;
        if (result == null) {
            onAdNotShown(null);
        }
    }

    /**
     * The file path behind a uri: the path of a file: uri, or the DATA column of a content: uri.
     * Returns null when the uri has no readable path.
     */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                return cursor.getString(column);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
