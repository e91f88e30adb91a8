/*
 * Lists the MP4 videos saved in the app's Movies folder as a grid of thumbnails, newest first, and
 * plays or deletes them. loadVideos first takes the media store's entries under that folder, then
 * adds folder files not already found, keyed by path so each video appears once. refreshGallery
 * reloads the shared items list on every resume and after a media-store deletion, and the adapter
 * reads that list and the deleteMode flag. Thumbnails are decoded on one background thread and
 * handed back to the UI thread, which caches them and places them only if the cell still shows the
 * same video. The executor is created in onCreate and shut down in onDestroy, and bindThumbnail
 * skips loading while it is null or shut down.
 */
package com.mobile.bizo.videolibrary;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ClickDispatcher;
import unnamed.DialogClickHandler2;
import unnamed.StorageUtils;

/**
 * The videos the app made and saved to the shared Movies folder (the gallery's entries there,
 * and the files of that folder), newest first. A tap opens one in the player; the action button
 * (ClickDispatcher 5) switches to deleting, where a tap asks and deletes (DialogClickHandler2 1 for
 * a plain file). The list is read again whenever the screen comes back.
 */
public class GalleryActivity extends BaseActivity {
	private static final String TAG = "GalleryActivity";
	/**
	 * Widest a first-frame thumbnail is kept; wider frames are scaled down to this width, keeping
	 * their aspect ratio.
	 */
	private static final int THUMB_WIDTH = 320;

	public GridView grid;
	public TextView emptyView;
	public TextView actionButton;
	/**
	 * The click listeners and the adapter both index this list by grid position; refreshGallery
	 * refills it and then notifies the adapter so positions and items stay in step.
	 */
	public final ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	public GalleryAdapter adapter;
	/** Taps delete instead of opening. */
	public boolean deleteMode;

	/**
	 * A single thread, so thumbnails load one at a time in the order cells are bound.
	 */
	private ExecutorService thumbLoader;
	/**
	 * Keyed by the item's uri string; with the default size rule each bitmap counts as one, so at
	 * most 40 thumbnails are held and the least recently used goes first.
	 */
	private final LruCache<String, Bitmap> thumbCache = new LruCache<String, Bitmap>(40);

	/** One saved video. */
	public static class GalleryItem {
		public final Uri uri;
		/** Its file, when known (null for a gallery entry without one). */
		public final String path;
		public final String name;
		/**
		 * Milliseconds, so media-store seconds and File.lastModified values sort on one scale.
		 */
		public final long modifiedMs;

		public GalleryItem(Uri uri, String path, String name, long modifiedMs) {
			this.uri = uri;
			this.path = path;
			this.name = name;
			this.modifiedMs = modifiedMs;
		}

		/** The thumbnail the editor or SaveVideoTask wrote for it: thumbs/<name>.jpg. */
		public File getThumbFile(Context context) {
			// Without a name there is nothing to build the thumbnail name from, so null is
			// returned and callers check for it.
			if (TextUtils.isEmpty(name)) {
				return null;
			}
			// Only the last extension is cut and a leading dot is kept: "clip.mp4" gives clip.jpg,
			// "a.b.mp4" gives a.b.jpg, ".mp4" gives .mp4.jpg.
			int dot = name.lastIndexOf('.');
			String stem = dot > 0 ? name.substring(0, dot) : name;
			return new File(StorageUtils.getThumbsDir(context), stem + ".jpg");
		}

		/** A gallery entry (MediaStore), deleted through the content resolver. */
		public boolean isMediaEntry() {
			return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		setTitle(R.string.gallery_title);
		grid = (GridView) findViewById(R.id.gallery_grid);
		emptyView = (TextView) findViewById(R.id.gallery_empty);
		actionButton = (TextView) findViewById(R.id.gallery_action);
		actionButton.setOnClickListener(new ClickDispatcher(this, 5));
		adapter = new GalleryAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are indexes into items, which the adapter shows in the same order.
				onItemClicked(items.get(position));
			}
		});
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press asks to delete in either mode; returning true keeps the short click
				// from firing as well.
				confirmDelete(items.get(position));
				return true;
			}
		});
		// Created before any cell can be bound, so thumbnail loading works from the first layout.
		thumbLoader = Executors.newSingleThreadExecutor();
		// Sets the button text for the starting mode, with deleting off.
		updateActionButton();
		if (!hasReadPermission()) {
			// The Runnable passed here reloads the list; onResume also reloads it each time the
			// screen shows.
			requestThenRun(getRequestItems(), getRequestCode(), new Runnable() {
				@Override
				public void run() {
					refreshGallery();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return, so videos saved or deleted elsewhere show up.
		refreshGallery();
	}

	@Override
	protected void onDestroy() {
		if (thumbLoader != null) {
			// Stops queued thumbnail loads so none starts after the activity is gone.
			thumbLoader.shutdownNow();
		}
		super.onDestroy();
	}

	private boolean hasReadPermission() {
		// True only if every permission from getRequestItems is granted; an empty list counts as
		// granted.
		for (String permission : getRequestItems()) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** Reads the saved videos again and shows them. */
	public void refreshGallery() {
		// Cleared and refilled in place, since the adapter reads this same list object.
		items.clear();
		items.addAll(loadVideos());
		// With nothing left to delete, deleting mode is turned off so the button shows its normal
		// text again.
		if (items.isEmpty() && deleteMode) {
			deleteMode = false;
			updateActionButton();
		}
		adapter.notifyDataSetChanged();
		// Exactly one of the empty message and the grid is visible.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		grid.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** The action button: deleting on or off. */
	public void onActionClicked() {
		deleteMode = !deleteMode;
		updateActionButton();
		// Redraws the cells so each shows or hides its delete mark.
		adapter.notifyDataSetChanged();
	}

	private void updateActionButton() {
		actionButton.setText(deleteMode ? R.string.gallery_action_done : R.string.gallery_action_delete);
	}

	public void onItemClicked(GalleryItem item) {
		// A short tap asks to delete while deleting, and otherwise plays the video.
		if (deleteMode) {
			confirmDelete(item);
		} else {
			openVideo(item);
		}
	}

	/** Plays the video in the app's player, its controller shown at once. */
	public void openVideo(GalleryItem item) {
		Intent intent = ((VideoLibraryApp) getApplication()).createPlayerIntent();
		File thumb = item.getThumbFile(this);
		// The thumbnail path is passed only when the file exists; otherwise null goes in its
		// place.
		VideoPlayer.putVideoExtras(intent, item.uri, false, thumb != null && thumb.exists() ? thumb.getAbsolutePath() : null, true);
		startActivity(intent);
	}

	/** Asks, then deletes the video and its thumbnail. */
	public void confirmDelete(final GalleryItem item) {
		DialogInterface.OnClickListener delete;
		// Media-store entries and items without a path go through the content resolver; plain
		// files go to DialogClickHandler2 with their path.
		if (item.isMediaEntry() || TextUtils.isEmpty(item.path)) {
			delete = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteMediaEntry(item);
				}
			};
		} else {
			final DialogClickHandler2 fileDelete = new DialogClickHandler2(this, item.path, 1);
			delete = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The thumbnail is removed first, before the file handler runs.
					deleteThumb(item);
					fileDelete.onClick(dialog, which);
				}
			};
		}
		// Cancel has no listener, so it only closes the dialog; nothing is deleted until the
		// positive button is pressed.
		new AlertDialog.Builder(this)
				.setTitle(R.string.player_delete_title)
				.setMessage(R.string.player_delete_message)
				.setPositiveButton(R.string.player_delete, delete)
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private void deleteThumb(GalleryItem item) {
		File thumb = item.getThumbFile(this);
		if (thumb != null) {
			// The result is ignored, since a missing thumbnail needs no deleting.
			thumb.delete();
		}
	}

	/** Deletes a gallery entry (and its file); the app may have no right to one it did not make. */
	public void deleteMediaEntry(GalleryItem item) {
		boolean deleted;
		try {
			// Counts as deleted only if the resolver removed at least one row.
			deleted = getContentResolver().delete(item.uri, null, null) > 0;
		} catch (RuntimeException e) {
			// A refused delete shows a message and returns before the list is reloaded or anything
			// else is touched.
			Log.w(TAG, "Deleting " + item.uri + " has failed", e);
			Toast.makeText(getApplicationContext(), R.string.player_delete_no_access, Toast.LENGTH_LONG).show();
			return;
		}
		if (!TextUtils.isEmpty(item.path)) {
			File file = new File(item.path);
			if (file.exists()) {
				// file.delete() is evaluated first, so the file is removed even when the row
				// already went; the item counts as deleted if either step worked.
				deleted = file.delete() || deleted;
			}
		}
		// The thumbnail is kept when nothing was removed, so a video that is still listed keeps
		// its picture.
		if (deleted) {
			deleteThumb(item);
		}
		// Reloads so a removed video drops out of the grid.
		refreshGallery();
	}

	/** The folder the app saves to: Movies/<the app's movies folder>. */
	public File getVideosFolder() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ((VideoLibraryApp) getApplication()).getMoviesFolderName());
	}

	/** The saved videos, newest first: the gallery's entries of the folder, then its other files. */
	public List<GalleryItem> loadVideos() {
		// Keyed by file path, or by uri string for entries without one; insertion order puts media
		// entries first, and the stable sort keeps that order for equal times.
		Map<String, GalleryItem> found = new LinkedHashMap<String, GalleryItem>();
		File folder = getVideosFolder();
		queryMediaStore(folder, found);
		// Null when the folder is missing or can't be listed; then only media-store entries are
		// returned.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				// The extension test ignores case, so clip.MP4 is taken; a path already found
				// through the media store is skipped so the video appears once, as the media
				// entry.
				if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4") && !found.containsKey(file.getAbsolutePath())) {
					found.put(file.getAbsolutePath(), new GalleryItem(Uri.fromFile(file), file.getAbsolutePath(), file.getName(), file.lastModified()));
				}
			}
		}
		List<GalleryItem> result = new ArrayList<GalleryItem>(found.values());
		Collections.sort(result, new Comparator<GalleryItem>() {
			@Override
			public int compare(GalleryItem a, GalleryItem b) {
				// b is compared against a, which gives descending time: 9000 ms sorts before 5000
				// ms.
				return Long.compare(b.modifiedMs, a.modifiedMs);
			}
		});
		return result;
	}

	@SuppressWarnings("deprecation")
	private void queryMediaStore(File folder, Map<String, GalleryItem> found) {
		Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED};
		String selection;
		String[] selectionArgs;
		// From Android 10 the relative path is matched with getDownloadPath as a prefix; before
		// that, the full path must lie under the folder, and the trailing "/%" keeps out sibling
		// folders whose names only start the same.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			selection = MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?";
			selectionArgs = new String[] {((VideoLibraryApp) getApplication()).getDownloadPath() + "%"};
		} else {
			selection = MediaStore.MediaColumns.DATA + " LIKE ?";
			selectionArgs = new String[] {folder.getAbsolutePath() + "/%"};
		}
		// On Android 10 the files of the shared folders can't be checked by path.
		boolean checkFiles = Build.VERSION.SDK_INT != Build.VERSION_CODES.Q;
		Cursor cursor = null;
		try {
			// Sorted newest first here, and loadVideos sorts the merged list again.
			cursor = getContentResolver().query(collection, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
			// The resolver can return null; then nothing is added.
			if (cursor == null) {
				return;
			}
			int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
			int nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
			int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			int dateColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
			while (cursor.moveToNext()) {
				// Without an id column no uri can be built, so no row is read at all.
				if (idColumn < 0) {
					break;
				}
				Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(idColumn));
				String path = dataColumn >= 0 ? cursor.getString(dataColumn) : null;
				String name = nameColumn >= 0 ? cursor.getString(nameColumn) : null;
				// Falls back to the file's name from the path when the display name is empty.
				if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
					name = new File(path).getName();
				}
				if (checkFiles && !TextUtils.isEmpty(path) && !new File(path).exists()) {
					// The file went away; the entry is left to the media scanner.
					continue;
				}
				// DATE_MODIFIED is in seconds, so 5 becomes 5000 ms; a missing column gives 0,
				// which sorts the item last.
				long modifiedMs = dateColumn >= 0 ? cursor.getLong(dateColumn) * 1000L : 0L;
				// Same key as the folder scan uses, so that scan skips this file.
				found.put(!TextUtils.isEmpty(path) ? path : uri.toString(), new GalleryItem(uri, path, name, modifiedMs));
			}
		} catch (RuntimeException e) {
			// A failure keeps the items read so far, so the gallery just lists fewer.
			Log.w(TAG, "Reading the gallery has failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** The video's thumbnail: the one written with it, or its first frame; null when neither can be had. */
	private Bitmap loadThumbnail(GalleryItem item) {
		File thumb = item.getThumbFile(this);
		if (thumb != null && thumb.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half the width and height, a quarter of the pixels.
			options.inSampleSize = 2;
			Bitmap bitmap = BitmapFactory.decodeFile(thumb.getAbsolutePath(), options);
			if (bitmap != null) {
				return bitmap;
			}
		}
		// Reached when there is no thumbnail file or it could not be decoded.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(this, item.uri);
			Bitmap frame = retriever.getFrameAtTime();
			// A null frame, or one no wider than THUMB_WIDTH, is returned unchanged.
			if (frame == null || frame.getWidth() <= THUMB_WIDTH) {
				return frame;
			}
			// The height is multiplied before dividing to keep integer precision: a 1280x720 frame
			// gives 320x180.
			Bitmap scaled = Bitmap.createScaledBitmap(frame, THUMB_WIDTH, frame.getHeight() * THUMB_WIDTH / frame.getWidth(), true);
			// The full-size frame is freed at once, since only the scaled copy is kept.
			frame.recycle();
			return scaled;
		} catch (RuntimeException e) {
			Log.i(TAG, "No frame of " + item.uri + ": " + e);
			return null;
		} finally {
			try {
				// Any exception from release is swallowed so it cannot replace the result already
				// chosen.
				retriever.release();
			} catch (Exception ignored) {
				// nothing left to free
			}
		}
	}

	private void bindThumbnail(final ImageView view, final GalleryItem item) {
		final String key = item.uri.toString();
		// The tag records which video this possibly recycled cell now shows.
		view.setTag(key);
		Bitmap cached = thumbCache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// A placeholder shows until the load finishes, so a recycled cell does not keep the
		// previous video's picture.
		view.setImageResource(R.drawable.default_thumb);
		if (thumbLoader == null || thumbLoader.isShutdown()) {
			return;
		}
		thumbLoader.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on the loader thread; a null result leaves the placeholder in place.
				final Bitmap bitmap = loadThumbnail(item);
				if (bitmap == null) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Cached even if the cell has moved on, so the next bind for this video
						// finds it.
						thumbCache.put(key, bitmap);
						// Set only while the tag still names this video, since the view may have
						// been rebound during the load.
						if (key.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** The grid's cells: thumbnail, name, and the delete mark while deleting. */
	public class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public GalleryItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change when the list is reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// Inflated only when no view is offered for reuse.
				view = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.gallery_item, parent, false);
			}
			GalleryItem item = getItem(position);
			((TextView) view.findViewById(R.id.gallery_item_name)).setText(item.name);
			// The delete mark follows deleteMode on every bind.
			view.findViewById(R.id.gallery_item_delete).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
			bindThumbnail((ImageView) view.findViewById(R.id.gallery_item_thumb), item);
			return view;
		}
	}
}
