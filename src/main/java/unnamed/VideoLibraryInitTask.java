/*
 * Runs housekeeping off the main thread: it moves existing videos into the app's current storage
 * location, removes the legacy directory when it is empty, and makes a JPEG thumbnail for any
 * video that lacks one. The activity field must be set before execution, since doInBackground
 * reads it. onPostExecute then calls its onInitFinished and drops the reference. A static flag
 * makes a task started while another runs return immediately.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoLibraryInitTask extends AsyncTask<Void, Object, Object> {
    public static boolean inProgress = false;

    public BaseActivity activity;

    /**
     * Gathers files named video_* from the legacy directory, and also from the internal videos
     * directory when includeInternal is set, plus Reverse_* files in the public Movies folder,
     * which is created if missing. A directory that cannot be listed contributes nothing.
     */
    public static ArrayList<File> listVideoFiles(Context context, boolean includeInternal) {
        ArrayList<File> files = new ArrayList<File>();

        if (includeInternal) {
            File[] internalFiles = StorageDirs.getVideosDir(context).listFiles();
            if (internalFiles != null) {
                for (File file : internalFiles) {
                    if (file.getName().startsWith("video_")) {
                        files.add(file);
                    }
                }
            }
        }

        File[] recordFiles = StorageDirs.getLegacyVideosDir(context).listFiles();
        if (recordFiles != null) {
            for (File file : recordFiles) {
                if (file.getName().startsWith("video_")) {
                    files.add(file);
                }
            }
        }

        File moviesReverseFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        moviesReverseFolder.mkdirs();
        File[] moviesReverseFiles = moviesReverseFolder.listFiles();

        // Fails fast if the application is not a ReverseApp2
        ReverseApp2 app2 = (ReverseApp2)context.getApplicationContext();

        if (moviesReverseFiles != null) {
            for (File file : moviesReverseFiles) {
                if (file.getName().startsWith("Reverse_")) {
                    files.add(file);
                }
            }
        }

        return files;
    }

    @Override
    public final Object doInBackground(Void... params) {
        // An overlapping run returns at once, but onPostExecute still notifies the activity.
        if (inProgress) {
            return null;
        }

        inProgress = true;

        // On Android 10 and later, videos whose MediaStore relative path starts with Reverse are
        // moved by rewriting RELATIVE_PATH to the app's path. A failed row is logged and the
        // remaining rows continue, while a failed query ends this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Fails fast if the application is not a ReverseApp2
            ReverseApp2 app2 = (ReverseApp2) activity.getApplication();

            String relativeSrcPath = ReverseApp2.getMoviesReversePath();
            ContentResolver contentResolver = activity.getContentResolver();
            String[] projection = new String[]{MediaStore.Video.Media._ID};

            String selection = MediaStore.Video.Media.RELATIVE_PATH + " LIKE ?";
            String[] selectionArgs = new String[]{"Reverse%"};

            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    Uri contentUri = ContentUris.withAppendedId(uri, id);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, relativeSrcPath);
                    try {
                        contentResolver.update(contentUri, values, null, null);
                    } catch (RuntimeException e) {
                        Logger3.error("FileHelper", "Failed to migrate a media", e);
                    }
                }
            } catch (Exception e) {
                Logger3.error("FileHelper", "Failed to migrate media", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // Before Android 10, files are renamed into the videos directory. includeInternal is
            // false, so files already there are not listed. Both the old and the new path are
            // passed to StorageDirs.notifyFileChanged after each rename.
            Context context = activity;

            File targetDirectory = StorageDirs.getVideosDir(context);

            List<File> files = listVideoFiles(context, false);
            for (File file : files) {
                File outFile = new File(targetDirectory, file.getName());
                try {
                    file.renameTo(outFile);
                    StorageDirs.notifyFileChanged(context, file);
                    StorageDirs.notifyFileChanged(context, outFile);
                } catch (Exception e) {
                    Log.e("InitTask", "Migrating failed for file " + file.toString(), e);
                }
            }
        }

        File oldDirectory = StorageDirs.getLegacyVideosDir(activity);
        File[] remainingFiles = oldDirectory.listFiles();
        // The legacy directory is deleted only when it could be listed and holds nothing; a null
        // listing means it is absent or unreadable.
        if (remainingFiles != null && remainingFiles.length == 0) {
            try {
                oldDirectory.delete();
            } catch (Exception e1) {
                // ignore
            }
        }

        Context context = this.activity;
        List<File> files = listVideoFiles(context, true);
        String[] videoThumbFiles = StorageDirs.getThumbnailsDir(context).list();
        // A missing or unreadable thumbnail directory gives an empty list, so a thumbnail is
        // attempted for every video.
        List<String> existingFileNames = Arrays.asList(videoThumbFiles != null ? videoThumbFiles : new String[0]);
        for (File inFile : files) {
            // The last four characters are treated as the extension, so names of four characters
            // or fewer are skipped, and video_12.mp4 maps to video_12.jpg.
            if (inFile.getName().length() <= 4) {
                continue;
            }

            String outFileName = inFile.getName().substring(0, inFile.getName().length() - 4) + ".jpg";
            if (!existingFileNames.contains(outFileName)) {
                File outFile = new File(StorageDirs.getThumbnailsDir(context), outFileName);
                try {
                    BaseEditorTask.createThumbnail(context, Uri.fromFile(inFile), outFile);
                } catch (Throwable e) {
                    Log.d("InitTask", "cannot create thumb for video: " + e);
                }
            }
        }

        inProgress = false;
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity != null) {
            activity.onInitFinished();
        }
        activity = null;
    }
}
