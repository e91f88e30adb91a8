/*
 * Opens the more-apps list and waits for the three served apps to load, then checks their names in
 * served order. It then clicks two entries: one opens a store page for its package and the other
 * opens a web page on the test server, as each entry's type decides.
 */
package com.mobile.bizo.moreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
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
public class MoreAppsActivityTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Test
	public void listsTheServedAppsAndOpensEachAsItsTypeSays() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAppsActivity.class);
		MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.more_apps_list);
		// The list fills only after a download, so the test waits up to 30 seconds for the adapter
		// to hold all three entries.
		Hosts.await(() -> list.getAdapter().getCount() == 3, 30);

		String[] names = {"Video Filters (example)", "Voice Changer (example)", "Timelapse Maker (example)"};
		for (int i = 0; i < names.length; i++) {
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.more_apps_item_name);
			assertEquals(names[i], name.getText().toString());
		}

		// performItemClick takes a view, a position and an id. Position 1 is Voice Changer, and
		// position 2 is the entry that opens a web page.
		list.performItemClick(null, 1, 1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.voicechanger", store.getDataString());

		list.performItemClick(null, 2, 2);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(OwnServer.url("/apps/timelapse.html"), browser.getDataString());
	}
}
