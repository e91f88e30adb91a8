package com.mobile.bizo.reverse;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.mobile.bizo.videolibrary.FFmpegManager.Filter;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.OptionsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.BaseEditorTask;
import unnamed.FilterType;
import unnamed.ReverseApp2;
import unnamed.ReverseEditorTask;
import unnamed.RewardedAdLoader2;
import unnamed.TimedAd;
import unnamed.WrappingDelegate;

/**
 * The reverse chooser: the selected range is processed reversed, reversed then original, or
 * original then reversed (ReversingMode, chosen in ReverseOptionsDialog together with the filter,
 * HD, the movie's sound and music).
 */
public class ReverseFrameChooser extends FrameChooser implements OptionsDialog.OptionsListener {

	public enum ReversingMode {
		REVERSED, REVERSED_ORIGINAL, ORIGINAL_REVERSED
	}

	/** What the user chose for HD before processing; cleared when they go on in SD. */
	public static class HdChoice {
		public boolean hdSelected;
	}

	/** Needed to write the result into the public Movies folder (before Android 10). */
	public static final String[] PERMISSIONS = Build.VERSION.SDK_INT <= 28
			? new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[0];
	/** Keys of the reversing modes, in ReversingMode order: stored and logged. */
	public static final String[] entryKeys = {"reversed", "reversed_original", "original_reversed"};
	/** Labels of the output quality in the event log: SD, HD. */
	public static final String[] labels = {"sd", "hd"};

	private static final int PERMISSIONS_REQUEST_CODE = 7103;
	private static final String PREFERENCES_NAME = "reversePreferences";
	private static final String PREF_REVERSING_MODE = "reversingMode";
	private static final String STATE_REVERSE_OPTIONS = "reverseOptions";

	public String videoPath;
	public final HdChoice hdChoice = new HdChoice();
	/** Rewarded ads that unlock HD for this processing. */
	public final List<TimedAd> adControllers = new ArrayList<TimedAd>();
	public ReverseOptionsDialog.ReverseOptionsData reverseOptions = new ReverseOptionsDialog.ReverseOptionsData();
	public ReverseOptionsDialog reverseOptionsDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoPath = sourceVideoPath;
		Object saved = savedInstanceState != null ? savedInstanceState.getSerializable(STATE_REVERSE_OPTIONS) : null;
		if (saved instanceof ReverseOptionsDialog.ReverseOptionsData) {
			reverseOptions = (ReverseOptionsDialog.ReverseOptionsData) saved;
		} else {
			String key = getSharedPreferences(PREFERENCES_NAME, 0).getString(PREF_REVERSING_MODE, entryKeys[0]);
			for (ReversingMode mode : ReversingMode.values()) {
				if (entryKeys[mode.ordinal()].equals(key)) {
					reverseOptions.reversingMode = mode;
				}
			}
		}
		hdChoice.hdSelected = reverseOptions.hdEnabled || reverseOptions.enableHDWhenProPurchased;
		// The paywall opened here shows the store's prices, loaded as the menu loads them.
		if (isBillingEnabled()) {
			initBilling();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(STATE_REVERSE_OPTIONS, reverseOptions);
	}

	@Override
	protected void onDestroy() {
		if (reverseOptionsDialog != null && reverseOptionsDialog.isShowing()) {
			reverseOptionsDialog.dismiss();
		}
		for (TimedAd ad : adControllers) {
			ad.onDestroy();
		}
		super.onDestroy();
	}

	/** Once ads are allowed, a rewarded ad is loaded that can unlock HD (see showHdChoice). */
	@Override
	public void initAds() {
		super.initAds();
		if (adsInitialized && adControllers.isEmpty()) {
			adControllers.add(new RewardedAdLoader2(this, ReverseApp.getRewardedAdUnitId()));
		}
	}

	// ---- options ----

	@Override
	public void showOptionsDialog() {
		if (reverseOptionsDialog != null && reverseOptionsDialog.isShowing()) {
			return;
		}
		reverseOptionsDialog = new ReverseOptionsDialog(this, this, reverseOptions);
		reverseOptionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				onClosed();
			}
		});
		reverseOptionsDialog.show();
		RadioGroup group = (RadioGroup) reverseOptionsDialog.findViewById(R.id.options_dialog_radiogroup_reversing_mode);
		if (group != null) {
			group.check(reverseOptions.reversingMode == ReversingMode.ORIGINAL_REVERSED ? R.id.options_dialog_radiobutton_original_reversed
					: reverseOptions.reversingMode == ReversingMode.REVERSED_ORIGINAL ? R.id.options_dialog_radiobutton_reversed_original
					: R.id.options_dialog_radiobutton_reversed);
		}
	}

	/** HD was tapped without the full version or the HD purchase. */
	@Override
	public void onPurchaseRequested() {
		if (isHdUnlocked()) {
			if (reverseOptions.hdEnabled) {
				// Unlocked with an ad: the button switches HD off again.
				reverseOptions.enableHDWhenProPurchased = false;
				hdChoice.hdSelected = false;
				if (reverseOptionsDialog != null) {
					reverseOptionsDialog.setHdEnabled(false);
				} else {
					reverseOptions.hdEnabled = false;
				}
			} else {
				onHdUnlocked();
			}
		} else {
			startPurchase();
		}
	}

	@Override
	public boolean isPurchaseBlocked() {
		return isPurchaseInProgress();
	}

	/** The options dialog was closed: its choices are kept. */
	@Override
	public void onClosed() {
		hdChoice.hdSelected = reverseOptions.hdEnabled || reverseOptions.enableHDWhenProPurchased;
		optionsState.settings = reverseOptions.filter != null ? reverseOptions.filter.type : FilterType.NONE;
		optionsState.enabled = reverseOptions.hdEnabled;
		optionsState.active = reverseOptions.includeMovieAudio;
		optionsState.completed = reverseOptions.musicFileEnabled;
		getSharedPreferences(PREFERENCES_NAME, 0).edit().putString(PREF_REVERSING_MODE, entryKeys[reverseOptions.reversingMode.ordinal()]).apply();
	}

	@Override
	public void onFilterSelected(FilterType filter) {
		super.onFilterSelected(filter);
		reverseOptions.filter = Filter.valueOf(filter.name());
		if (reverseOptionsDialog != null) {
			reverseOptionsDialog.setFilter(reverseOptions.filter);
		}
	}

	@Override
	public void onMusicFileChosen(String name, File file) {
		super.onMusicFileChosen(name, file);
		com.mobile.bizo.videolibrary.MusicFileEntry entry = file != null ? new com.mobile.bizo.videolibrary.MusicFileEntry(name, file) : null;
		if (reverseOptionsDialog != null) {
			reverseOptionsDialog.setMusicFileEntry(entry);
		} else {
			reverseOptions.musicFileEntry = entry;
			reverseOptions.musicFileEnabled = entry != null;
		}
	}

	@Override
	public void onHdUnlocked() {
		super.onHdUnlocked();
		reverseOptions.hdEnabled = true;
		hdChoice.hdSelected = true;
		if (reverseOptionsDialog != null) {
			reverseOptionsDialog.setHdEnabled(true);
		}
	}

	// ---- processing ----

	/**
	 * Asks for the storage permission where the result needs it, and lets the user decide about HD
	 * when it was chosen but is not unlocked; then processing starts.
	 */
	@Override
	public void startProcessing() {
		if (isRunning() || isFinishing()) {
			return;
		}
		requestThenRun(PERMISSIONS, PERMISSIONS_REQUEST_CODE, new Runnable() {
			@Override
			public void run() {
				if (hdChoice.hdSelected && !isHdUnlocked()) {
					showHdChoice();
				} else {
					ReverseFrameChooser.super.startProcessing();
				}
			}
		});
	}

	/** HD was chosen but is locked: watch an ad for it, go pro, or go on in SD. */
	public void showHdChoice() {
		final WrappingDelegate listener = new WrappingDelegate(this, 0);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.options_hd_label)
				.setMessage(R.string.chooser_hd_choice_message)
				.setPositiveButton(R.string.chooser_hd_choice_continue_sd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onContinueSd();
					}
				})
				.setNegativeButton(R.string.go_pro, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showProDialog(false, "hdchoice");
					}
				});
		if (!adControllers.isEmpty()) {
			builder.setNeutralButton(R.string.chooser_hd_choice_watch_ad, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onWatchAd();
				}
			});
		}
		builder.show();
	}

	@Override
	public BaseEditorTask createEditorTask() {
		boolean hd = hdChoice.hdSelected && isHdUnlocked();
		FilterType filter = reverseOptions.filter != null ? reverseOptions.filter.type : FilterType.NONE;
		ReverseEditorTask task = new ReverseEditorTask(this, new File(videoPath), startMs, endMs, durationMs, sourceVideoResolution,
				sourceVideoInfo, hd, filter, reverseOptions.includeMovieAudio, reverseOptions.getMusicFile());
		task.mode = reverseOptions.reversingMode.ordinal() + 1;
		Bundle params = new Bundle();
		params.putString("mode", entryKeys[reverseOptions.reversingMode.ordinal()]);
		params.putString("quality", labels[hd ? 1 : 0]);
		((ReverseApp2) getApplication()).logEvent(params, "reverse_started");
		return task;
	}

	/** The failure can be reported: the source video is sent to the debug server, and the screen closes. */
	@Override
	protected AlertDialog.Builder createProcessingFailedDialog() {
		return super.createProcessingFailedDialog().setNeutralButton(R.string.chooser_send_video, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new BackgroundTask(0, 4, ReverseFrameChooser.this).run();
				finish();
			}
		});
	}
}
