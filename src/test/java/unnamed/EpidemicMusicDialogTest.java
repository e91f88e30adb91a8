/*
 * Drives the online catalogue of the music dialog, opened from a reverse chooser's options, with
 * OwnServer answering its requests and its auth base; the local-only switch is off for this class
 * and set back on after it. Tests find rows by title in the dialog's RecyclerView, polling until
 * they appear, and count the request lines OwnServer recorded to see how many token calls an
 * action made. Error cases queue responses with failNext before the action meant to hit them, then
 * check the retry panel, toasts or the locked-track dialog. A track that can be added is
 * downloaded into epidemic_music under the chooser's files dir and set as its music file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseFrameChooser;
import com.mobile.bizo.standin.OwnServer;
import com.mobile.bizo.videolibrary.FrameChooser;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** The Epidemic Sound catalogue of the music dialog, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class EpidemicMusicDialogTest {
	private ReverseFrameChooser chooser;
	private EpidemicMusicDialog dialog;

	@BeforeClass
	public static void servers() {
		Hosts.servers();
		// Both fields are static, so they hold for every later test until changed; the AfterClass
		// method restores localMusicOnly.
		EpidemicAuthManager.authUrl = OwnServer.epidemicAuthBase();
		EpidemicMusicDialog.localMusicOnly = false;
	}

	@AfterClass
	public static void localOnlyAgain() {
		EpidemicMusicDialog.localMusicOnly = true;
	}

	/** The reverse chooser's options open the music dialog. */
	private void openMusic() throws Exception {
		// Presses options, then its music button; the newest dialog is then taken as the music
		// dialog, cast without a check.
		chooser = Hosts.chooser(2);
		chooser.findViewById(R.id.chooser_options).performClick();
		chooser.reverseOptionsDialog.findViewById(R.id.options_music_button).performClick();
		dialog = (EpidemicMusicDialog) ShadowDialog.getLatestDialog();
	}

	private RecyclerView grid() {
		return dialog.findViewById(R.id.epidemicMusic_grid);
	}

	private View awaitRow(String title) throws InterruptedException {
		// The row is absent until the list loads, so the helper polls musicRow and then looks the
		// row up again once it exists.
		Hosts.await(() -> Hosts.musicRow(grid(), title) != null, 30);
		return Hosts.musicRow(grid(), title);
	}

	private void search(String term) {
		dialog.findViewById(R.id.epidemicMusic_search).performClick();
		// Passing true submits the query, as the keyboard's search key does.
		dialog.searchInput.setQuery(term, true);
	}

	private void awaitRetry() throws InterruptedException {
		Hosts.await(() -> dialog.retryContainer.getVisibility() == View.VISIBLE, 30);
		assertEquals("The music could not be loaded.", dialog.retryText.getText().toString());
	}

	/**
	 * Counts exact matches of one request line, e.g. "POST https /v0/token", in the server's log;
	 * tests compare counts before and after an action.
	 */
	private static int requests(String request) {
		int count = 0;
		for (String made : OwnServer.requests()) {
			count += made.equals(request) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void collectionsAndTracksAreListedSearchedAndAFreeTrackEndsUpInTheReversedClip() throws Exception {
		openMusic();
		awaitRow("Sunny Steps");
		assertEquals(2, dialog.categoriesTabs.getTabCount());
		assertEquals("Upbeat Pop", dialog.categoriesTabs.getTabAt(0).getText());
		assertEquals(3, grid().getAdapter().getItemCount());

		search("calm");
		// Adding a track that can be downloaded closes the dialog once the download is done.
		awaitRow("Slow Tide").findViewById(R.id.epidemicMusicItem_add).performClick();
		Hosts.await(() -> !dialog.isShowing(), 30);
		File file = chooser.reverseOptions.getMusicFile();
		// The file is named by the track id alone, es-track-201, with no extension.
		assertEquals(new File(new File(chooser.getFilesDir(), "epidemic_music"), "es-track-201"), file);
		assertArrayEquals(OwnServer.epidemic().track("es-track-201").audio(), Files.readAllBytes(file.toPath()));

		// The made clip has the track's tone (261.63 Hz).
		chooser.reverseOptionsDialog.findViewById(R.id.options_close).performClick();
		chooser.findViewById(R.id.chooser_start).performClick();
		Hosts.awaitStartedActivity(chooser, 120);
		// The first value loudness returns at 262 Hz, next to the track's 261.63 Hz tone, must be
		// above -30.
		assertTrue(Hosts.loudness(FrameChooser.editorTask.outputFile, 262, 1)[0] > -30);
	}

	@Test
	public void aPaidTrackShowsTheLockedTrackDialogAndNoFile() throws Exception {
		openMusic();
		awaitRow("Neon Drive").findViewById(R.id.epidemicMusicItem_add).performClick();
		// policyDialog is set when the add is refused, so the test waits for it.
		Hosts.await(() -> dialog.policyDialog != null, 30);

		assertTrue(dialog.policyDialog.isShowing());
		assertEquals("Track not available", shadowOf(dialog.policyDialog).getTitle().toString());
		assertTrue(shadowOf(dialog.policyDialog).getMessage().toString().endsWith("Log in with an Epidemic Sound account that includes it."));
		// Nothing is downloaded: the download panel stays hidden, no music file is set and no file
		// named after the track id exists.
		assertEquals(View.GONE, dialog.downloadContainer.getVisibility());
		assertNull(chooser.reverseOptions.getMusicFile());
		assertFalse(new File(new File(chooser.getFilesDir(), "epidemic_music"), "es-track-103").exists());
	}

	@Test
	public void anExpiredTokenIsRenewedOnceAndTheRequestRepeated() throws Exception {
		openMusic();
		awaitRow("Sunny Steps");
		// Token requests so far, so only those caused below are counted.
		int tokens = requests("POST https /v0/token");
		// The next request with the old token is refused; the dialog renews the token once and
		// repeats the search, adding exactly one token request.
		OwnServer.epidemic().expireTokens();
		search("ambient");
		awaitRow("Evening Haze");
		assertEquals(tokens + 1, requests("POST https /v0/token"));

		// Refused again after the renewal: no third try, the error shows.
		OwnServer.epidemic().failNext(401, "Invalid token");
		// Two 401s are queued: the first leads to one more renewal, the second refuses the
		// repeated request, so the retry panel shows and the total is two renewals.
		OwnServer.epidemic().failNext(401, "Invalid partner token");
		dialog.searchInput.setQuery("pop", true);
		awaitRetry();
		assertEquals(tokens + 2, requests("POST https /v0/token"));
	}

	@Test
	public void aRateLimitOrAnOutageShowsTheLoadingErrorAndAMissingTrackTheLockedOne() throws Exception {
		openMusic();
		awaitRow("Sunny Steps");
		// A 429 on the search shows the retry panel plus a toast asking to try again.
		OwnServer.epidemic().failNext(429, "Too many requests");
		search("sunny");
		awaitRetry();
		assertEquals("The music could not be loaded. Please try again.", ShadowToast.getTextOfLatestToast());

		// Leaving search returns to the tabs, where a 503 on the second collection leaves the grid
		// empty; it may then have no adapter at all, hence the null check.
		dialog.findViewById(R.id.epidemicMusic_searchBack).performClick();
		OwnServer.epidemic().failNext(503, "Service unavailable");
		dialog.categoriesTabs.selectTab(dialog.categoriesTabs.getTabAt(1));
		awaitRetry();
		assertEquals(0, grid().getAdapter() == null ? 0 : grid().getAdapter().getItemCount());

		// A track the server no longer has is offered as a locked one.
		dialog.categoriesTabs.selectTab(dialog.categoriesTabs.getTabAt(0));
		View sunny = awaitRow("Sunny Steps");
		// A 404 on the track makes the add show the locked-track dialog, and no music file is set.
		OwnServer.epidemic().failNext(404, "Track not found");
		sunny.findViewById(R.id.epidemicMusicItem_add).performClick();
		Hosts.await(() -> dialog.policyDialog != null && dialog.policyDialog.isShowing(), 30);
		assertNull(chooser.reverseOptions.getMusicFile());
	}

	@Test
	public void theSignInThroughTheStandInIsKeptAndUsedByTheChooser() throws Exception {
		// A browser must be installed so the sign-in has an activity to start.
		Hosts.installBrowser(RuntimeEnvironment.getApplication());
		openMusic();
		awaitRow("Sunny Steps");
		dialog.findViewById(R.id.epidemicMusic_logInOut).performClick();

		// The browser: the stand-in's sign-in page sends it back to the app with a code.
		Intent signIn = shadowOf(chooser).getNextStartedActivityForResult().intent;
		// The auth intent's data is the sign-in page URL; reading it without following redirects
		// yields the 302 whose Location carries the code back.
		Uri page = ((Intent) signIn.getParcelableExtra("authIntent")).getData();
		HttpURLConnection browser = (HttpURLConnection) new URL(page.toString()).openConnection();
		browser.setInstanceFollowRedirects(false);
		assertEquals(302, browser.getResponseCode());
		AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(signIn.getStringExtra("authRequest"));
		// Builds the AppAuth response from that redirect URI, tied to the request the app sent,
		// and delivers it as the sign-in's result.
		Intent back = new AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build().toIntent();
		shadowOf(chooser).receiveResult(signIn, Activity.RESULT_OK, back);

		EpidemicAuthManager manager = dialog.repository;
		Hosts.await(manager::hasAuthState, 30);
		// The saved auth state must hold a refresh token, so the sign-in outlasts the access
		// token.
		assertTrue(chooser.getSharedPreferences("EpidemicMusicPreferences", 0).getString("authStateJson", "").contains("refresh"));
		int partnerTokens = requests("GET https /cgi/Reverse/getPartnerToken.py");
		search("calm");
		awaitRow("Slow Tide");
		// With a signed-in user, searching makes no new partner-token request.
		assertEquals(partnerTokens, requests("GET https /cgi/Reverse/getPartnerToken.py"));
	}

	@Test
	public void aDownloadThatEndedWhileTheDialogWasAwayIsDeliveredWhenItIsCreatedAgain() throws Exception {
		openMusic();
		awaitRow("Sunny Steps");
		search("calm");
		awaitRow("Slow Tide").findViewById(R.id.epidemicMusicItem_add).performClick();
		Hosts.await(() -> !dialog.isShowing(), 30);
		Bundle saved = new Bundle();
		// Recreates the dialog from a saved state naming the track in download; that download
		// already ended, so onCreate delivers it and the dialog does not show.
		saved.putString("trackInDownloadId", "es-track-201");
		EpidemicMusicDialog again = new EpidemicMusicDialog(chooser, dialog.repository, chooser);
		again.onCreate(saved);
		assertFalse(again.isShowing());
	}
}
