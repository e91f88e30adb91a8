/*
 * Parcelable that carries only an app id, written and read as a single int, with its Creator
 * supplied by ParcelableCreator kind 18. A separate static helper posts a notification about a
 * video entry. It builds a launch intent, wraps it in an immutable PendingIntent, builds the
 * notification and, on Android 8 and later, creates its channel before posting.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import com.mobile.bizo.reverse.R;

import java.util.Locale;

/**
 * The parcelled state of a content helper (the id of the app whose content it fetches), and the
 * notification about a new users' video.
 */
public class PurchaseInfo implements Parcelable {
    public static final Parcelable.Creator<PurchaseInfo> CREATOR = new ParcelableCreator(18);
    private static final String CHANNEL_ID = "New example";
    private static final int NOTIFICATION_ID = 1;

    public final int appId;

    public PurchaseInfo(Parcel parcel) {
        // Reads back the one int that writeToParcel writes, so the two methods must stay in step.
        this.appId = parcel.readInt();
    }

    /**
     * Shows "prefix: title" for the video; a tap opens the app's launcher activity in a fresh task
     * with the video's id as "autoloadExampleVideoId".
     */
    public static void showNotification(Context context, VideoEntry video) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher entry, this falls back to a MAIN intent limited to this package.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra("autoloadExampleVideoId", video.id);
        // CLEAR_TASK together with NEW_TASK drops any activities already in the task before the
        // launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT with the fixed request code 1 replaces the extras of an existing
        // matching pending intent, so the latest video id wins.
        PendingIntent content = PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.stat_reverse_app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(String.format(Locale.getDefault(), "%s: %s",
                        context.getString(R.string.example_videos_message_prefix), video.title))
                .setContentIntent(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel with an id that already exists just
        // updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is fixed at 1, so a newer notification replaces the previous one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appId);
    }
}
