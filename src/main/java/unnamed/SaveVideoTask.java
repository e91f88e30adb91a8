/*
 * Copies a source video on a background thread into a new file named video_<timestamp>.mp4, makes
 * a jpg thumbnail for it, and stores a FlagBuilder holding success or failure plus a SavedVideo.
 * On API 29 and above the copy goes through MediaStore; on older versions it is a plain file copy
 * into the output directory. name, sourcePath and videoPlayer must be set before the task runs,
 * because videoPlayer is used as the Context. attach can reconnect a listener, and completion or
 * cancellation delivers the result once and then drops every reference.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mobile.bizo.common.FileHelper;
import com.mobile.bizo.videolibrary.VideoLibraryApp;
import com.mobile.bizo.videolibrary.VideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SaveVideoTask extends AsyncTask implements AttachableTask {

    public FlagBuilder result;
    public String name;
    public String sourcePath;
    public TaskListener callback;
    public VideoPlayer videoPlayer;

    // Inserts a pending MediaStore entry, copies the file into it and publishes it; the entry is removed on failure.
    public static Uri copyToMediaStore(Context context, File sourceFile, String filenameWithExtension, String mimeType) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues fileValues = new ContentValues();
        // The application context must be a VideoLibraryApp, otherwise the cast throws
        // ClassCastException.
        String folder = ((VideoLibraryApp) context.getApplicationContext()).getDownloadPath();
        // Any value that is empty is left out, so MediaStore applies its own default for that
        // column.
        if (!TextUtils.isEmpty(filenameWithExtension)) {
            fileValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filenameWithExtension);
        }
        if (!TextUtils.isEmpty(mimeType)) {
            fileValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        if (!TextUtils.isEmpty(folder)) {
            fileValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        }
        // While IS_PENDING is 1, MediaStore hides the new entry from other apps until the copy
        // finishes.
        fileValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri mediaFileUri = resolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), fileValues);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = resolver.openOutputStream(mediaFileUri);
            StorageUtils.copyStream(inputStream, outputStream);
            // The values are cleared so that the update below changes only IS_PENDING, which
            // publishes the finished entry.
            fileValues.clear();
            fileValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(mediaFileUri, fileValues, null, null);
            return mediaFileUri;
        } catch (Exception e) {
            // The half-written entry is deleted before the original exception is rethrown to the
            // caller.
            resolver.delete(mediaFileUri, null, null);
            throw e;
        } finally {
            // Errors while closing are ignored so they cannot hide the returned Uri or the
            // exception already being thrown.
            if (inputStream != null) try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void attach(TaskListener object) {
        this.callback = object;
        if (object != null) {
            object.onTaskProgress(name, 0);
            if (result != null) {
                object.onTaskFinished(result);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        File sourceVideo = new File(this.sourcePath);
        String extension = "mp4";
        // If BaseEditorTask.timestamp() returns T, the file is named video_T.mp4.
        String resultFilenameWithExtension = "video_" + BaseEditorTask.timestamp() + "." + extension;
        // The file is built in the output directory but is written only on the pre-Q branch.
        File resultFile = new File(StorageUtils.getOutputDir(videoPlayer), resultFilenameWithExtension);
        Uri resultFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                resultFileUri = copyToMediaStore(videoPlayer, sourceVideo, resultFilenameWithExtension, "video/" + extension);
                String path = FileHelper.getPathFromUri(videoPlayer, resultFileUri);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                }
            } catch (Exception e) {
                // Any failure stores FlagBuilder(false) and returns early, so no thumbnail is
                // made.
                e.getMessage();
                result = new FlagBuilder(false);
                return null;
            }
        } else {
            try {
                StorageUtils.copyFile(sourceVideo, resultFile);
                resultFileUri = Uri.fromFile(resultFile);
            } catch (IOException e) {
                e.getMessage();
                result = new FlagBuilder(false);
                return null;
            }
        }
        // The extension is always added, so a dot is always found. Following the same example,
        // video_T.mp4 becomes video_T.jpg in the thumbnails directory.
        int lastDotIndex = resultFilenameWithExtension.lastIndexOf('.');
        if (lastDotIndex >= 0) {
            String resultThumbnailFilenameWithExtension = resultFilenameWithExtension.substring(0, lastDotIndex) + ".jpg";
            File resultThumbnailFile = new File(StorageUtils.getThumbsDir(videoPlayer), resultThumbnailFilenameWithExtension);
            // Thumbnail errors are swallowed, so a save whose thumbnail fails is still reported as
            // successful.
            try {
                BaseEditorTask.saveThumbnail(videoPlayer, resultFileUri, resultThumbnailFile);
            } catch (Throwable ignored) {
            }
        }
        result = new FlagBuilder(true);
        result.value = new SavedVideo(resultFileUri);
        return null;
    }

    @Override
    public final void onCancelled() {
        if (callback != null) {
            callback.onTaskFinished(result);
            result = null;
            callback = null;
            videoPlayer = null;
        }
        super.onCancelled();
    }

    @Override
    public final void onPostExecute(Object o) {
        // The background work always returns null, so this cast to Void is only a formality.
        Void aVoid = (Void) o;
        if (callback != null) {
            callback.onTaskFinished(result);
            result = null;
            callback = null;
            videoPlayer = null;
        }
        super.onPostExecute(aVoid);
    }
}
