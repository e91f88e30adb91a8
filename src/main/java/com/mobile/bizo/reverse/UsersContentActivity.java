/*
 * Shows a sortable grid of example videos that the user can play through YouTube or unlock with a
 * purchase or a rewarded ad. onCreate loads the list from the DAO, or from a built-in list when
 * that yields nothing. It then sorts the list by the spinner's order and hands it, wrapped in
 * AdapterItem, to a VideoListAdapter that places native express ads between the rows. Clicking a
 * locked row opens dialog 28901, whose unlock button shows the rewarded ad; its listener, bound to
 * one video id, persists the unlock and redraws the grid. The scroll position, sort index, last
 * played id and pending unlock id are saved in onSaveInstanceState and restored in onCreate.
 */
package com.mobile.bizo.reverse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.mobile.bizo.ads.NativeAdsComposer;
import com.mobile.bizo.ads.NativeAdsManager;
import com.mobile.bizo.ads.NativeExpressAdapter;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.ShareHelper;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.videolibrary.BaseMusicActivity;
import com.mobile.bizo.videolibrary.PremiumHelper;
import com.mobile.bizo.videolibrary.VideoLibraryApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import unnamed.DialogHandler;
import unnamed.TimedAd;

public class UsersContentActivity extends BaseMusicActivity {
	/**
	 * Replaced on every rebuildAdapter call. The click listener reads it to map a grid position,
	 * which may be an ad slot, back to an AdapterItem.
	 */
	protected VideoListAdapter adapter;

	private ViewGroup container;
	protected GridView gridView;

	/**
	 * Position in sortOrders and in the spinner. A restored value outside the array is tolerated
	 * because currentSortOrder falls back to MOST_POPULAR.
	 */
	protected int sortOrderIndex;
	private Spinner sortSpinner;
	/**
	 * Read only once, in onCreate, to restore the first visible grid position. onSaveInstanceState
	 * falls back to it while gridView is null.
	 */
	private int scrollPosition;

	/**
	 * Sorted in place by sortVideos, so the last chosen order, or the last shuffle, stays until
	 * the next sort.
	 */
	private List<ServerVideo> videos;
	/**
	 * SortOrder.values() in declaration order, so index i here is also spinner position i.
	 */
	private SortOrder[] sortOrders;

	/**
	 * Null until onCreate creates it, and every use checks for null first.
	 */
	private RewardedVideoAd rewardedVideoAd;
	/** Rewarded ads that can unlock an example (DialogClickHandler2); loaded up front, or on demand by loadAndShowAd. */
	public final List<TimedAd> rewardedAds = new ArrayList<TimedAd>();
	/**
	 * Reused between calls. The polling loop in loadAndShowAd stops as soon as this dialog is no
	 * longer showing.
	 */
	private ProgressDialog progressDialog;

	private LinearLayout bannerContainer;

	/**
	 * Id of the last video sent to the player, kept across recreation so onActivityResult can
	 * still open it in a browser when the player fails.
	 */
	protected String lastYoutubeVideoId;
	/**
	 * Video the rewarded listener unlocks. It is restored so that the listener rebound in onCreate
	 * still unlocks the same video after the activity is recreated.
	 */
	private String lastUnlockExampleId;

	/**
	 * Decoded once in onCreate, shared by every row of the adapter and recycled in onDestroy.
	 */
	private Bitmap placeholderBitmap;

	/**
	 * True only when the instance exists and has finished loading an ad.
	 */
	private boolean isRewardedAdLoaded() {
		return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
	}

	/**
	 * Does nothing when no ad is loaded. Otherwise the id is stored for recreation, and the
	 * listener is rebound to this id before show(), so the reward unlocks the video that was just
	 * clicked and not an earlier one.
	 */
	protected final void unlockExample(final String videoId) {
		if (isRewardedAdLoaded()) {
			lastUnlockExampleId = videoId;
			setRewardedListener(videoId);
			rewardedVideoAd.show();
		}
	}

	/**
	 * Does nothing until onCreate has created the rewarded ad instance, and for pro users.
	 */
	protected final void requestRewardedAd() {
		if (rewardedVideoAd != null && !isFullVersion()) {
			// A shown rewarded ad has to be loaded again, which is why onRewardedVideoAdClosed
			// calls back here.
			rewardedVideoAd.loadAd(ReverseApp.getRewardedAdUnitId(), new AdRequest.Builder().build());
		}
	}

	/** Shows a cancelable waiting dialog while a rewarded ad loads; loadAndShowAd closes it. */
	public void showProgress() {
		// A second call while the dialog is up keeps the existing dialog rather than stacking
		// another one.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.chooser_loading_ad));
		// Cancelling dismisses the dialog, and the polling loop in loadAndShowAd reads that as a
		// signal to stop without calling the listener.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Loads the ads now and shows the first that becomes ready, its events going to listener.
	 * Gives up (with a message, and listener told no ad was shown) after 15 s; stops quietly when
	 * the user cancelled the waiting dialog.
	 */
	public void loadAndShowAd(final DialogHandler listener, final List<TimedAd> ads) {
		// All ads are refreshed and started together, so whichever becomes ready first can be
		// shown.
		for (TimedAd ad : ads) {
			ad.refreshIfExpired();
			ad.loadAd();
		}
		final long deadline = System.currentTimeMillis() + 15000L;
		// Main-looper handler, so the checks, the dialog dismissal and the toast all run on the UI
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Stops when the activity is finishing or the dialog is gone, for example after
				// the user cancelled it. The listener gets no result in that case.
				if (isFinishing() || progressDialog == null || !progressDialog.isShowing()) {
					return;
				}
				// The first ad in list order that passes both readiness checks wins. If only the
				// second ad is ready, the second one is shown.
				for (TimedAd ad : ads) {
					if (ad.isAdReady() && ad.isReady()) {
						progressDialog.dismiss();
						ad.showAd(listener);
						return;
					}
				}
				// Checked only after no ad was ready, so an ad that becomes ready on the final
				// poll is still shown.
				if (System.currentTimeMillis() >= deadline) {
					progressDialog.dismiss();
					Toast.makeText(UsersContentActivity.this, R.string.chooser_no_ad, Toast.LENGTH_LONG).show();
					listener.setResult(null);
					return;
				}
				// Polls every 250 ms, which comes to about 15000 / 250 = 60 checks before the
				// deadline.
				handler.postDelayed(this, 250L);
			}
		});
	}

	/**
	 * Replaces any earlier listener, so a reward only ever unlocks the id passed most recently.
	 */
	private void setRewardedListener(final String videoId) {
		if (rewardedVideoAd != null) {
			rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoAdLoaded() {
				}

				@Override
				public void onRewardedVideoAdOpened() {
				}

				@Override
				public void onRewardedVideoStarted() {
				}

				@Override
				public void onRewardedVideoAdClosed() {
					// Starts loading the next ad once this one closes, so the unlock button can
					// appear again. requestRewardedAd skips this for full-version users.
					requestRewardedAd();
				}

				@Override
				public void onRewardedVideoCompleted() {
				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int i) {

				}

				@Override
				public void onRewardedVideoAdLeftApplication() {

				}

				@Override
				public void onRewarded(RewardItem rewardItem) {
					// The id captured when the listener was set, not whatever row is selected now.
					unlockVideo(videoId);
				}
			});
		}
	}

	/**
	 * Persists the unlock and invalidates the grid, so getNonAdItemView runs isLocked again and
	 * swaps the lock overlay for the play overlay.
	 */
	protected final void unlockVideo(String videoId) {
		UnlockHelper.setUnlocked(this, videoId, true);
		Toast.makeText(getApplicationContext(), R.string.video_unlocked, Toast.LENGTH_SHORT).show();
		if (gridView != null) {
			gridView.invalidateViews();
		}
	}

	/**
	 * Sorts the shared list in place. RANDOM_ORDER shuffles the list, and every other order uses
	 * compareVideos. Pass true to also rebuild the adapter so the grid shows the new order.
	 */
	protected final void sortVideos(boolean rebuildAdapter) {
		final SortOrder order = currentSortOrder();

		if (order == SortOrder.RANDOM_ORDER) {
			Collections.shuffle(videos);
		} else {
			// Collections.sort is stable, so videos that compare equal keep the order they had
			// before the sort.
			Collections.sort(videos, new Comparator<ServerVideo>() {
				@Override
				public int compare(ServerVideo a, ServerVideo b) {
					return order.compareVideos(a, b);
				}
			});
		}

		if (rebuildAdapter) {
			rebuildAdapter();
		}
	}

	/**
	 * Builds a new VideoListAdapter from the current list. It sorts first, wraps each video in an
	 * AdapterItem, and sizes the native ads to match one grid cell. The ad configuration values
	 * are passed to NativeAdsConfig unchanged.
	 */
	private void rebuildAdapter() {
		// Passing false keeps sortVideos from calling back into this method.
		sortVideos(false);

		List<AdapterItem> adapterData = new ArrayList<AdapterItem>(videos.size());
		for (ServerVideo video : videos) {
			adapterData.add(new AdapterItem(video));
		}

		// The same size is used for video rows and for ads, so the two kinds of cell line up in
		// the grid.
		Point gridItemSize = computeGridItemSize();

		// AdSize takes dp, so the cell's pixel size is converted first.
		int adWidth = (int) Util.dpFromPx(getApplicationContext(), gridItemSize.x);
		int adHeight = (int) Util.dpFromPx(getApplicationContext(), gridItemSize.y);

		AdSize adSize = new AdSize(adWidth, adHeight);

		int x = 2;
		int y = 6;
		int initialIndicesShift = 0;
		String adUnitId = ((VideoLibraryApp) getApplication()).getNativeAdUnitId();

		NativeExpressAdapter.NativeAdsConfig adsConfig = new NativeExpressAdapter.NativeAdsConfig(x, y,
				initialIndicesShift, adSize, adUnitId);

		NativeAdsManager adsManager = ((VideoLibraryApp) getApplication()).getNativeAdsManager();

		NativeAdsComposer nativeAdsComposer = new NativeAdsComposer();

		Picasso picasso = ((ReverseApp) getApplication()).getPicasso();

		adapter = new VideoListAdapter(this, gridItemSize, placeholderBitmap, picasso, adapterData, adsConfig,
				adsManager, nativeAdsComposer);
		gridView.setAdapter(adapter);
	}

	/**
	 * Each cell gets 85% of the display width divided by the column count, with a height of three
	 * quarters of that width. For a 1080 px portrait display with 2 columns: 0.85 / 2 × 1080 = 459
	 * px wide and (int) 344.25 = 344 px tall.
	 */
	private Point computeGridItemSize() {
		Display display = getWindowManager().getDefaultDisplay();

		int columns = columnCount();

		int width = (int) (0.85f / columns * display.getWidth());
		int height = (int) (width * 0.75f);

		return new Point(width, height);
	}

	@Override
	protected final void refreshThumbs(boolean force) {
		super.refreshThumbs(force);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (gridView != null) {
					gridView.invalidateViews();
				}
			}
		});
	}

	private int columnCount() {
		// onCreate also uses this for setNumColumns, so the cell width from computeGridItemSize
		// matches the number of columns actually shown.
		return isPortrait() ? 2 : 3;
	}

	@Override
	protected final void applyTheme() {
		((VideoLibraryApp) getApplication()).showBackgroundImage(container, R.drawable.users_content_background);
	}

	protected final SortOrder currentSortOrder() {
		// Bounds check for an index restored from saved state.
		return sortOrderIndex >= 0 && sortOrderIndex < sortOrders.length ? sortOrders[sortOrderIndex]
				: SortOrder.MOST_POPULAR;
	}

	/**
	 * Fallback player: opens the watch page in any app that handles ACTION_VIEW. Returns true only
	 * if an activity was started. A SecurityException shows a toast and returns false.
	 */
	private static boolean openInYoutubeBrowser(Activity activity, String videoId) {
		Uri uri = Uri.parse("http://www.youtube.com/watch?v=" + videoId);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (ShareHelper.canResolveActivity(activity, intent)) {
			try {
				activity.startActivity(intent);
				return true;
			} catch (SecurityException e) {
				Toast.makeText(activity, R.string.youtube_access_denied, Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * Shows a toast when the id is null or when no app could open the page.
	 */
	private static void openVideoOrToast(Activity activity, String lastYoutubeVideoId) {
		boolean opened = false;

		if (lastYoutubeVideoId != null) {
			opened |= openInYoutubeBrowser(activity, lastYoutubeVideoId);
		}

		if (!opened) {
			Toast.makeText(activity, R.string.cant_open_youtube, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4213 is the request code that playVideo uses for the standalone player. Any result other
		// than RESULT_OK falls back to opening the last video in a browser.
		if (requestCode == 4213 && resultCode != Activity.RESULT_OK) {
			openVideoOrToast(UsersContentActivity.this, lastYoutubeVideoId);
		}
	}

	@Override
	public void onBackPressed() {
		// If the base back handling throws either exception, the error is logged and the activity
		// is closed anyway, so the back key still leaves the screen.
		try {
			super.onBackPressed();
		} catch (IllegalArgumentException e) {
			Log.e("UsersContentActivity", "onBackPressed exception", e);
			finish();
		} catch (IllegalStateException e) {
			Log.e("UsersContentActivity", "onBackPressed exception", e);
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and container are set before super.onCreate, so container is already non-null
		// if the base class calls applyTheme while it runs.
		setContentView(R.layout.users_content_activity);
		container = (ViewGroup) findViewById(R.id.usersContentContainer);

		super.onCreate(savedInstanceState);

		if (isBillingEnabled()) {
			initBilling();
		}

		// These keys match the ones written in onSaveInstanceState.
		if (savedInstanceState != null) {
			scrollPosition = savedInstanceState.getInt("listScrollPosition", 0);
			sortOrderIndex = savedInstanceState.getInt("sortOrderIndex", 0);

			lastYoutubeVideoId = savedInstanceState.getString("lastYoutubeVideoId");
			lastUnlockExampleId = savedInstanceState.getString("lastUnlockExampleId");
		}

		sortOrders = SortOrder.values();

		sortSpinner = (Spinner) findViewById(R.id.sort_spinner);

		// The names must be set before the spinner adapter draws anything, because ArrayAdapter
		// shows toString(), which returns this name and is null until it is set.
		for (SortOrder sortOrder : SortOrder.values()) {
			sortOrder.setDisplayName(getString(sortOrder.nameStringRes));
		}

		ArrayAdapter<SortOrder> sortSpinnerAdapter = new ArrayAdapter<SortOrder>(this,
				android.R.layout.simple_spinner_item, sortOrders) {
		};

		sortSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sortSpinner.setAdapter(sortSpinnerAdapter);
		sortSpinner.setSelection(sortOrderIndex);
		sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Re-sorts only when the selection changes. The exception is RANDOM_ORDER, which
				// reshuffles even when it is picked again.
				if (sortOrderIndex != arg2 || currentSortOrder() == SortOrder.RANDOM_ORDER) {
					sortOrderIndex = arg2;
					sortVideos(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setNumColumns(columnCount());
		// Row gap is 10% of the cell height, so a 344 px cell gets a 34 px gap.
		gridView.setVerticalSpacing((int) (computeGridItemSize().y * 0.1f));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position counts ad slots too. The adapter maps it back to a user item, and
				// the null checks skip positions that give no video.
				Object adapterItem = parent.getItemAtPosition(position);
				AdapterItem adapterData = (AdapterItem) adapter.getUserItemFromAdapterItem(adapterItem);
				if (adapterData != null && adapterData.video != null) {
					ServerVideo video = adapterData.video;

					// Locked videos open dialog 28901 with the video id in its arguments.
					// onPrepareDialog reads that id to bind the unlock button.
					if (isLocked(UsersContentActivity.this, video)) {
						Bundle bundle = new Bundle();
						bundle.putString("unlockExampleId", video.getVideoId());
						showDialog(28901, bundle);
					} else {
						if (!isOnline()) {
							Toast.makeText(getApplicationContext(), R.string.error_online, Toast.LENGTH_SHORT).show();
							return;
						}

						// Stored before playing so that onActivityResult can open the same video
						// in a browser if the player fails.
						lastYoutubeVideoId = video.getVideoId();
						playVideo(UsersContentActivity.this, lastYoutubeVideoId);
					}
				}
			}
		});

		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_thumb_placeholder);

		videos = loadVideoList();

		rebuildAdapter();

		// Restores the scroll only if that position still exists. The count includes ad slots.
		if (scrollPosition < adapter.getCount()) {
			gridView.setSelection(scrollPosition);
		}

		bannerContainer = (LinearLayout) findViewById(R.id.bannerContainer);

		String bannerAdUnitId = ((ReverseApp) getApplication()).getBannerAdUnitId();
		initBannerAd(bannerAdUnitId, AdSize.BANNER, bannerContainer, true);

		ReverseApp.getRewardedAdUnitId();
		// The listener is bound to the restored id, so a reward delivered after recreation still
		// unlocks the right video. The first load is requested right after.
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		setRewardedListener(lastUnlockExampleId);
		requestRewardedAd();

		ExampleVideosContentHelper.setShowDownloadedDialog(this, false);
	}

	/**
	 * Asks the DAO for the videos. An SQLiteException is logged and treated the same as no data. A
	 * null or empty result is replaced with a fixed built-in list, so this never returns null or
	 * an empty list.
	 */
	private List<ServerVideo> loadVideoList() {
		ExampleVideoDao dao = ((ReverseApp) getApplication()).getExampleVideoDao();
		List<ServerVideo> newVideoList = null;
		try {
			newVideoList = dao != null ? dao.getVideos(false, false) : null;
		} catch (SQLiteException e) {
			Log.e("UsersContentActivity", "Error creating data", e);
		}

		if (newVideoList == null || newVideoList.isEmpty()) {
			// Hard-coded entries built with the same ServerVideo constructor, so the grid has
			// content even without the DAO.
			newVideoList = new LinkedList<ServerVideo>();
			newVideoList.add(new ServerVideo("ucT7KrHolNo", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic fire - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/ucT7KrHolNo/hqdefault.jpg",
					32807, true, "2015-11-06 03:35:58", false, false));
			newVideoList.add(new ServerVideo("25Pc_z8mJOI", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Apple - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/25Pc_z8mJOI/hqdefault.jpg",
					38326, false, "2015-11-06 03:35:22", false, true));
			newVideoList.add(new ServerVideo("UV0g34DLHVE", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Balloon - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/UV0g34DLHVE/hqdefault.jpg",
					16671, true, "2016-02-28 14:03:03", false, false));
			newVideoList.add(new ServerVideo("2T3bZ0t8qng", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic foam - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/2T3bZ0t8qng/hqdefault.jpg",
					27625, true, "2016-05-18 11:38:18", false, true));
			newVideoList.add(new ServerVideo("-zPK3_Uc-p8", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Lord of the toilets - Reverse Movie FX", "https://i.ytimg.com/vi/-zPK3_Uc-p8/hqdefault.jpg",
					21617, true, "2016-05-18 11:38:34", false, false));
			newVideoList.add(new ServerVideo("HGnP4xZA_q0", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic drinking - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/HGnP4xZA_q0/hqdefault.jpg",
					12184, true, "2016-05-18 11:38:51", false, false));
			newVideoList.add(new ServerVideo("R_vELqg3EU8", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic orange juice - Android App", "https://i.ytimg.com/vi/R_vELqg3EU8/hqdefault.jpg", 10551,
					true, "2015-01-09 13:42:05", false, true));
			newVideoList.add(new ServerVideo("5V8aXXb-BaY", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Paper - Android App", "https://i.ytimg.com/vi/5V8aXXb-BaY/hqdefault.jpg", 18554, true,
					"2015-01-09 13:38:05", false, false));
			newVideoList.add(new ServerVideo("RKECkYs0K10", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Chocolates - Android App", "https://i.ytimg.com/vi/RKECkYs0K10/hqdefault.jpg", 9425, true,
					"2015-01-09 13:41:08", false, false));
			newVideoList.add(new ServerVideo("brQdwSsH_QA", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Banana - Reverse Movie FX App - magic video", "https://i.ytimg.com/vi/brQdwSsH_QA/hqdefault.jpg",
					344989, true, "2015-03-29 14:16:21", false, true));
			newVideoList.add(new ServerVideo("CoaoctS4mqk", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Matches - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/CoaoctS4mqk/hqdefault.jpg",
					45036, true, "2015-03-29 14:16:21", false, false));
			newVideoList.add(new ServerVideo("UwCoFmflvFs", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Money attraction - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/UwCoFmflvFs/hqdefault.jpg",
					79573, true, "2015-03-29 14:16:21", false, false));
			newVideoList.add(new ServerVideo("ioA_UfzW_T0", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic newspaper - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/ioA_UfzW_T0/hqdefault.jpg",
					15198, true, "2015-06-23 17:42:12", false, false));
			newVideoList.add(new ServerVideo("z4vRXFpeZHc", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Paper puke - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/z4vRXFpeZHc/hqdefault.jpg",
					10216, true, "2015-06-30 07:57:58", false, false));
			newVideoList.add(new ServerVideo("qADVPJAlOqE", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic scissors - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/qADVPJAlOqE/hqdefault.jpg",
					27538, true, "2015-11-06 03:35:41", false, true));
			newVideoList.add(new ServerVideo("AK2m5FQUy7E", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Clothes - Reverse Movie FX - magic vieo", "https://i.ytimg.com/vi/AK2m5FQUy7E/hqdefault.jpg",
					51192, true, "2016-06-14 09:36:29", false, false));
			newVideoList.add(new ServerVideo("F-t8Ow-8ZNA", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Cards - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/F-t8Ow-8ZNA/hqdefault.jpg",
					14897, true, "2016-06-14 09:41:41", false, false));
			newVideoList.add(new ServerVideo("pQzjkb8Qavs", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Towel - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/pQzjkb8Qavs/hqdefault.jpg",
					10262, true, "2016-06-14 09:36:29", false, false));
			newVideoList.add(new ServerVideo("gQoVMmWydIY", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Telekinetic powers - Magic Video - Android App", "https://i.ytimg.com/vi/gQoVMmWydIY/hqdefault.jpg",
					112466, true, "2015-01-08 15:52:36", false, false));
			newVideoList.add(new ServerVideo("7WLNGSFvVZw", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Erasing - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/7WLNGSFvVZw/hqdefault.jpg",
					31798, true, "2015-03-29 14:16:21", false, false));
			newVideoList.add(new ServerVideo("4THFvbYeooc", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magi Paper - Reverse Movie FX App - magic video", "https://i.ytimg.com/vi/4THFvbYeooc/hqdefault.jpg",
					9425, true, "2015-03-29 14:16:21", false, false));
			newVideoList.add(new ServerVideo("2GUQuZaGHwk", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic drink - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/2GUQuZaGHwk/hqdefault.jpg",
					11830, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("I4OGvurCvN4", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Talk - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/I4OGvurCvN4/hqdefault.jpg",
					10133, true, "2016-05-18 11:38:00", false, false));
			newVideoList.add(new ServerVideo("84ghCAl20JM", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Pillow - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/84ghCAl20JM/hqdefault.jpg",
					10279, true, "2016-06-14 09:36:29", false, false));
			newVideoList.add(new ServerVideo("6xaDg-U6JgI", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Pillow Snake - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/6xaDg-U6JgI/hqdefault.jpg",
					17377, true, "2016-06-14 09:36:29", false, false));
			newVideoList.add(new ServerVideo("qLYT1F5BFm0", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic Tomato - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/qLYT1F5BFm0/hqdefault.jpg",
					11801, true, "2016-06-14 09:36:29", false, false));
			newVideoList.add(new ServerVideo("_t7RpEAebPY", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic spill - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/_t7RpEAebPY/hqdefault.jpg",
					12820, true, "2016-05-18 11:37:40", false, false));
			newVideoList.add(new ServerVideo("3jbaeIBJ0vs", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Telekinetic seeds - Magic Video - Android App", "https://i.ytimg.com/vi/3jbaeIBJ0vs/hqdefault.jpg",
					141867, true, "2015-01-09 13:24:28", false, false));
			newVideoList.add(new ServerVideo("pFBEpibVvPo", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Puke - Android App",
					"https://i.ytimg.com/vi/pFBEpibVvPo/hqdefault.jpg", 15657, true, "2015-01-09 13:44:14", false, false));
			newVideoList.add(new ServerVideo("9XBFZpsmyQc", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic ice - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/9XBFZpsmyQc/hqdefault.jpg",
					5173, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("u94VXj3dee8", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic cards trick 2 - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/u94VXj3dee8/hqdefault.jpg",
					4562, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("kIcCVnDqFWU", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Magic cards trick - Reverse Movie FX - magic video", "https://i.ytimg.com/vi/kIcCVnDqFWU/hqdefault.jpg",
					4690, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("pS6bKFNDPGQ", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"The World Walks backwards - Reverse Movie FX - magic video",
					"https://i.ytimg.com/vi/pS6bKFNDPGQ/hqdefault.jpg", 15320, true, "2016-05-18 11:39:05", false, true));
			newVideoList.add(new ServerVideo("yD3uG24CpyM", "UCUEJ0rTKJIWdN4yHw8mZ8eX",
					"Fishing wthout a rod", "https://i.ytimg.com/vi/yD3uG24CpyM/hqdefault.jpg", 11085, true,
					"2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("AJPoNhHdBpg", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Telekinesis",
					"https://i.ytimg.com/vi/AJPoNhHdBpg/hqdefault.jpg", 11896, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("PC5PXvQgrX4", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Telekinesis una maceta",
					"https://i.ytimg.com/vi/PC5PXvQgrX4/hqdefault.jpg", 12936, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("9r0GfsFS1o8", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Broom",
					"https://i.ytimg.com/vi/9r0GfsFS1o8/hqdefault.jpg", 12330, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("WaBsovbi7ZE", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Wheel",
					"https://i.ytimg.com/vi/WaBsovbi7ZE/hqdefault.jpg", 10728, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("l1UwuGZQmpE", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Telekinesis cleaning",
					"https://i.ytimg.com/vi/l1UwuGZQmpE/hqdefault.jpg", 357425, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("G1i6BRRLV5w", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Lord of the cans",
					"https://i.ytimg.com/vi/G1i6BRRLV5w/hqdefault.jpg", 210541, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("54i7iWij31c", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Cards trick",
					"https://i.ytimg.com/vi/54i7iWij31c/hqdefault.jpg", 338358, true, "2016-05-18 11:39:05", false, true));
			newVideoList.add(new ServerVideo("brS1wmgBNXA", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Coins",
					"https://i.ytimg.com/vi/brS1wmgBNXA/hqdefault.jpg", 505129, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("6zfPglDK5R4", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "How to attract money?",
					"https://i.ytimg.com/vi/6zfPglDK5R4/hqdefault.jpg", 482727, true, "2016-05-18 11:39:05", false, true));
			newVideoList.add(new ServerVideo("hodEa2x5ijM", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Globitos magicos",
					"https://i.ytimg.com/vi/hodEa2x5ijM/hqdefault.jpg", 469109, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("Izd13AohQZ8", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Glass",
					"https://i.ytimg.com/vi/Izd13AohQZ8/hqdefault.jpg", 14622, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("TgqDy_flwhQ", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Bottle",
					"https://i.ytimg.com/vi/TgqDy_flwhQ/hqdefault.jpg", 14654, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("7AsU2lEiHkg", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Paper",
					"https://i.ytimg.com/vi/7AsU2lEiHkg/hqdefault.jpg", 14690, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("robDqsBPJdc", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Automatic Magic Balloon",
					"https://i.ytimg.com/vi/robDqsBPJdc/hqdefault.jpg", 14750, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("V-8TVpFuVe0", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Clothes",
					"https://i.ytimg.com/vi/V-8TVpFuVe0/hqdefault.jpg", 14709, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("_PGn_-rKjvU", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Nuts",
					"https://i.ytimg.com/vi/_PGn_-rKjvU/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, true));
			newVideoList.add(new ServerVideo("F_wfBrHDpxE", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Baloon X",
					"https://i.ytimg.com/vi/F_wfBrHDpxE/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("bIUvQq3fnQ", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Apple 2",
					"https://i.ytimg.com/vi/bIUvQq3fnQ/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("GlmSsHrOdDA", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Egg",
					"https://i.ytimg.com/vi/GlmSsHrOdDA/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("wLEEimVr9Yw", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Water",
					"https://i.ytimg.com/vi/wLEEimVr9Yw/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("TxmylvTRJXQ", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Smartphone",
					"https://i.ytimg.com/vi/TxmylvTRJXQ/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("H6RQlW_7iZc", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Grapes",
					"https://i.ytimg.com/vi/H6RQlW_7iZc/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("fDOjEGEggVU", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Orange",
					"https://i.ytimg.com/vi/fDOjEGEggVU/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
			newVideoList.add(new ServerVideo("22ILd9QHMys", "UCUEJ0rTKJIWdN4yHw8mZ8eX", "Magic Bread",
					"https://i.ytimg.com/vi/22ILd9QHMys/hqdefault.jpg", 14675, true, "2016-05-18 11:39:05", false, false));
		}

		return newVideoList;
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Dialog 28901 offers three choices: buy the premium item, close, or unlock. The message
		// is non-empty here so the dialog is built with a message area that onPrepareDialog can
		// fill later. The unlock button gets its real click handler in onPrepareDialog.
		if (id == 28901) {
			final UsersContentActivity activity = UsersContentActivity.this;

			AlertDialog dialog = new AlertDialog.Builder(UsersContentActivity.this).setTitle(R.string.app_name)
					.setMessage(" ").setPositiveButton(R.string.buy_title, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Buys the item returned by getPremiumItemId. A successful purchase
							// makes isLocked false for every video through PremiumHelper.
							activity.purchaseItem(activity.getPremiumItemId());
						}
					}).setNeutralButton(R.string.dialog_close, null).setNegativeButton(R.string.unlock_buttom, null)
					.create();

			return dialog;
		}

		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onDestroy() {
		// Teardown order: adapter thumbnails and ads first, then the shared placeholder bitmap
		// that the rows used, then the rewarded ad instance.
		super.onDestroy();

		if (adapter != null) {
			adapter.clearThumbs();
			adapter.destroyAds();
		}

		if (placeholderBitmap != null) {
			// Recycled only after the adapter has cleared its thumbnails, and the field is nulled
			// so it is not recycled twice.
			placeholderBitmap.recycle();
			placeholderBitmap = null;
		}
		
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (rewardedVideoAd != null) {
			// Forwards the pause to the rewarded ad, matching the resume in onResume and the
			// destroy in onDestroy.
			rewardedVideoAd.pause(this);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Runs each time the dialog is shown, so the text and the unlock button reflect whether an
		// ad is loaded right now and which video was clicked this time. With an ad loaded, the
		// watch-ad text is appended and the unlock button is visible. Without one, the button is
		// GONE.
		if (id == 28901) {
			final AlertDialog alertDialog = (AlertDialog) dialog;

			final boolean adLoaded = isRewardedAdLoaded();
			final String unlockExampleId = args.getString("unlockExampleId");

			String message = getString(R.string.users_content_unlock_message);

			alertDialog.setMessage(adLoaded ? (message + "\n\n" + getString(R.string.watch_ad_content)) : message);

			Button unlockButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			// A click listener set directly on the button replaces the dialog's own button
			// handling, so the dialog is dismissed by hand.
			unlockButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					unlockExample(unlockExampleId);
					alertDialog.dismiss();
				}
			});

			unlockButton.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
		}
		super.onPrepareDialog(id, dialog, args);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (rewardedVideoAd != null) {
			rewardedVideoAd.resume(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putString("lastYoutubeVideoId", lastYoutubeVideoId);
			outState.putString("lastUnlockExampleId", lastUnlockExampleId);
			outState.putInt("sortOrderIndex", sortOrderIndex);
			// Saves the first visible position, which onCreate restores only if it still fits the
			// new adapter.
			outState.putInt("listScrollPosition", gridView != null ? gridView.getFirstVisiblePosition() : scrollPosition);
		}
	}

	/**
	 * Grid item wrapping one ServerVideo. The click listener and getNonAdItemView read its video
	 * field.
	 */
	public static final class AdapterItem {
		public final ServerVideo video;

		public AdapterItem(ServerVideo video) {
			this(video, null);
		}

		private AdapterItem(ServerVideo video, NativeAd nativeAd) {
			this.video = video;
		}
	}

	/**
	 * Grid adapter on top of NativeExpressAdapter. The base class handles ad slots and calls
	 * getNonAdItemView for the video items. Each inflated thumbnail view is tracked so clearThumbs
	 * can release its image in onDestroy.
	 */
	public static final class VideoListAdapter extends NativeExpressAdapter {
		public static final class ViewHolder {
			public final YoutubeThumbImageView thumbView;
			public final ImageView statusIcon, lockIcon;
			public final TextView titleView, dateView, viewsView;
			public final View divider;

			public ViewHolder(YoutubeThumbImageView thumbView, ImageView statusIcon, TextView titleView,
					TextView dateView, TextView viewsView, ImageView lockIcon, View divider) {
				this.thumbView = thumbView;
				this.statusIcon = statusIcon;
				this.titleView = titleView;
				this.dateView = dateView;
				this.viewsView = viewsView;
				this.lockIcon = lockIcon;
				this.divider = divider;
			}
		}

		private Activity activity;
		/**
		 * Every thumbnail view this adapter has inflated, each one once, because it is a set.
		 */
		private Set<YoutubeThumbImageView> recycledThumbs = new HashSet<YoutubeThumbImageView>();
		private LayoutInflater inflater;
		private Picasso picasso;
		private Point size;
		private Bitmap placeholder;

		public VideoListAdapter(Activity activity, Point size, Bitmap placeholder, Picasso picasso, List<AdapterItem> nativeAds,
				NativeAdsConfig nativesAdsConfig, NativeAdsManager nativeAdsManager,
				NativeAdsComposer nativeAdsComposer) {
			super(activity, nativeAds, nativesAdsConfig, nativeAdsManager, nativeAdsComposer);
			this.activity = activity;
			this.size = size;
			this.placeholder = placeholder;
			this.picasso = picasso;
			this.inflater = LayoutInflater.from(activity);
		}

		/**
		 * Drops the image from each tracked thumbnail so the images can be freed before the
		 * activity is destroyed.
		 */
		public final void clearThumbs() {
			for (YoutubeThumbImageView thumb : recycledThumbs) {
				thumb.setImageDrawable(null);
			}
		}

		@Override
		public final View getNonAdItemView(Object adapterItem, int position, View retView, ViewGroup parent) {
			ServerVideo video = ((AdapterItem) adapterItem).video;
			ViewHolder vh;
			// Inflates a new row when there is no view to reuse or the reused view has no
			// ViewHolder tag. Otherwise the cached child views are taken from the tag.
			if (retView == null || retView.getTag() == null) {
				retView = inflater.inflate(R.layout.video_list_row_view, null);

				YoutubeThumbImageView thumbView = (YoutubeThumbImageView) retView.findViewById(R.id.thumbView);
				ImageView statusIcon = (ImageView) retView.findViewById(R.id.statusIcon);
				TextView titleView = (TextView) retView.findViewById(R.id.titleView);
				TextView dateView = (TextView) retView.findViewById(R.id.dateView);
				TextView viewsView = (TextView) retView.findViewById(R.id.viewsView);
				ImageView lockIcon = (ImageView) retView.findViewById(R.id.lockIcon);
				View divider = retView.findViewById(R.id.divider);

				retView.setTag(vh = new ViewHolder(thumbView, statusIcon, titleView, dateView, viewsView, lockIcon,
						divider));

				recycledThumbs.add(thumbView);
			} else {
				vh = (ViewHolder) retView.getTag();
			}

			// Forces every row to the cell size computed by the activity.
			retView.setLayoutParams(new AbsListView.LayoutParams(size.x, size.y));

			// Lock or play overlay, chosen by the same isLocked rule the click listener uses.
			vh.statusIcon
					.setImageResource(isLocked(activity, video) ? R.drawable.overlay_lock : R.drawable.overlay_play);

			String videoTitle = video.getTitle();
			if (videoTitle != null) {
				// Trims a trailing tag from the title: the first of three markers found, checked
				// in order. The title is cut only when the index is above 0, so a title that
				// starts with a marker is kept whole. For example, "Telekinetic powers - Magic
				// Video - Android App" becomes "Telekinetic powers ", keeping the trailing space.
				int indexOfSuffix = -1;

				if (indexOfSuffix < 0) {
					indexOfSuffix = videoTitle.indexOf("- Reverse Movie FX");
				}

				if (indexOfSuffix < 0) {
					indexOfSuffix = videoTitle.indexOf("- Magic Video");
				}

				if (indexOfSuffix < 0) {
					indexOfSuffix = videoTitle.indexOf("- Android App");
				}

				if (indexOfSuffix > 0) {
					videoTitle = videoTitle.substring(0, indexOfSuffix);
				}
			}

			vh.titleView.setText(videoTitle);
			// Text size is 9% of the cell height in pixels, so a 344 px cell gives about 31 px.
			vh.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.y * 0.09f);

			vh.dateView.setText(video.getFormattedDate());
			vh.viewsView.setText(String.valueOf(video.getViewCount()));

			boolean hot = video.isFeatured();

			// A featured video shows the lockIcon view and hides the divider. A non-featured video
			// does the opposite.
			vh.lockIcon.setVisibility(hot ? View.VISIBLE : View.GONE);
			vh.divider.setVisibility(hot ? View.GONE : View.VISIBLE);

			// The placeholder is set before Picasso loads the URL into the view. A null or empty
			// URL clears the bitmap instead.
			vh.thumbView.setDefaultThumbBitmap(placeholder);
			if (video.getThumbnailUrl() != null && video.getThumbnailUrl().length() > 0) {
				picasso.load(video.getThumbnailUrl()).into(vh.thumbView);
			} else {
				vh.thumbView.setImageBitmap(null);
			}

			return retView;
		}
	}

	/**
	 * Sort choices listed in spinner order. Display names come from string resources at runtime
	 * through setDisplayName, and toString returns them for the spinner.
	 */
	enum SortOrder {
		MOST_POPULAR(R.string.sort_most_popular), MOST_RECENT(R.string.sort_most_recent), RANDOM_ORDER(R.string.sort_random_order);

		public final int nameStringRes;
		private String name;

		SortOrder(int resid) {
			nameStringRes = resid;
		}

		@Override
		public final String toString() {
			// Null until setDisplayName has been called.
			return name;
		}

		public final void setDisplayName(String name) {
			this.name = name;
		}

		/**
		 * A negative result puts left first. For MOST_POPULAR, a featured right-hand video scores
		 * 1 and moves ahead, then view count decides, highest first. MOST_RECENT orders by publish
		 * date, newest first. RANDOM_ORDER returns 0, but sortVideos shuffles that order instead
		 * of calling this.
		 */
		public final int compareVideos(ServerVideo left, ServerVideo right) {
			// featured videos go first when sorting by popularity
			int compareResult = (right.isFeatured() ? 1 : 0) - (left.isFeatured() ? 1 : 0);

			switch (this) {
			case MOST_POPULAR:
				if (compareResult != 0) {
					return compareResult;
				}
				// Arguments are reversed to sort high to low. With left at 100 views and right at
				// 50, the result is compare(50, 100) = -1, so left comes first.
				return Integer.valueOf(right.getViewCount()).compareTo(left.getViewCount());

			case MOST_RECENT:
				return right.getPublishDate().compareTo(left.getPublishDate());

			default:
				return 0;
			}
		}
	}

	/**
	 * Opens the video in the standalone YouTube player, starting at 0 ms with autoplay on and
	 * lightbox off, using request code 4213. If no app can take the intent, it falls straight back
	 * to the browser or a toast.
	 */
	public static void playVideo(Activity activity, String lastYoutubeVideoId) {
		final Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, ReverseApp.getYoutubeDeveloperKey(),
				lastYoutubeVideoId, 0, true, false);

		if (ShareHelper.canResolveActivity(activity, intent)) {
			activity.startActivityForResult(intent, 4213);
		} else {
			openVideoOrToast(activity, lastYoutubeVideoId);
		}
	}

	/**
	 * A video is locked only if it requires unlocking and none of the three grants applies:
	 * premium, everything unlocked, or this id unlocked. Any one grant opens it.
	 */
	protected static boolean isLocked(Context context, ServerVideo video) {
		return video.requiresUnlock() && !PremiumHelper.isPremium(context) && !UnlockHelper.isAllUnlocked(context)
				&& !UnlockHelper.isUnlocked(context, video.getVideoId());
	}

}
