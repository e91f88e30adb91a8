/*
 * Checks the local list of the music dialog from two places: the reverse chooser's options and the
 * video editor. In the chooser, a bundled asset track is picked, copied into external files, named
 * on the options button and heard in the reversed clip. In the editor, a file from the system
 * picker is copied into userMusic, recorded in preferences, chosen, and then taken off by the
 * no-music row. The grid helper reads the newest dialog and asserts it is the music dialog.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;
import com.mobile.bizo.reverse.ReverseFrameChooser;
import com.mobile.bizo.videolibrary.FrameChooser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The local music list of the music dialog: the bundled tracks, no music and the user's own files. */
@RunWith(RobolectricTestRunner.class)
public class MusicListManagerTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	private static ReverseFrameChooser openChooserMusic() throws Exception {
		ReverseFrameChooser chooser = Hosts.chooser(2);
		chooser.findViewById(R.id.chooser_options).performClick();
		chooser.reverseOptionsDialog.findViewById(R.id.options_music_button).performClick();
		return chooser;
	}

	private static ReverseEditVideoActivity openEditorMusic() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Grants the newer and the older audio-read permissions before the editor starts.
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
		// The editor reads the clip's file URI from the videoUri extra.
		Intent intent = new Intent(app, ReverseEditVideoActivity.class).putExtra("videoUri", Uri.fromFile(Hosts.clip(2)));
		ReverseEditVideoActivity editor = Robolectric.buildActivity(ReverseEditVideoActivity.class, intent).setup().get();
		Hosts.install(editor);
		editor.findViewById(R.id.edit_video_music_choose).performClick();
		return editor;
	}

	private static RecyclerView grid() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EpidemicMusicDialog);
		return dialog.findViewById(R.id.epidemicMusic_grid);
	}

	@Test
	public void aBundledTrackChosenInTheReverseOptionsIsCopiedAndHeardInTheReversedClip() throws Exception {
		ReverseFrameChooser chooser = openChooserMusic();
		RecyclerView grid = grid();
		assertNotNull(Hosts.musicRow(grid, "No music"));
		// Three rows, one of them the no-music row.
		assertEquals(3, grid.getAdapter().getItemCount());
		// The length read from the asset's name (01_3_...) shows on its row.
		assertEquals("00:03", ((TextView) Hosts.musicRow(grid, "Morning tone").findViewById(R.id.epidemicMusicItem_details)).getText().toString());

		Hosts.musicRow(grid, "Morning tone").findViewById(R.id.epidemicMusicItem_add).performClick();

		File music = chooser.reverseOptions.getMusicFile();
		// The asset is copied to the fixed name copiedAssetsMusic in the external files dir, not
		// under its asset name.
		assertEquals(new File(chooser.getExternalFilesDir(null), "copiedAssetsMusic"), music);
		try (InputStream asset = chooser.getAssets().open("music/01_3_morning_tone.mp3")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(music.toPath()));
		}
		assertTrue(chooser.reverseOptionsDialog.isMusicFileEnabled());
		assertEquals("Morning tone", ((Button) chooser.reverseOptionsDialog.findViewById(R.id.options_music_button)).getText().toString());
		// Choosing the row enables the music file in the options and closes the music dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The reversed clip has the track's tone (660 Hz) mixed with the movie's sound (440 Hz).
		chooser.reverseOptionsDialog.findViewById(R.id.options_close).performClick();
		chooser.findViewById(R.id.chooser_start).performClick();
		Hosts.awaitStartedActivity(chooser, 120);
		File made = FrameChooser.editorTask.outputFile;
		assertTrue(Hosts.loudness(made, 660, 1)[0] > -30);
		assertTrue(Hosts.loudness(made, 440, 1)[0] > -30);
	}

	@Test
	public void aFilePickedFromTheDeviceIsCopiedKeptAndChosenInTheEditor() throws Exception {
		ReverseEditVideoActivity editor = openEditorMusic();
		ShadowDialog.getLatestDialog().findViewById(R.id.epidemicMusic_addMusicClickContainer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("audio/*", picker.getType());

		// A file the picker's provider can't open is not kept.
		Uri lost = Uri.parse("content://com.android.providers.media.documents/document/lost.mp3");
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(lost));
		// No stream is registered for this URI, unlike the next one, so opening it fails: a toast
		// shows and the userMusic preferences stay empty.
		assertEquals("The music file could not be opened.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.getSharedPreferences("userMusic", 0).getAll().isEmpty());

		byte[] song = Files.readAllBytes(Hosts.clip(1).toPath());
		Uri picked = Uri.parse("content://com.android.providers.media.documents/document/song.mp4");
		// Registering the bytes lets the content resolver open the picked URI.
		shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(song));
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		// The copy is named after the URI's last segment, song.mp4, inside files/userMusic.
		File copy = new File(new File(editor.getFilesDir(), "userMusic"), "song.mp4");
		assertArrayEquals(song, Files.readAllBytes(copy.toPath()));
		// The preferences hold the copy's path under key "0".
		assertEquals(copy.getPath(), editor.getSharedPreferences("userMusic", 0).getString("0", null));
		Hosts.musicRow(grid(), "song.mp4").findViewById(R.id.epidemicMusicItem_add).performClick();
		// The chosen row sets the editor's music entry to the copy and puts its name on the choose
		// button.
		assertEquals(copy, editor.editSpec.musicEntry.file);
		assertEquals("song.mp4", ((Button) editor.findViewById(R.id.edit_video_music_choose)).getText().toString());

		// The list's no-music row takes the music off again.
		editor.findViewById(R.id.edit_video_music_choose).performClick();
		Hosts.musicRow(grid(), "No music").findViewById(R.id.epidemicMusicItem_add).performClick();
		// Choosing no music sets the music entry back to null.
		assertNull(editor.editSpec.musicEntry);
	}
}
