package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.reverse.ReverseVoiceActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One runnable for three tasks chosen by kind: 0 finishes a voice recording, 1 delivers an event
 * once, 2 shows a popup.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public boolean flag;

    public TaskRunnable3(LifecycleRegistry registry, Lifecycle.Event event) {
        this.kind = 1;
        this.first = registry;
        this.second = event;
    }

    public TaskRunnable3(PopupMessage popup, ViewGroup viewGroup, boolean z) {
        this.kind = 2;
        this.first = popup;
        this.second = viewGroup;
        this.flag = z;
    }

    /**
     * The file goes in first and the listener in second, the reverse of the parameter order; run
     * casts them to match.
     */
    public TaskRunnable3(MultiRoleListener multiRoleListener, File file, boolean z) {
        this.kind = 0;
        this.second = multiRoleListener;
        this.first = file;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ReverseVoiceActivity reverseVoiceActivity = (ReverseVoiceActivity) ((MultiRoleListener) obj).target;
                File recordedVoiceFile = (File) obj2;
                boolean media_playlist_thumbnails = this.flag;
                reverseVoiceActivity.recordingIndicator.setVisibility(8);
                reverseVoiceActivity.setRecordingState(false);
                reverseVoiceActivity.recordedFile = recordedVoiceFile;
                reverseVoiceActivity.updateViews();
                // flag false means the recording failed. The file is still stored and the views
                // are still updated before the error toast.
                if (!media_playlist_thumbnails) {
                    Toast.makeText(reverseVoiceActivity, R.string.voice_recording_error, 1).show();
                }
                if (reverseVoiceActivity.resultView.getVisibility() == 0) {
                    reverseVoiceActivity.showResult();
                }
                ((ReverseApp2) reverseVoiceActivity.getApplication()).logEvent("voice_record_finished", MediaUtils.getDurationMillis(recordedVoiceFile) / 1000.0d);
                // The count is incremented and saved before the ad check, so the third, sixth,
                // ninth recording and so on qualify.
                int i2 = reverseVoiceActivity.getSharedPreferences("voicePreferences", 0).getInt("recordCount", 0) + 1;
                reverseVoiceActivity.getSharedPreferences("voicePreferences", 0).edit().putInt("recordCount", i2).apply();
                // Every third recording may show an interstitial ad
                if (i2 % 3 == 0 && !AppUtils.isFullVersion(reverseVoiceActivity)) {
                    int i3 = ReverseApp.launchCount;
                    ArrayList arrayList = reverseVoiceActivity.recordAds;
                    // Ad loaders are created only on the first qualifying recording and are reused
                    // afterwards.
                    if (arrayList.isEmpty()) {
                        String str = null;
                        if (MiscUtils.getBooleanConfig(reverseVoiceActivity, "delayed_ads", Boolean.FALSE)) {
                            ((ReverseApp2) reverseVoiceActivity.getApplication()).getClass();
                            str = "ca-app-pub-0000000000000000/0000000001";
                        } else {
                            ((ReverseApp2) reverseVoiceActivity.getApplication()).getClass();
                            str = "ca-app-pub-0000000000000000/0000000002";
                        }
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        arrayList.add(new ActivityAdLoader(reverseVoiceActivity, reverseVoiceActivity, str));
                    }
                    // Every loader is asked to load before showAd receives the whole list.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((TimedAd) it.next()).loadAd();
                    }
                    Preconditions2.showAd(reverseVoiceActivity, new AdPlacement(reverseVoiceActivity.getApplicationContext(), "voiceRecord"), 4000L, (AdController[]) arrayList.toArray(new TimedAd[0]));
                    return;
                }
                return;
            case 1:
                // flag makes handleEvent run at most once, even if this runnable is posted again.
                if (!this.flag) {
                    ((LifecycleRegistry) obj2).handleLifecycleEvent((Lifecycle.Event) obj);
                    this.flag = true;
                    return;
                }
                return;
            default:
                boolean media_playlist_thumbnails2 = this.flag;
                ViewGroup viewGroup = (ViewGroup) obj;
                PopupMessage popup = (PopupMessage) obj2;
                Reference reference = PopupMessages.currentPopup;
                // currentPopup is a weak reference, so the previous popup may already be collected
                // and read as null.
                PopupMessage shownPopup = reference != null ? (PopupMessage) reference.get() : null;
                if (shownPopup != null) {
                    // A popup fully on screen is swapped instantly: the old one is hidden and the
                    // new one shown without animation.
                    if (shownPopup.isShowing && !shownPopup.isDismissing) {
                        shownPopup.animateHide = false;
                        shownPopup.hide(false);
                        PopupMessages.currentPopup = new WeakReference(popup);
                        popup.animateShow = false;
                        ViewGroup.MarginLayoutParams marginLayoutParams = popup.createLayoutParams(viewGroup.getContext(), viewGroup, media_playlist_thumbnails2);
                        popup.updateLayout(null, marginLayoutParams);
                        popup.attachTo(null, marginLayoutParams, viewGroup);
                        return;
                    }
                    // Otherwise the old popup hides using its own animation setting, and the new
                    // one shows normally.
                    shownPopup.hide(shownPopup.animateHide);
                }
                // The new popup is recorded as current before it is attached.
                PopupMessages.currentPopup = new WeakReference(popup);
                ViewGroup.MarginLayoutParams marginLayoutParams = popup.createLayoutParams(viewGroup.getContext(), viewGroup, media_playlist_thumbnails2);
                popup.updateLayout(null, marginLayoutParams);
                popup.attachTo(null, marginLayoutParams, viewGroup);
                return;
        }
    }
}
