package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.standin.OwnServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	/**
	 * Reads a TextView's text as a plain String for comparison.
	 */
	private static String text(AboutActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsItsRowsAndOpensContactAndPolicy() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

		assertEquals("Video Reverse", text(activity, R.id.about_app_name));
		// The expected version text is built from the same format string and version name the
		// screen uses.
		assertEquals(activity.getString(R.string.about_version_format, activity.getVersionName()), text(activity, R.id.about_version));
		assertEquals("Contact us", text(activity, R.id.about_contact));
		assertEquals("Privacy policy", text(activity, R.id.about_privacy_policy));
		assertEquals(View.GONE, activity.findViewById(R.id.about_privacy_options).getVisibility());

		activity.findViewById(R.id.about_contact).performClick();
		// The click starts a chooser, and the mail itself is the intent wrapped in its
		// EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("[Video Reverse] ", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		String policy = OwnServer.url("/public/privacy-policy_reverse.html");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered for exactly this view intent so the click has an activity to
		// resolve to.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(policy)), browser);
		activity.findViewById(R.id.about_privacy_policy).performClick();
		// The started activity's data is the policy URL itself.
		assertEquals(policy, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
