/*
 * Wraps the Play in-app review flow. prepareAsync requests a ReviewInfo, and onPrepareComplete
 * stores it under reviewInfoLock. launchRating then uses that ReviewInfo once, clears it and
 * records the launch time in private SharedPreferences. launchRating does nothing until a request
 * has completed successfully, so each launch needs its own prepareAsync before it.
 */
package com.mobile.bizo.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

public class InAppRatingManager {
	/**
	 * Holds the System.currentTimeMillis() value of the last launch.
	 */
	protected static final String RATING_LAST_SHOWN_TIME_KEY = "inapprating_last_shown_time";
	protected static final String PREFERENCES_NAME = "inapprating_preferences";
	
    /**
     * Guards reviewInfo between the request's completion listener and launchRating.
     */
    protected final Object reviewInfoLock = new Object();
    protected ReviewInfo reviewInfo;

	protected SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns -1 when no launch has been recorded yet.
     */
    protected long getRateLastShownTime(Context context) {
    	SharedPreferences pref = getPreferences(context);
    	return pref.getLong(RATING_LAST_SHOWN_TIME_KEY, -1L);
	}

	public boolean isPrepared(){
        return reviewInfo != null;
    }

    /**
     * Does nothing when no ReviewInfo is stored, so a call before preparation has finished is
     * silently dropped.
     */
    public void launchRating(Activity act){
        synchronized (reviewInfoLock){
            if (isPrepared()){
                ReviewManager reviewManager = ReviewManagerFactory.create(act);
                Task<Void> launchFLow = reviewManager.launchReviewFlow(act, reviewInfo);
                launchFLow.addOnCompleteListener(task -> {
                    // Nothing to do when the review flow completes.
                });
                // A ReviewInfo is used only once; clearing it makes isPrepared false until the
                // next successful prepareAsync.
                reviewInfo = null;

                // The time is recorded when the flow is requested, not when it completes.
                updateRateLastShownTime(act);
            }
        }
    }

    public void prepareAsync(Context context){
        ReviewManager reviewManager = ReviewManagerFactory.create(context);

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // reviewInfo keeps its previous value until this listener runs.
        request.addOnCompleteListener(task -> onPrepareComplete(task));
    }

    private void onPrepareComplete(Task<ReviewInfo> task){
        synchronized (reviewInfoLock){
            if (task.isSuccessful()){
                this.reviewInfo = task.getResult();
            } else {
                // A failed request also discards any ReviewInfo stored earlier.
                this.reviewInfo = null;
            }
        }
    }

    protected void updateRateLastShownTime(Context context) {
    	SharedPreferences pref = getPreferences(context);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putLong(RATING_LAST_SHOWN_TIME_KEY, System.currentTimeMillis());
    	editor.apply();
	}
}
