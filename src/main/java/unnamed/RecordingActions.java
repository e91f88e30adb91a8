package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mobile.bizo.reverse.R;

import java.io.File;

/**
 * What the user can do with a voice recording outside the app.
 */
public final class RecordingActions {
    /** Authority suffix of the app's FileProvider (the manifest's provider, paths in xml/voice_file_paths). */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private RecordingActions() {
    }

    /**
     * Offers the recording to the apps that take audio, through a content Uri they may read.
     * False, with a message to the user, when it cannot be shared.
     */
    public static boolean shareRecording(Activity activity, File file) {
        if (file == null || !file.exists()) {
            Toast.makeText(activity, R.string.voice_share_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/wav");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.voice_share_title)));
            return true;
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.w("RecordingActions", "Cannot share " + file, e);
            Toast.makeText(activity, R.string.voice_share_error, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
