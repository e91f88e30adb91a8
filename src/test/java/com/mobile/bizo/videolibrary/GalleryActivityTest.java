/*
 * Drives the gallery activity under Robolectric with shared storage and a media store set up
 * through Hosts before each test, then checks what its grid lists, what a tap opens and what a
 * confirmed delete removes. The helpers read each grid cell's name, tap a cell and press the
 * newest dialog's positive button, and the last two idle the main looper so posted work runs
 * before the asserts. The first test covers one file in the app's output folder plus one
 * media-store entry; the second covers an entry registered as another app's, which the gallery
 * must keep.
 */
package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.MediaStoreHost;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVideoPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.SaveVideoTask;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	private Application app;
	private File clip;
	private MediaStoreHost mediaStore;

	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
	}

	@Before
	public void storage() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Hosts.sharedStorage();
		mediaStore = Hosts.mediaStore();
		clip = Hosts.clip(1);
	}

	/** The gallery, started with the intent that the menu's My videos entry sends. */
	private GalleryActivity startGallery() {
		// setup() runs the activity lifecycle through resume before get() returns it, so the grid
		// is expected to be in place for the helpers.
		return Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();
	}

	/**
	 * Builds a fresh view for every adapter position, not only those laid out on screen, so the
	 * list holds every entry in adapter order.
	 */
	private static List<String> listed(GalleryActivity gallery) {
		List<String> names = new ArrayList<String>();
		GridView grid = gallery.findViewById(R.id.gallery_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) cell.findViewById(R.id.gallery_item_name)).getText().toString());
		}
		return names;
	}

	private static void tap(GalleryActivity gallery, int position) {
		GridView grid = gallery.findViewById(R.id.gallery_grid);
		// Passes the position as both position and id, and the cell view built for that same
		// position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void confirmDelete() {
		// Acts on the newest dialog shown, so it must follow the tap that opened the delete
		// question.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theMadeVideosAreListedOpenInThePlayerAndLeaveWhenDeleted() throws Exception {
		File reversed = new File(StorageUtils.getOutputDir(app), "reversed.mp4");
		Files.copy(clip.toPath(), reversed.toPath());
		// Makes the file one hour (3600 × 1000 ms) older than now, and the media-store copy made
		// just after is expected ahead of it in the list.
		reversed.setLastModified(System.currentTimeMillis() - 3600 * 1000L);
		Uri saved = SaveVideoTask.copyToMediaStore(app, clip, "video_saved.mp4", "video/mp4");
		GalleryActivity gallery = startGallery();
		assertEquals(List.of("video_saved.mp4", "reversed.mp4"), listed(gallery));

		tap(gallery, 0);
		Intent player = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ReverseVideoPlayer.class.getName(), player.getComponent().getClassName());
		// The player is handed a media-store URI carrying the saved entry's id, not the file path.
		Uri opened = player.getParcelableExtra(VideoPlayer.EXTRA_VIDEO_URI);
		assertEquals(MediaStore.AUTHORITY, opened.getAuthority());
		assertEquals(ContentUris.parseId(saved), ContentUris.parseId(opened));
		assertTrue(player.getBooleanExtra(VideoPlayer.EXTRA_SHOW_CONTROLS, false));

		// After this click the next tap leads to the delete question instead of the player, as the
		// confirmDelete that follows relies on.
		gallery.findViewById(R.id.gallery_action).performClick();
		tap(gallery, 0);
		confirmDelete();
		assertEquals(List.of("reversed.mp4"), listed(gallery));
		// An empty cursor shows the media-store row itself is gone, not only hidden from the grid.
		try (Cursor rows = app.getContentResolver().query(saved, null, null, null, null)) {
			assertEquals(0, rows.getCount());
		}
		// With the saved entry removed, the output-folder file is now at position 0.
		tap(gallery, 0);
		confirmDelete();
		assertFalse(reversed.exists());
		assertEquals(List.of(), listed(gallery));
		// Once nothing is listed, the empty-state view is shown.
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_empty).getVisibility());
	}

	@Test
	public void aVideoOfAnotherAppStaysWithTheCodesMessage() throws Exception {
		mediaStore.addOthersVideo(clip, "Reverse", "theirs.mp4");
		GalleryActivity gallery = startGallery();

		GridView grid = gallery.findViewById(R.id.gallery_grid);
		// Calls the long-click listener directly with a null view; position 0 is the only entry.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		confirmDelete();

		// The delete is refused for lack of access, so the no-access message shows and the entry
		// stays listed.
		assertEquals(app.getString(R.string.player_delete_no_access), ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("theirs.mp4"), listed(gallery));
	}
}
