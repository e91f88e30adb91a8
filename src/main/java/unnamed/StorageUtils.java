package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Folders used by the editor (temporary work files, thumbnails, the public output folder) and
 * plain file copying.
 */
public final class StorageUtils {

    public static long getAvailableBytes(File dir) {
        return new StatFs(dir.getPath()).getAvailableBytes();
    }

    /**
     * Frames, parts and audio of the running processing; wiped before and after each run.
     */
    public static File getTempDir(Context context) {
        File dir = new File(context.getFilesDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    /**
     * Working copies kept while a screen is open, e.g. the speed editor's source.
     */
    public static File getWorkDir(Context context) {
        File dir = new File(context.getFilesDir(), "work");
        dir.mkdirs();
        return dir;
    }

    public static File getThumbsDir(Context context) {
        File dir = new File(context.getFilesDir(), "thumbs");
        dir.mkdirs();
        return dir;
    }

    /**
     * The public folder the finished videos go to: Movies/Reverse.
     */
    public static File getOutputDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Reverse");
        dir.mkdirs();
        return dir;
    }

    /**
     * Lets the gallery know a new file was written.
     */
    public static void notifyGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, null, null);
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[10240];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static void copyFile(File source, File destination) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
