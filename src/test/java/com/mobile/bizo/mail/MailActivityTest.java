/*
 * Checks the feedback screen. A typed message goes to a mail app through a chooser, with the
 * recipient and subject set by the activity, while an empty message is refused on the field
 * itself. The note shown when the screen opens can be hidden, and that choice is held in a static
 * dialog mode that keeps the note away on the next start.
 */
package com.mobile.bizo.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	private static MailActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailActivity.class);
		return Robolectric.buildActivity(MailActivity.class, intent).setup().get();
	}

	@Test
	public void theMessageGoesToAMailAppAsFeedback() {
		MailActivity activity = start();
		((EditText) activity.findViewById(R.id.mail_message)).setText("The reversed clip has no sound.");
		activity.findViewById(R.id.mail_send).performClick();

		// The send button starts a chooser. Its EXTRA_INTENT holds the actual ACTION_SEND intent
		// with the recipient, the subject prefix and the body.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {"contact@videoapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("[Video Reverse] ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The reversed clip has no sound.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anEmptyMessageIsNotSentAndTheNoteCanBeHidden() {
		MailActivity activity = start();
		activity.findViewById(R.id.mail_send).performClick();
		// No intent was started, and the refusal shows as the message field's error text.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.mail_empty_message), ((EditText) activity.findViewById(R.id.mail_message)).getError().toString());

		AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(note.isShowing());
		// The neutral button hides the note and sets the static dialogMode to none, so a screen
		// started after that shows no note.
		note.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(note.isShowing());
		assertEquals(MailActivity.DIALOG_MODE_NONE, MailActivity.dialogMode);

		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
