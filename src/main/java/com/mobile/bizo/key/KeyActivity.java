package com.mobile.bizo.key;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mobile.bizo.reverse.R;

import unnamed.AppUtils;
import unnamed.CacheStore;
import unnamed.DownloadCallback;
import unnamed.FlagBuilder;
import unnamed.KeyVerificationTask;
import unnamed.TaskCallback;

/**
 * The unlock key screen: the user enters a key, KeyVerificationTask asks the licence server about
 * it while the task manager (CacheStore) shows a progress dialog, and the outcome comes back
 * through DownloadCallback's KeyStatusListener role: an unlock message, or the error message for
 * the refusal. A running check survives a configuration change.
 */
public class KeyActivity extends AppCompatActivity {

	/** The key check in progress, or null; DownloadCallback clears it when the outcome arrives. */
	public KeyVerificationTask keyTask;

	protected CacheStore taskManager;
	protected DownloadCallback keyStatusListener;
	protected EditText keyInput;
	protected Button verifyButton;
	protected TextView messageText;
	protected boolean closing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key);

		keyInput = (EditText) findViewById(R.id.key_input);
		verifyButton = (Button) findViewById(R.id.key_verify);
		messageText = (TextView) findViewById(R.id.key_message);

		keyStatusListener = new DownloadCallback(this, 0);
		taskManager = new CacheStore(this, new TaskCallback() {

			@Override
			public void onComplete() {
				// The key check reports its outcome through onFailure (the task manager's result).
			}

			@Override
			public void onFailure(FlagBuilder result) {
				keyStatusListener.onKeyStatusChanged(result);
			}
		});

		verifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyKey(keyInput.getText().toString().trim());
			}
		});

		Object retained = getLastCustomNonConfigurationInstance();
		if (retained instanceof KeyVerificationTask) {
			keyTask = (KeyVerificationTask) retained;
			keyTask.attach(taskManager);
		}
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return keyTask;
	}

	@Override
	protected void onDestroy() {
		closing = true;
		if (keyTask != null) {
			keyTask.attach(null);
			if (isFinishing()) {
				keyTask.cancel(true);
				keyTask = null;
			}
		}
		ProgressDialog progressDialog = (ProgressDialog) taskManager.target;
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Starts checking the key with the licence server; does nothing while a check is running.
	 */
	public void verifyKey(String key) {
		if (keyTask != null) {
			return;
		}
		if (key.length() == 0) {
			showError(getString(R.string.key_empty));
			return;
		}
		messageText.setVisibility(View.GONE);
		keyTask = new KeyVerificationTask(this, getApplicationContext(), key, getString(R.string.key_verifying));
		keyTask.attach(taskManager);
		keyTask.execute();
	}

	/** Whether the screen is going away; no message is shown then. */
	public boolean isClosing() {
		return closing || isFinishing();
	}

	public void showError(String message) {
		showMessage(message, R.color.screens_error);
	}

	protected void showMessage(String message, int colorRes) {
		messageText.setText(message);
		messageText.setTextColor(ContextCompat.getColor(this, colorRes));
		messageText.setVisibility(View.VISIBLE);
	}

	/**
	 * Called by the key check (on its worker thread) when the server accepts the key for every
	 * item: the app's full version is stored.
	 */
	public void unlockAllItems() {
		AppUtils.setFullVersion(getApplicationContext(), true);
	}

	public void onAllItemsUnlocked() {
		setResult(RESULT_OK);
		showMessage(getString(R.string.key_all_items_unlocked), R.color.screens_success);
	}

	public void onSomeItemsUnlocked() {
		setResult(RESULT_OK);
		showMessage(getString(R.string.key_some_items_unlocked), R.color.screens_success);
	}
}
