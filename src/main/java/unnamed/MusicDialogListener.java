package unnamed;

import android.content.Intent;

import java.io.File;

/**
 * The screen that opened the music dialog: it receives the chosen music and starts the activities
 * the dialog needs for a result.
 */
public interface MusicDialogListener {
    /**
     * The chosen track and its file; a null file means no music.
     */
    void setOutputFile(Track track, File file);

    /**
     * Starts the Epidemic Sound login.
     */
    void startPickerForResult(Intent intent);

    /**
     * Starts the Epidemic Sound page that opens locked tracks.
     */
    void startSecondaryPickerForResult(Intent intent);

    /**
     * Lets the user pick music from the device, asking for the storage permission first.
     */
    void requestPermissionAndPick();
}
