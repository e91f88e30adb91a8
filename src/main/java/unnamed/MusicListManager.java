/*
 * Runs a music picker dialog. It lists music entries as single choices, turns a chosen entry into
 * a local file, and stores music picked from outside the app. A picked URI is kept as a readable
 * path or copied into the userMusic folder, then added to a capped recent list in
 * SharedPreferences. If the dialog exists, its list is then rebuilt with the new entry clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class MusicListManager implements ArrayListConverter {
    public static MusicPreviewPlayer instance;
    /**
     * createDialog, handleChosenMusic and styleDialog treat this as an AlertDialog, while convert
     * casts it to CommunicationUtil2.
     */
    public Object dialog;

    /**
     * Returns a FileMusicEntry, or null for an unknown entry type or a failed asset copy. A file
     * entry is probed with FFmpeg and marked ready only when the probe succeeds and finds audio; a
     * file without audio gets a warning toast. Asset entries are copied under copiedAssetsMusic
     * and marked ready without a probe.
     */
    public static FileMusicEntry prepareMusic(Context context, MusicEntry entry) {
        if (entry instanceof FileMusicEntry) {
            FileMusicEntry fileEntry = (FileMusicEntry) entry;
            // ready caches a good probe so later calls skip FFmpeg. A failed probe leaves it
            // false, so the next call probes again.
            if (!fileEntry.ready) {
                FFmpegResult fileInfo = FfmpegManager.probeVideoInfo(context, fileEntry.file.getAbsolutePath());
                if (fileInfo.result == ResultCode.SUCCESS) {
                    if (!fileInfo.data.hasAudio) {
                        Toast.makeText(context, R.string.options_music_not_found_warning, Toast.LENGTH_LONG).show();
                    } else {
                        fileEntry.ready = true;
                    }
                }
            }
            return fileEntry;
        } else if (entry instanceof AssetMusicEntry) {
            try {
                File targetFile;
                AssetMusicEntry assetEntry = (AssetMusicEntry) entry;
                File parentFile = null;
                try {
                    // If the lookup throws or returns null, parentFile stays null, and new
                    // File(null, name) is just the relative path copiedAssetsMusic.
                    parentFile = context.getExternalFilesDir(null);
                } catch (Throwable t) {
                }
                targetFile = new File(parentFile, "copiedAssetsMusic");
                FileMusicEntry fileEntry = assetEntry.copyTo(targetFile);
                fileEntry.ready = true;
                return fileEntry;
            } catch (IOException e) {
                Log.e("MusicListManager", "Copying music from assets has failed with exception: ", e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the list with the first entry checked. The positive button passes the choice to
     * callback through DialogClickHandler2. The negative button gets its real listener in
     * styleDialog. The dialog is stored for later refresh and forced fullscreen.
     */
    public AlertDialog createDialog(final Context context, final MusicSelectionCallback callback) {
        MusicEntryAdapter adapter = new MusicEntryAdapter(context, android.R.layout.simple_list_item_single_choice, DisplayUtils.loadMusicEntries(context));
        adapter.context = context;
        Dialog created = new AlertDialog.Builder(context).setSingleChoiceItems(adapter, 0, new DialogClickHandler(context, 6)).setPositiveButton(R.string.options_music_list_confirm, new DialogClickHandler2(this, callback, context)).setNegativeButton(R.string.options_music_list_choose, null).create();
        this.dialog = created;
        created.setOnDismissListener(new DismissHandler(1));
        ((AlertDialog) this.dialog).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return (AlertDialog) this.dialog;
    }

    /**
     * Returns false on a non-OK result or when no readable path can be found or copied. Otherwise
     * it records the path and returns true.
     */
    public final boolean handleChosenMusic(BaseActivity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        Uri uri = data.getData();
        String path = null;
        try {
            path = DialogHandler.resolvePath(activity, uri);
        } catch (Exception e) {
            Log.e("MusicListManager", "Failed to get chosen music path, copying instead");
        }
        // A resolved path is kept only if it can be opened; otherwise the content is copied
        // instead.
        if (path != null) {
            try {
                new FileInputStream(path).close();
            } catch (Exception e3) {
                path = null;
            }
        }
        if (path == null) {
            File dir = new File(activity.getFilesDir(), "userMusic");
            dir.mkdirs();
            File dataFile = null;
            if (uri != null) {
                // Keep only the file name so the copy stays inside the music directory.
                dataFile = new File(dir, new File(uri.getLastPathSegment()).getName());
            }
            try {
                // Copies in 10 KB chunks. Each close is tried on its own and its failure ignored,
                // so one failed close does not skip the other.
                byte[] buffer = new byte[10240];
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = activity.getContentResolver().openInputStream(uri);
                    outputStream = new FileOutputStream(dataFile);
                    while (true) {
                        int count = inputStream.read(buffer);
                        if (count <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, count);
                    }
                } finally {
                    try {
                        inputStream.close();
                    } catch (Exception e22) {
                    }
                    try {
                        outputStream.close();
                    } catch (Exception e4) {
                    }
                }
                path = dataFile.getAbsolutePath();
            } catch (Exception exp) {
                if (dataFile != null) {
                    dataFile.delete();
                }
                Log.e("MusicListManager", "music copying has failed", exp);
                Toast.makeText(activity, R.string.options_music_open_error, Toast.LENGTH_LONG).show();
            }
        }
        if (path == null) {
            return false;
        }
        // Re-adding moves an existing path to the end rather than storing a second copy. The list
        // is then capped at 15 by dropping the oldest, so 15 stored paths plus a new one drops
        // index 0.
        ArrayList userMusicPaths = DisplayUtils.getUserMusicPaths(activity);
        userMusicPaths.remove(path);
        userMusicPaths.add(path);
        while (userMusicPaths.size() > 15) {
            userMusicPaths.remove(0);
        }
        SharedPreferences.Editor edit = activity.getSharedPreferences("userMusic", 0).edit();
        int i = 0;
        while (i < userMusicPaths.size()) {
            edit.putString(String.valueOf(i), (String) userMusicPaths.get(i));
            i++;
        }
        edit.commit();
        if (this.dialog != null) {
            MusicEntryAdapter musicEntries = new MusicEntryAdapter(activity, android.R.layout.simple_list_item_single_choice, DisplayUtils.loadMusicEntries(activity));
            musicEntries.context = activity;
            ListView listView = ((AlertDialog) this.dialog).getListView();
            listView.setAdapter(musicEntries);
            // The last adapter position is checked, selected and clicked, which runs the list's
            // click handling as a tap would.
            int i2 = musicEntries.getCount() - 1;
            listView.setItemChecked(i2, true);
            listView.setSelection(i2);
            listView.performItemClick(musicEntries.getView(i2, null, null), i2, listView.getItemIdAtPosition(i2));
        }
        return true;
    }

    /**
     * Needs a dialog from createDialog that has already been created, since getButton returns null
     * before that. The divider is 1 dp in pixels, at least 1, e.g. 0.75 truncates to 0 and is
     * raised to 1.
     */
    public final void styleDialog(AppLibraryActivity activity) {
        ((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new StyleClickListener(5, this, activity));
        ListView listView = ((AlertDialog) this.dialog).getListView();
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, activity.getResources().getDisplayMetrics())));
        listView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public Object convert(ArrayList list) {
        CommunicationUtil2 util = (CommunicationUtil2) this.dialog;
        ConvertResult result = util.convertList(list);
        if (result instanceof ValueResult || result instanceof EmptyResult) {
            return result;
        }
        util.reportError(StringFog.decrypt("", "") + result);
        throw null;
    }
}
