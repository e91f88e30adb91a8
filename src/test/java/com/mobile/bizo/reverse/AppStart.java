package com.mobile.bizo.reverse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.bizo.standin.OwnServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EpidemicAuthManager;
import unnamed.EpidemicMusicDialog;

/**
 * Starts the app as Android would: the manifest's Application, then its MAIN/LAUNCHER activity.
 * Prints the texts the first screen shows and writes a screenshot to target/start.png.
 * Run with {@code mvn -B test-compile exec:java@start} (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The app's servers are stand-ins on this machine; set before the Application is created. */
	@BeforeClass
	public static void servers() throws Exception {
		Hosts.servers();
		EpidemicAuthManager.authUrl = OwnServer.epidemicAuthBase();
		// The music dialog offers the stand-in's Epidemic Sound catalogue besides the local music.
		EpidemicMusicDialog.localMusicOnly = false;
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Hosts.install(app);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
		ShadowLooper.idleMainLooper();

		View decor = activity.getWindow().getDecorView();
		System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcherClass.getName());
		printTexts(decor);
		// A dialog over the screen (the onboarding on a fresh install) is what the user sees first.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			decor = dialog.getWindow().getDecorView();
			System.out.println("Over it, a dialog:");
			printTexts(decor);
		}

		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png);
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
