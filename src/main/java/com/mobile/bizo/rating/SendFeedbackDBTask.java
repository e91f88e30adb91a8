/*
 * Sends a user's feedback text to a feedback script over HTTP in the background and reports one
 * FeedbackResult to the callback on the UI thread. doInBackground rejects empty input and builds
 * an MD5 hash from fixed strings, the start of the feedback and the app name. It then sends n,
 * feedback and h as query parameters and classifies the reply. onPostExecute delivers the result
 * and drops its references to the context and the callback.
 */
package com.mobile.bizo.rating;

import android.content.Context;
import android.os.AsyncTask;

import com.mobile.bizo.common.HashHelper;

import java.io.IOException;
import java.net.URLEncoder;

import unnamed.SdkUtils;

public class SendFeedbackDBTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Only this many leading characters enter the hash; "Great app, thanks" contributes "Great
	 * app,".
	 */
	private static final int HASH_FEEDBACK_PREFIX_LENGTH = 10;
	private static final String ANSWER_OK = "OK";
	private static final int TIMEOUT_MS = 5000;

	/** The feedback script's address. */
	public static String serverAddress = "https://feedback-server.example/feedbackApp/index.php";
	
	public enum FeedbackResult {
		SUCCESS, CONNECTION_ERROR, HASH_ERROR, INPUT_ERROR, ANSWER_ERROR
	}
	
	public interface FeedbackSendCallback {
		public void onResult(FeedbackResult result);
	}
	
	private Context context;
	private String appName;
	private String feedback;
	private FeedbackSendCallback callback;
	/**
	 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI
	 * thread.
	 */
	private FeedbackResult result;
	
	public SendFeedbackDBTask(Context context, String appName, String feedback, FeedbackSendCallback callback) {
		this.context = context;
		this.appName = appName;
		this.feedback = feedback;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// Null or empty feedback sends no request.
		if(feedback == null || feedback.length() == 0) {
			result = FeedbackResult.INPUT_ERROR;
			return null;
		}
		
		// min keeps substring in range for short text; "Bad" uses all 3 characters.
		int substringCount = Math.min(HASH_FEEDBACK_PREFIX_LENGTH, feedback.length());
		String toHash = "<SALT_PREFIX>" + feedback.substring(0, substringCount) + "<SALT_MIDDLE>" + appName + "<SALT_SUFFIX>";
		String hash = HashHelper.calculateMD5(toHash);
		if(hash == null) {
			result = FeedbackResult.HASH_ERROR;
			return null;
		}
		
		String answer = sendFeedback(feedback, hash);
		
		// A null answer means the request threw an IOException.
		if(answer == null) {
			result = FeedbackResult.CONNECTION_ERROR;
		} else {
			// The comparison ignores case, so "ok" also succeeds; any other body, such as "ERROR",
			// gives ANSWER_ERROR.
			if(ANSWER_OK.equalsIgnoreCase(answer)) {
				result = FeedbackResult.SUCCESS;
			} else {
				result = FeedbackResult.ANSWER_ERROR;
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if(callback != null) {
			callback.onResult(this.result);
			// Released after delivery so the finished task no longer holds the Context.
			context = null;
			callback = null;
		}
	}
	
	private String sendFeedback(String feedback, String hash) {
		try {
			// The feedback is URL-encoded as UTF-8 because it is free text that can contain spaces
			// and '&'.
			String url = String.format("%s?n=%s&feedback=%s&h=%s", serverAddress, appName, URLEncoder.encode(feedback, "UTF-8"), hash);
			String answer = SdkUtils.fetchText(TIMEOUT_MS, url);
			return answer;
		} catch (IOException e) {
			return null;
		}
	}
}
