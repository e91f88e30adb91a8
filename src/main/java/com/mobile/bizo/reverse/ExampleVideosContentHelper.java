/*
 * Posts the two example-video notifications and keeps the example-video counters and dialog flag
 * in a private preferences file. It also wires ExampleVideosManagerFactory and
 * ExampleVideosContentDataListener into the base ContentHelper. The data listener calls these
 * static helpers after each update. The stored diff stays consistent only while the count is
 * written through saveDownloadedCount, which derives the diff from the previous value.
 */
package com.mobile.bizo.reverse;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.app.NotificationCompat;

import com.mobile.bizo.content.ContentHelper;

import java.util.Locale;

public class ExampleVideosContentHelper extends ContentHelper implements Parcelable {
	
	/**
	 * Builds a notification that reopens ReverseVideoEditor with the video's id in the
	 * autoloadExampleVideoId extra, and whose text is the message prefix, a colon and the video
	 * title.
	 */
	public static void showNewExampleNotification(Context context, ServerVideo video) {

		Intent intent = new Intent(context, ReverseVideoEditor.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("autoloadExampleVideoId", video.getId());
		// NEW_TASK plus CLEAR_TASK start the editor in a fresh task, replacing any existing one,
		// because the intent fires from outside an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Both notification methods use request code 0 with the same component, action and
		// category, so they share one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with
		// those of the latest call.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		//Android version to determine the small icon:
		int androidVer = Build.VERSION.SDK_INT;
		
		//Pre-lollipop version of app icon:
		int smallIconID = R.drawable.icon;
		
		//Android 5.0 using notification icon which has only white color in foreground:
		if(androidVer >= Build.VERSION_CODES.LOLLIPOP) {
			smallIconID = R.drawable.stat_reverse_app_icon;
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(smallIconID)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.example_videos_message_prefix), video.getTitle()))
				.setContentIntent(pIntent).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_SOUND);

		// Only Lollipop and later also get a large icon, decoded from the same drawable that
		// serves as the small icon before Lollipop.
		if(androidVer >= Build.VERSION_CODES.LOLLIPOP) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
			mBuilder.setLargeIcon(bitmap);
		}

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// From Android O a notification needs a channel. The channel name doubles as its id, and
		// creating a channel with an existing id does not add a second one, so repeating this on
		// each notification is harmless.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence channelName = "New example";
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel mChannel = new NotificationChannel(channelName.toString(), channelName, importance);

			mBuilder.setChannelId(channelName.toString());

			mNotificationManager.createNotificationChannel(mChannel);
		}

		// Id 1 is also used by showDownloadedNotification, so whichever notification is posted
		// later replaces the other.
		mNotificationManager.notify(1, mBuilder.build());
	}

	/**
	 * Same structure as showNewExampleNotification, but with a fixed completion message, no extra
	 * and no task flags on the intent.
	 */
	public static void showDownloadedNotification(Context context) {

		Intent intent = new Intent(context, ReverseVideoEditor.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		//Android version to determine the small icon:
		int androidVer = Build.VERSION.SDK_INT;
		
		//Pre-lollipop version of app icon:
		int smallIconID = R.drawable.icon;
		
		//Android 5.0 using notification icon which has only white color in foreground:
		if(androidVer >= Build.VERSION_CODES.LOLLIPOP) {
			smallIconID = R.drawable.stat_reverse_app_icon;
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(smallIconID)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.example_videos_download_complete))
				.setContentIntent(pIntent).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_SOUND);

		if(androidVer >= Build.VERSION_CODES.LOLLIPOP) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
			mBuilder.setLargeIcon(bitmap);
		}

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel;
			CharSequence channelName = "New example";
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			mChannel = new NotificationChannel(channelName.toString(), channelName, importance);
			
			mBuilder.setChannelId(channelName.toString());
			mNotificationManager.createNotificationChannel(mChannel);
		}
		
		mNotificationManager.notify(1, mBuilder.build());
	}

	public static void saveDownloadedCount(Context context, int count) {
		// Stores the difference from the previous count before overwriting it. The count defaults
		// to 0, so a first save of 4 stores a diff of 4, and 4 followed by 6 stores 2.
		saveDownloadedDiff(context, count - getDownloadedCount(context));
		
		// commit writes synchronously and reports success, which is ignored here.
		context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).edit().putInt("exampleVideosDownloadedCount", count).commit();
	}
	
	public static int getDownloadedCount(Context context) {
		return context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).getInt("exampleVideosDownloadedCount", 0);
	}
	
	public static void saveDownloadedDiff(Context context, int diff) {
		context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).edit().putInt("exampleVideosDownloadedDiff", diff).commit();
	}
	
	public static int getDownloadedDiff(Context context) {
		return context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).getInt("exampleVideosDownloadedDiff", 0);
	}
	
	public static void setShowDownloadedDialog(Context context, boolean show) {
		context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).edit().putBoolean("showExampleVideosDownloadedDialog", show).commit();
	}
	
	public static boolean shouldShowDownloadedDialog(Context context) {
		// Defaults to false, so the dialog is requested only after a data update has set the flag.
		return context.getSharedPreferences("exampleVideosPreferences", Context.MODE_PRIVATE).getBoolean("showExampleVideosDownloadedDialog", false);
	}
	
	/**
	 * Only this constructor installs the data listener; the Parcel constructor leaves restoring
	 * state to the base class.
	 */
	public ExampleVideosContentHelper() {
		super(0, new ExampleVideosManagerFactory());

		setDataListener(new ExampleVideosContentDataListener());
	}
	
	public ExampleVideosContentHelper(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<ExampleVideosContentHelper> CREATOR = new Parcelable.Creator<ExampleVideosContentHelper>() {
		@Override
		public ExampleVideosContentHelper createFromParcel(Parcel in) {
			return new ExampleVideosContentHelper(in);
		}

		@Override
		public ExampleVideosContentHelper[] newArray(int size) {
			return new ExampleVideosContentHelper[size];
		}
	};

}
