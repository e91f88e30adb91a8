package com.mobile.bizo.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.VideoLibraryApp;

import unnamed.AppUtils;
import unnamed.MiscUtils;
import unnamed.RatingDialogClickListener;

/**
 * Root of the app's activities. It owns the rating preferences ("rating_preferences"), where the
 * rating state and the app's last start and stop times are kept, and the rating dialog: it shows
 * once the videos processed reach rate_processing_count or the launches reach
 * rate_applaunch_count (remote config), and again at most every rate_gap_hours, until the user
 * has answered it (rating_hide). A high rating starts the store's review flow; a low one offers to
 * send feedback to the feedback server.
 */
public class RateActivity extends AppCompatActivity {
	public static final String RATING_PREFERENCES_NAME = "rating_preferences";
	public static final int RATE_DIALOG_ID = 1723948103;
	private static final String RATING_HIDE_KEY = "rating_hide";
	private static final String RATING_LAST_SHOWN_KEY = "rating_last_shown";

	/** Sends what the user writes after a low rating; null when a low rating is only thanked. */
	public interface ContactHandler {
		void contact(RateActivity activity, boolean finishAfter);
	}

	/** The rating dialog, once created. */
	public RateDialog ratingView;
	/** Ratings above this (in stars) are high. */
	public int ratingThreshold = 3;
	/** Whether the activity finishes once the rating dialog has been answered. */
	public boolean finishOnDismiss;
	public ContactHandler contactHandler = new FeedbackContactHandler();
	/** Shown after a low rating when there is no contactHandler. */
	public int lowRatingMessage = R.string.rate_low_rating_thanks;
	public final InAppRatingManager inAppRatingManager = new InAppRatingManager();

	public static SharedPreferences getRatingPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(RATING_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Whether the rating dialog is due: not answered yet, enough videos processed or launches, and
	 * at least rate_gap_hours since it was last shown.
	 */
	public boolean isRateDialogDue() {
		if (getApplication() instanceof VideoLibraryApp && !((VideoLibraryApp) getApplication()).isRateDialogEnabled()) {
			return false;
		}
		SharedPreferences prefs = getRatingPreferences(this);
		if (prefs.getBoolean(RATING_HIDE_KEY, false)) {
			return false;
		}
		SharedPreferences usage = AppUtils.getUsagePreferences(this);
		int processed = usage.getInt("processedMoviesCount", 0);
		int launches = usage.getInt("launchCount", 0);
		double processingCount = MiscUtils.getDoubleConfig(this, VideoLibraryApp.RATE_PROCESSING_COUNT, 10);
		double launchCount = MiscUtils.getDoubleConfig(this, VideoLibraryApp.RATE_APPLAUNCH_COUNT, 10);
		if (processed < processingCount && launches < launchCount) {
			return false;
		}
		long lastShown = prefs.getLong(RATING_LAST_SHOWN_KEY, -1L);
		double gapHours = MiscUtils.getDoubleConfig(this, VideoLibraryApp.RATE_GAP_HOURS, 365 * 24.0);
		return lastShown < 0 || System.currentTimeMillis() - lastShown >= gapHours * 3600 * 1000;
	}

	/** Shows the rating dialog when it is due; returns whether it was shown. */
	public boolean showRateDialogIfNeeded() {
		if (isFinishing() || !isRateDialogDue()) {
			return false;
		}
		showRateDialog();
		return true;
	}

	/** Shows the rating dialog and prepares the store's review flow for a high rating. */
	public void showRateDialog() {
		getRatingPreferences(this).edit().putLong(RATING_LAST_SHOWN_KEY, System.currentTimeMillis()).apply();
		inAppRatingManager.prepareAsync(this);
		showDialog(RATE_DIALOG_ID);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == RATE_DIALOG_ID) {
			ratingView = new RateDialog(this);
			ratingView.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.rate_dialog_rate), new RatingDialogClickListener(this, 0));
			ratingView.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.rate_dialog_later), new RatingDialogClickListener(this, 1));
			return ratingView;
		}
		return super.onCreateDialog(id);
	}

	/** A high rating: the store's review flow, or the store page when it is not ready. */
	public void onHighRating() {
		if (inAppRatingManager.isPrepared()) {
			inAppRatingManager.launchRating(this);
			return;
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, lowRatingMessage, Toast.LENGTH_SHORT).show();
		}
	}

	/** Asks for a message and sends it to the feedback server. */
	public void showFeedbackDialog(final boolean finishAfter) {
		final EditText input = new EditText(this);
		input.setHint(R.string.rate_feedback_hint);
		new AlertDialog.Builder(this)
				.setTitle(R.string.rate_contact_title)
				.setView(input)
				.setPositiveButton(R.string.rate_feedback_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendFeedback(input.getText().toString().trim(), finishAfter);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** Sends feedback to the feedback server, under the app's package name. */
	public void sendFeedback(String feedback, final boolean finishAfter) {
		if (TextUtils.isEmpty(feedback)) {
			return;
		}
		final Context appContext = getApplicationContext();
		new SendFeedbackDBTask(appContext, getPackageName(), feedback, new SendFeedbackDBTask.FeedbackSendCallback() {
			@Override
			public void onResult(SendFeedbackDBTask.FeedbackResult result) {
				boolean sent = result == SendFeedbackDBTask.FeedbackResult.SUCCESS;
				Toast.makeText(appContext, sent ? R.string.rate_feedback_sent : R.string.rate_feedback_failed, Toast.LENGTH_LONG).show();
				if (finishAfter) {
					finish();
				}
			}
		}).execute();
	}

	/** The default contact after a low rating: a message to the feedback server. */
	public static final class FeedbackContactHandler implements ContactHandler {
		@Override
		public void contact(RateActivity activity, boolean finishAfter) {
			activity.showFeedbackDialog(finishAfter);
		}
	}
}
