/*
 * Drives three kinds of background work in the application and checks their results on disk or in
 * what the servers received. The ad-button test queues the config check and runs the queued work
 * by name, then inspects the downloaded files and the server's request log. The crash test writes
 * a report through ACRA, reads the approved file, then starts ACRA's sender job by hand and waits
 * for the server to get it. The SNTP test answers the client from a loopback UDP socket.
 */
package com.mobile.bizo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.mobile.bizo.adbutton.AdButtonItem;
import com.mobile.bizo.adbutton.DefaultAdButton;
import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.standin.OwnServer;

import org.acra.sender.JobSenderService;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The application's background work: the ad-button config download (WorkManager), crash
 * reports through ACRA and the SNTP time query.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
	/**
	 * One hour in milliseconds, the offset the SNTP responder adds to its clock.
	 */
	private static final long HOUR = 60L * 60 * 1000;

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	@Test
	public void theAdButtonConfigAndItsImagesAreDownloadedAndItsButtonIsOffered() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		Hosts.online(app);
		Hosts.startProviders(app);
		// Nothing downloaded yet: the built-in buttons (the first one not of this app).
		assertEquals("com.example.videofilters", app.getRandomAppAdButtonData().getPackageName());

		// Counts the requests logged before this check, so that only the requests it makes are
		// counted below.
		int madeBefore = OwnServer.requests().size();
		app.checkForAppButtonAds();
		Hosts.runPendingWork(app, "AppAdButtonContentHelper");

		File[] images = new File(app.getFilesDir(), "appAdButton").listFiles();
		assertEquals(4, images.length);
		AdButtonItem button = app.getRandomAppAdButtonData();
		// The offered button is no longer a built-in DefaultAdButton; it now comes from the
		// downloaded config.
		assertFalse(button instanceof DefaultAdButton);
		// Read from the downloaded config, whose entries name their icons' files.
		java.util.Map<String, String> entry = app.getAppAdButtonManager().fromSharedPreferences().get(0);
		assertEquals(entry.get("package"), button.getPackageName());
		assertTrue(new File(entry.get("icon_filepath")).length() > 0);
		assertTrue(new File(entry.get("banner_filepath")).length() > 0);
		assertTrue(entry.get("icon_filepath").startsWith(new File(app.getFilesDir(), "appAdButton").getPath()));
		// Each image is read from the one connection opened for it, with its timeouts.
		String icon = "GET https " + new java.net.URL(entry.get("icon")).getPath();
		assertEquals(1, OwnServer.requests().subList(madeBefore, OwnServer.requests().size()).stream().filter(request -> request.startsWith(icon)).count());

		// A stored icon whose checksum no longer matches is fetched again, even at the served length.
		File stored = new File(entry.get("icon_filepath"));
		// Overwriting the icon with zeros keeps its length but breaks its MD5, so only the
		// checksum can show that the file is stale.
		Files.write(stored.toPath(), new byte[(int) stored.length()]);
		// Setting the last download time to 0 lets the next check download again. The final
		// assertion passes only if the icon was fetched anew and matches the served hash.
		app.getAppAdButtonContentHelper().saveLastDownloadTime(app, 0);
		app.checkForAppButtonAds();
		Hosts.runPendingWork(app, "AppAdButtonContentHelper");
		assertEquals(entry.get("iconhashmd5"), HashHelper.calculateMD5(stored));
	}

	@Test
	public void aHandledExceptionBecomesACrashReportWithTheLogThatItsJobSendsToTheServer() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		app.getLogger().log("before the failure");
		AcraLogger logger = new AcraLogger("editor");
		StringBuilder longLog = new StringBuilder();
		// 500 lines of the form "line i\n" make 4390 characters: 10 lines of 7, 90 of 8 and 400 of
		// 9. That is more than the 4008 characters the report keeps.
		for (int i = 0; i < 500; i++) {
			longLog.append("line ").append(i).append('\n');
		}
		logger.customLogs.put("ffmpegLog", longLog.toString());
		logger.sendReport(new IllegalStateException("processing failed"));

		File approved = app.getDir("ACRA-approved", Context.MODE_PRIVATE);
		Hosts.await(() -> approved.list().length == 1, 10);
		JSONObject report = new JSONObject(new String(Files.readAllBytes(approved.listFiles()[0].toPath()), StandardCharsets.UTF_8));
		assertTrue(report.getString("STACK_TRACE").contains("processing failed"));
		// The custom log is stored under the logger's name used as a prefix, so its key is
		// editor_ffmpegLog.
		String kept = report.getJSONObject("CUSTOM_DATA").getString("editor_ffmpegLog");
		assertTrue(kept.startsWith("line 0\n") && kept.contains(" ...... ") && kept.endsWith("line 499\n"));
		// The kept log is the first 2000 and the last 2000 characters joined by the 8-character
		// marker: 2000 + 8 + 2000 = 4008.
		assertEquals(2000 + " ...... ".length() + 2000, kept.length());
		String logged = report.getJSONObject("SHARED_PREFERENCES").getJSONObject("loggerPreferences").toString();
		assertTrue(logged.contains("before the failure"));
		// ACRA's sender runs as a job and posts the report to the form URI the app configures.
		JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// The report's send is queued as a job. The test runs that job itself by building
		// JobSenderService and calling onStartJob with the job's id and extras.
		JobInfo job = jobs.getAllPendingJobs().get(0);
		assertEquals(JobSenderService.class.getName(), job.getService().getClassName());
		Robolectric.buildService(JobSenderService.class).create().get().onStartJob(
				new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
		Hosts.await(() -> OwnServer.app().crashReports().stream().anyMatch(r -> r.contains("processing failed")), 20);
	}

	@Test
	public void theTimeComesFromTheSntpServerWithItsOffset() throws Exception {
		// Port 0 lets the system pick a free loopback port, which is then given to SNTPClient.
		// Try-with-resources closes the socket when the test ends.
		try (final DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			Thread responder = new Thread(() -> answerOnce(server, HOUR));
			responder.start();
			SNTPClient.servers = new String[] {"127.0.0.1"};
			SNTPClient.port = server.getLocalPort();
			final AtomicReference<Long> time = new AtomicReference<Long>();
			final AtomicReference<Exception> error = new AtomicReference<Exception>();
			// The callback can run on another thread, so its results go through AtomicReferences.
			// A null response is stored as -1 so that the wait below still ends.
			SNTPClient.getTime((response, e) -> {
				error.set(e);
				time.set(response != null ? response : -1L);
			});
			Hosts.await(() -> time.get() != null, 20);
			assertNull(error.get());
			// The server's clock is an hour ahead of this one.
			assertEquals(System.currentTimeMillis() + HOUR, time.get(), 2000);
		}
	}

	/** Answers one SNTP request with a clock ahead of this one by offset. */
	private static void answerOnce(DatagramSocket server, long offset) {
		try {
			byte[] buffer = new byte[48];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length);
			server.receive(request);
			byte[] reply = new byte[48];
			// This is the first SNTP header byte: leap indicator 0, version 3 in bits 3 to 5 and
			// mode 4 (server), which gives 0x1C. The next byte sets stratum 1.
			reply[0] = (byte) ((3 << 3) | 4);
			reply[1] = 1;
			// Originate: the client's transmit time, as sent.
			System.arraycopy(buffer, 40, reply, 24, 8);
			// The receive timestamp (offset 32) and the transmit timestamp (offset 40) both read
			// the shifted clock, so the client sees a clock one HOUR ahead with no processing
			// delay.
			long now = System.currentTimeMillis() + offset;
			putTime(reply, 32, now);
			putTime(reply, 40, now);
			server.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Writes an NTP timestamp. The first part is whole seconds since 1900, adding the 2208988800
	 * seconds from 1900 to 1970 (70 years of 365 days plus 17 leap days). The second part is a
	 * 32-bit binary fraction of a second; for 500 ms it is 500 * 2^32 / 1000 = 0x80000000. Both
	 * parts are written big-endian, and each byte cast keeps only the low 8 bits of its shift.
	 */
	private static void putTime(byte[] buffer, int offset, long millis) {
		long seconds = millis / 1000 + ((365L * 70L) + 17L) * 24L * 60L * 60L;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
			buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}
}
