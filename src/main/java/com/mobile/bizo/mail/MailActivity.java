package com.mobile.bizo.mail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.VideoLibraryApp;

import unnamed.DialogClickHandler;

/**
 * The feedback screen: the user writes a message, which is handed to a mail app (ACTION_SEND,
 * message/rfc822, to the app's support address, subject "[app name] "). On opening, a note says
 * that the mail app sends it; its "Don't show again" button (DialogClickHandler, action 5) stores
 * mail_dialog_hide in the mail_preferences.
 */
public class MailActivity extends AppCompatActivity {
	public static final String PREFERENCES_NAME = "mail_preferences";
	public static final String DIALOG_HIDE_KEY = "mail_dialog_hide";

	public static final int DIALOG_MODE_NONE = 0;
	public static final int DIALOG_MODE_INFO = 1;

	/** The dialog the mail screen shows now: DIALOG_MODE_NONE or DIALOG_MODE_INFO. */
	public static int dialogMode = DIALOG_MODE_NONE;

	protected EditText messageInput;
	protected Button sendButton;
	protected Dialog infoDialog;

	public static SharedPreferences getMailPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail);

		messageInput = (EditText) findViewById(R.id.mail_message);
		sendButton = (Button) findViewById(R.id.mail_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMail();
			}
		});

		if (savedInstanceState == null && !getMailPreferences(this).getBoolean(DIALOG_HIDE_KEY, false)) {
			showInfoDialog();
		}
	}

	@Override
	protected void onDestroy() {
		if (infoDialog != null && infoDialog.isShowing()) {
			infoDialog.dismiss();
		}
		infoDialog = null;
		super.onDestroy();
	}

	protected void showInfoDialog() {
		infoDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.mail_dialog_title)
				.setMessage(R.string.mail_dialog_message)
				.setPositiveButton(android.R.string.ok, null)
				.setNeutralButton(R.string.mail_dialog_hide, new DialogClickHandler(this, 5))
				.create();
		infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogMode = DIALOG_MODE_NONE;
			}
		});
		dialogMode = DIALOG_MODE_INFO;
		infoDialog.show();
	}

	/** The support address of the app, or "" when the app names none. */
	protected String getRecipient() {
		if (getApplication() instanceof VideoLibraryApp) {
			String address = ((VideoLibraryApp) getApplication()).getSupportEmail();
			if (address != null) {
				return address;
			}
		}
		return "";
	}

	protected String getSubject() {
		return "[" + getApplicationInfo().loadLabel(getPackageManager()) + "] ";
	}

	/**
	 * Hands the message to a mail app through the chooser; an empty message is not sent.
	 */
	public void sendMail() {
		String message = messageInput.getText().toString().trim();
		if (TextUtils.isEmpty(message)) {
			messageInput.setError(getString(R.string.mail_empty_message));
			return;
		}
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getRecipient()});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
		emailIntent.putExtra(Intent.EXTRA_TEXT, message);
		try {
			startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_chooser_title)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.mail_no_client, Toast.LENGTH_SHORT).show();
		}
	}
}
