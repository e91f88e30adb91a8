/*
 * Plugs example-video content into ContentHelper with its manager factory and data listener. It
 * also holds the preference-backed state that the listener updates: the last downloaded count, its
 * change from the previous count, and a show-dialog flag. The two static notification builders
 * share one notification ID and one channel, so whichever is posted later replaces the earlier one
 * on screen. Each is called with a Context whose application is a VideoLibraryApp.
 */
package com.mobile.bizo.videolibrary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import com.mobile.bizo.common.Util;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.reverse.R;

import java.util.Locale;

public class ExampleVideosContentHelper extends ContentHelper {

  private static final long VERSION = 1l;
  /**
   * Both notification methods post under this ID, so a new post replaces any visible example
   * notification.
   */
  private static final int NOTIFICATION_ID = 1;
  /**
   * On Android O and later this serves as both the channel ID and the channel name the user sees.
   */
  private static final String CHANNEL_ID = "New example";

  private static final String PREFS_NAME = "exampleVideosPreferences";
  private static final String KEY_DOWNLOADED_COUNT = "exampleVideosDownloadedCount";
  private static final String KEY_DOWNLOADED_DIFF = "exampleVideosDownloadedDiff";
  private static final String KEY_SHOW_DIALOG = "showExampleVideosDownloadedDialog";

  public ExampleVideosContentHelper() {
    // Passes job ID 0 to the superclass. The listener attached here receives the downloaded
    // example data.
    super(0, new ExampleVideosManagerFactory());
    setDataListener(new ExampleVideosContentDataListener());
  }

  public ExampleVideosContentHelper(Parcel in) {
    super(in);
  }

  /**
   * Returns 0 when no count has been saved yet.
   */
  public static int getDownloadedCount(Context context) {
    return getPreferences(context).getInt(KEY_DOWNLOADED_COUNT, 0);
  }

  public static int getDownloadedDiff(Context context) {
    return getPreferences(context).getInt(KEY_DOWNLOADED_DIFF, 0);
  }

  public static boolean isShowDialog(Context context) {
    return getPreferences(context).getBoolean(KEY_SHOW_DIALOG, false);
  }

  public static void saveDownloadedCount(Context context, int count) {
    // The diff is computed against the stored count before that count is overwritten. A stored 4
    // and a new 6 save a diff of 2; a new 2 saves -2. commit writes synchronously.
    ExampleVideosContentHelper.saveDownloadedDiff(context, count - ExampleVideosContentHelper.getDownloadedCount(context));
    getPreferences(context).edit().putInt(KEY_DOWNLOADED_COUNT, count).commit();
  }

  public static void saveDownloadedDiff(Context context, int diff) {
    getPreferences(context).edit().putInt(KEY_DOWNLOADED_DIFF, diff).commit();
  }

  public static void setShowDialog(Context context, boolean showDialog) {
    getPreferences(context).edit().putBoolean(KEY_SHOW_DIALOG, showDialog).commit();
  }

  @SuppressWarnings("deprecation")
  public static void showDownloadedNotification(Context context) {
    // The cast throws ClassCastException unless the application is a VideoLibraryApp. The intent
    // opens the editor activity as a launcher entry.
    Intent i = new Intent(context, ((VideoLibraryApp) context.getApplicationContext()).getEditorActivityClass());
    i.setAction(Intent.ACTION_MAIN);
    i.addCategory(Intent.CATEGORY_LAUNCHER);
    // Request code 0 keeps this PendingIntent separate from the autoload one, which uses 1.
    // FLAG_UPDATE_CURRENT refreshes an existing matching intent.
    PendingIntent content = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | Util.getPendingIntentMutabilityFlag(true));

    int sdk = Build.VERSION.SDK_INT;

    // Starts with no channel; the channel is set below only on Android O and later.
    NotificationCompat.Builder mb = new NotificationCompat.Builder(context, (String) null);
    mb.setSmallIcon(R.drawable.notification_small_icon);
    mb.setContentTitle(context.getString(R.string.notification_title));
    mb.setContentText(context.getString(R.string.new_examples_notification_text));
    mb.setContentIntent(content);
    mb.setAutoCancel(true);
    // 1 is the value of the DEFAULT_SOUND defaults flag.
    mb.setDefaults(1);
    mb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon));

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The channel is requested on every call; Android keeps an existing channel with the same ID
    // instead of creating a duplicate.
    if (sdk >= android.os.Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
          CHANNEL_ID, CHANNEL_ID,
          NotificationManager.IMPORTANCE_DEFAULT);
      mb.setChannelId(CHANNEL_ID);
      notificationManager.createNotificationChannel(channel);
    }

    notificationManager.notify(NOTIFICATION_ID, mb.build());
  }

  @SuppressWarnings("deprecation")
  public static void showAutoloadNotification(Context context, ExampleVideo video) {
    Intent i = new Intent(context, ((VideoLibraryApp) context.getApplicationContext()).getEditorActivityClass());
    i.setAction(Intent.ACTION_MAIN);
    i.addCategory(Intent.CATEGORY_LAUNCHER);

    // The editor reads this extra to open the given example video.
    i.putExtra("autoloadExampleVideoId", video.getId());
    // Clears any existing task so the editor starts fresh with the autoload extra.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    PendingIntent content = PendingIntent.getActivity(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | Util.getPendingIntentMutabilityFlag(true));

    int sdk = Build.VERSION.SDK_INT;

    NotificationCompat.Builder mb = new NotificationCompat.Builder(context, (String) null);
    mb.setSmallIcon(R.drawable.notification_small_icon);
    mb.setContentTitle(context.getString(R.string.notification_title));
    // The text reads as the localized label, a colon, and the video's name.
    mb.setContentText(String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.new_example_notification_label), video.getName()));
    mb.setContentIntent(content);
    mb.setAutoCancel(true);
    mb.setDefaults(1);
    mb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon));

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (sdk >= android.os.Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
          CHANNEL_ID, CHANNEL_ID,
          NotificationManager.IMPORTANCE_DEFAULT);
      mb.setChannelId(CHANNEL_ID);
      notificationManager.createNotificationChannel(channel);
    }

    notificationManager.notify(NOTIFICATION_ID, mb.build());
  }

  /**
   * Every key above lives in this one private preferences file.
   */
  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static final Parcelable.Creator<ExampleVideosContentHelper> CREATOR = new Parcelable.Creator<ExampleVideosContentHelper>() {
    @Override public ExampleVideosContentHelper createFromParcel(Parcel in) {
      return new ExampleVideosContentHelper(in);
    }

    @Override public ExampleVideosContentHelper[] newArray(int size) {
      return new ExampleVideosContentHelper[size];
    }
  };
}
