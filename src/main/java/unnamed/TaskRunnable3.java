/*
 * One Runnable serves three unrelated jobs, and each constructor fixes which one through kind.
 * Kind 0 finishes a voice recording in ReverseVoiceActivity, kind 1 sends one lifecycle event to a
 * LifecycleRegistry, and kind 2 shows a popup message in a ViewGroup. first and second hold each
 * job's two objects, and flag holds its boolean.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVoiceActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * For kinds 0 and 2, flag is an input value. For kind 1, it records that the event was sent,
     * so one instance sends its event at most once.
     */
    public boolean flag;

    public TaskRunnable3(LifecycleRegistry registry, Lifecycle.Event event) {
        this.kind = 1;
        this.first = registry;
        this.second = event;
    }

    public TaskRunnable3(PopupMessage popup, ViewGroup viewGroup, boolean atTop) {
        this.kind = 2;
        this.first = popup;
        this.second = viewGroup;
        this.flag = atTop;
    }

    /**
     * The file goes into first and the listener into second, which is the reverse of the argument
     * order.
     */
    public TaskRunnable3(MultiRoleListener multiRoleListener, File file, boolean succeeded) {
        this.kind = 0;
        this.second = multiRoleListener;
        this.first = file;
        this.flag = succeeded;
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
                boolean succeeded = this.flag;
                // Hides the recording indicator and stores the new file before updateViews runs.
                reverseVoiceActivity.recordingIndicator.setVisibility(View.GONE);
                reverseVoiceActivity.setRecordingState(false);
                reverseVoiceActivity.recordedFile = recordedVoiceFile;
                reverseVoiceActivity.updateViews();
                if (!succeeded) {
                    Toast.makeText(reverseVoiceActivity, R.string.voice_recording_error, Toast.LENGTH_LONG).show();
                }
                // The result is refreshed only while the result view is visible.
                if (reverseVoiceActivity.resultView.getVisibility() == View.VISIBLE) {
                    reverseVoiceActivity.showResult();
                }
                ((ReverseApp2) reverseVoiceActivity.getApplication()).logEvent("voice_record_finished", MediaUtils.getDurationMillis(recordedVoiceFile) / 1000.0d);
                // The recording count lives in voicePreferences and goes up by one for each
                // finished recording, whether or not it succeeded.
                int recordCount = reverseVoiceActivity.getSharedPreferences("voicePreferences", 0).getInt("recordCount", 0) + 1;
                reverseVoiceActivity.getSharedPreferences("voicePreferences", 0).edit().putInt("recordCount", recordCount).apply();
                // Every third recording may show an interstitial ad
                if (recordCount % 3 == 0 && !AppUtils.isFullVersion(reverseVoiceActivity)) {
                    ArrayList arrayList = reverseVoiceActivity.recordAds;
                    // The ad loader list is filled only on first use. The delayed_ads config,
                    // which defaults to false, picks the unit id. An empty id ends the run before
                    // anything is loaded or shown.
                    if (arrayList.isEmpty()) {
                        String adUnitId = null;
                        if (MiscUtils.getBooleanConfig(reverseVoiceActivity, "delayed_ads", Boolean.FALSE)) {
                            ((ReverseApp2) reverseVoiceActivity.getApplication()).getClass();
                            adUnitId = "ca-app-pub-0000000000000000/0000000001";
                        } else {
                            ((ReverseApp2) reverseVoiceActivity.getApplication()).getClass();
                            adUnitId = "ca-app-pub-0000000000000000/0000000002";
                        }
                        if (TextUtils.isEmpty(adUnitId)) {
                            return;
                        }
                        arrayList.add(new ActivityAdLoader(reverseVoiceActivity, reverseVoiceActivity, adUnitId));
                    }
                    // Asks each loader to load, then passes all of them as an array to showAd with
                    // the voiceRecord placement.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((TimedAd) it.next()).loadAd();
                    }
                    Preconditions2.showAd(reverseVoiceActivity, new AdPlacement(reverseVoiceActivity.getApplicationContext(), "voiceRecord"), 4000L, (AdController[]) arrayList.toArray(new TimedAd[0]));
                    return;
                }
                return;
            case 1:
                // Sends the event only on the first run and marks it sent. Later runs of the same
                // instance do nothing.
                if (!this.flag) {
                    ((LifecycleRegistry) obj2).handleLifecycleEvent((Lifecycle.Event) obj);
                    this.flag = true;
                    return;
                }
                return;
            default:
                boolean atTop = this.flag;
                ViewGroup viewGroup = (ViewGroup) obj;
                PopupMessage popup = (PopupMessage) obj2;
                // currentPopup is held weakly, so the previous popup can read as null once it has
                // been collected.
                Reference reference = PopupMessages.currentPopup;
                PopupMessage shownPopup = reference != null ? (PopupMessage) reference.get() : null;
                if (shownPopup != null) {
                    // While the previous popup is showing and not dismissing, both the hide and
                    // the new popup's show skip animation. The popup is swapped in place and this
                    // branch returns early.
                    if (shownPopup.isShowing && !shownPopup.isDismissing) {
                        shownPopup.animateHide = false;
                        shownPopup.hide(false);
                        PopupMessages.currentPopup = new WeakReference(popup);
                        popup.animateShow = false;
                        ViewGroup.MarginLayoutParams marginLayoutParams = popup.createLayoutParams(viewGroup.getContext(), viewGroup, atTop);
                        popup.updateLayout(null, marginLayoutParams);
                        popup.attachTo(null, marginLayoutParams, viewGroup);
                        return;
                    }
                    // Otherwise the previous popup hides using its own animateHide setting, and
                    // the new popup is attached with its show animation setting unchanged.
                    shownPopup.hide(shownPopup.animateHide);
                }
                PopupMessages.currentPopup = new WeakReference(popup);
                ViewGroup.MarginLayoutParams marginLayoutParams = popup.createLayoutParams(viewGroup.getContext(), viewGroup, atTop);
                popup.updateLayout(null, marginLayoutParams);
                popup.attachTo(null, marginLayoutParams, viewGroup);
                return;
        }
    }
}
