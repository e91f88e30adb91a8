/*
 * Checks the key entry screen. A typed key goes to the key server, and the screen's message view
 * reports the outcome. The tests cover a key the server refuses, a blank key that never reaches
 * the server, and a server address where nothing answers.
 */
package com.mobile.bizo.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.standin.KeyServer;
import com.mobile.bizo.standin.OwnServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppUtils;
import unnamed.KeyVerificationTask;

@RunWith(RobolectricTestRunner.class)
public class KeyActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	private static KeyActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyActivity.class);
		return Robolectric.buildActivity(KeyActivity.class, intent).setup().get();
	}

	/**
	 * Types the key, presses verify and waits up to 30 seconds for the message view to become
	 * visible, then returns its text. The same helper serves both the local check and the round
	 * trip to the server.
	 */
	private static String verify(KeyActivity activity, String key) throws InterruptedException {
		((EditText) activity.findViewById(R.id.key_input)).setText(key);
		activity.findViewById(R.id.key_verify).performClick();
		TextView message = (TextView) activity.findViewById(R.id.key_message);
		Hosts.await(() -> message.getVisibility() == View.VISIBLE, 30);
		return message.getText().toString();
	}

	@Test
	public void aKeyIsRefusedWithTheCodesMessageAndNothingIsUnlocked() throws Exception {
		KeyActivity activity = start();
		assertEquals("Your key is incorrect or inactive.", verify(activity, "ABCD-1234"));

		// The last check the key server recorded must carry the app name and the key exactly as
		// typed.
		List<KeyServer.Check> checks = OwnServer.keys().checks();
		KeyServer.Check check = checks.get(checks.size() - 1);
		assertEquals("Reverse", check.app);
		assertEquals("ABCD-1234", check.key);
		// Once the answer has come, keyTask is cleared, and the refused key leaves the app out of
		// its full version.
		assertNull(activity.keyTask);
		assertFalse(AppUtils.isFullVersion(activity));
	}

	@Test
	public void anEmptyKeyAsksForOneAndAnUnreachableServerSaysSo() throws Exception {
		KeyActivity activity = start();
		assertEquals(activity.getString(R.string.key_empty), verify(activity, "  "));
		assertNull(activity.keyTask);

		String address = KeyVerificationTask.serverAddress;
		// The address is a static field. It is pointed at port 1 on loopback, where no server
		// answers, and restored in finally so that later tests reach the real server.
		KeyVerificationTask.serverAddress = "https://127.0.0.1:1/KluczeMobile/index.php";
		try {
			assertEquals("Could not connect with server. Check your Internet connection.", verify(activity, "ABCD-1234"));
		} finally {
			KeyVerificationTask.serverAddress = address;
		}
	}
}
