/*
 * Runnable that performs one of several deferred jobs, picked by the kind code fixed at
 * construction. The jobs are: polling ad consent before starting ads, forwarding a status or
 * index, reporting init results, opening an audio picker, uploading a video, refreshing a paywall,
 * scrolling a list, and recording microphone audio to a WAV file. target is the object each job
 * acts on, and each case casts it to the type that kind expects, so a kind paired with the wrong
 * target fails with ClassCastException when run. value is the int each job needs, such as a
 * request code, position, buffer size or attempt number. Kinds 0 and 6 use value as a retry
 * counter and schedule themselves again through a Handler. Kind 8 blocks in AudioRecord.read and
 * passes its results to the activity with runOnUiThread.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.billing.BillingActivity;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseFrameChooser;
import com.mobile.bizo.reverse.ReverseVoiceActivity;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask implements Runnable {
    /**
     * Branch selector read by run: codes 0 to 8 have their own cases, and any other code falls to
     * the IndexCallback default.
     */
    public final int kind;
    public final Object target;
    /**
     * Per-kind integer argument, and the only mutable field. Case 0 increments it on each failed
     * consent check, so the same reposted instance keeps its count.
     */
    public int value;

    /**
     * Consent-polling task for case 0; value starts at 0, so the first failed check makes it 1.
     */
    public BackgroundTask(final BaseActivity baseActivity) {
        this.kind = 0;
        this.target = baseActivity;
    }

    /**
     * Scroll task for case 7: value is the adapter position to smooth-scroll to.
     */
    public BackgroundTask(final int value, final ScrollableRecyclerView recyclerView) {
        this.kind = 7;
        this.value = value;
        this.target = recyclerView;
    }

    /**
     * Init-result task for case 2. The callbacks are copied into a new ArrayList, so later changes
     * to the caller's list don't change who is notified. A loadState of 1 means success and any
     * other value means failure; the throwable is not stored.
     */
    public BackgroundTask(final List list, final int loadState, final Throwable throwable) {
        this.kind = 2;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.value = loadState;
    }

    /**
     * General form for the remaining kinds, and for reposts such as case 6 scheduling its next
     * attempt.
     */
    public BackgroundTask(final int value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ConsentManager instance = ConsentManager.INSTANCE;
                final BaseActivity baseActivity = (BaseActivity) this.target;
                // Once ads may be requested, initAds runs and the task is not posted again, which
                // ends the polling loop.
                if (instance.canRequestAds(baseActivity)) {
                    // The unblocked event is logged only after a blocked event was logged earlier,
                    // so the two come as a pair.
                    if (baseActivity.adInitBlockedLogged) {
                        ((ReverseApp2) baseActivity.getApplication()).logEvent(null, "ump_ad_init_unblocked");
                    }
                    baseActivity.initAds();
                } else {
                    ++this.value;
                    // The blocked event fires once per activity, on the tenth failed check; value
                    // goes 1, 2, ... 10, and the log happens when it reaches 10.
                    if (!baseActivity.adInitBlockedLogged && this.value >= 10) {
                        baseActivity.adInitBlockedLogged = true;
                        ((ReverseApp2) baseActivity.getApplication()).logEvent(null, "ump_ad_init_blocked");
                    }
                    // Update and form work is skipped for a finishing or destroyed activity, but
                    // the repost at the end of this branch still happens.
                    if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                        ((AppLibraryApp) baseActivity.getApplicationContext()).getClass();
                        // Retries the consent update only when an earlier update finished with
                        // failure, none is pending, and at least 15000 ms have passed since
                        // lastUpdateTime.
                        if (instance.updateCompleted && instance.updateFailed && !instance.updateRequested && SystemClock.elapsedRealtime() - instance.lastUpdateTime >= 15000L) {
                            instance.requestConsentUpdate(baseActivity, instance.underAgeTag, null);
                        }
                        // recoveryFormShown is static, so once any activity shows a recovery form,
                        // this whole block is skipped for every activity while the flag stays set.
                        if (!BaseActivity.recoveryFormShown && baseActivity.canShowConsentForm()) {
                            // formShown is set before the asynchronous load starts, so later polls
                            // don't begin a second load while one is in flight.
                            if (!instance.formRequired && instance.updateCompleted && ConsentManager.isConsentRequired(baseActivity) && instance.consentForm == null && !instance.formShown) {
                                instance.formShown = true;
                                UserMessagingPlatform.loadConsentForm(baseActivity, new ConsentFormLoadedListener(instance), new ConsentFormLoadErrorListener(instance));
                            }
                            if (!instance.formRequired) {
                                // Recovery path: consent status 1, privacy options required, and
                                // the umpPrivacyFormEverShowed preference still false together
                                // open the privacy options form.
                                if (UserMessagingPlatform.getConsentInformation(baseActivity).getConsentStatus() == 1 && UserMessagingPlatform.getConsentInformation(baseActivity).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED && !baseActivity.getApplicationContext().getSharedPreferences("CookiesPreferences", 0).getBoolean("umpPrivacyFormEverShowed", false)) {
                                    final DelegatingHandler d2 = new DelegatingHandler(baseActivity, 13);
                                    UserMessagingPlatform.showPrivacyOptionsForm(baseActivity, new PrivacyOptionsListener(d2));
                                    BaseActivity.recoveryFormShown = true;
                                    ((ReverseApp2) baseActivity.getApplication()).logEvent(null, "ump_recovery_form_shown");
                                }
                                else if (instance.consentForm != null && ConsentManager.isConsentRequired(baseActivity) && !instance.formLoaded) {
                                    // Otherwise an already loaded consent form is shown, provided
                                    // consent is still required and formLoaded is false.
                                    instance.consentForm.show(baseActivity, new ConsentFormDismissListener(instance));
                                    BaseActivity.recoveryFormShown = true;
                                    ((ReverseApp2) baseActivity.getApplication()).logEvent(null, "ump_recovery_form_shown");
                                }
                            }
                        }
                    }
                    // Retry pacing is every 1000 ms while value is below 30, then every 5000 ms;
                    // for example, value 29 reposts after 1000 ms and value 30 after 5000 ms.
                    baseActivity.handler.postDelayed(this, (long) ((this.value < 30) ? 1000 : 5000));
                }
                break;
            }
            case 1: {
                final WrappingDelegate wrappingDelegate = (WrappingDelegate) this.target;

                final int value = this.value;

                final SdkUtils sdkUtils = (SdkUtils) wrappingDelegate.target;
                // WrappingDelegate's target may be null, and then the status value is dropped.
                if (sdkUtils != null) {
                    sdkUtils.onStatusChanged(value);
                }
                return;
            }
            case 2: {
                final ArrayList list = (ArrayList) this.target;
                final int size = list.size();
                int i = 0;
                // Only loadState 1 counts as success; 0, 2 or any other value calls onFailed on
                // every callback instead. An empty list notifies nobody.
                if (this.value != 1) {
                    while (i < size) {
                        ((InitCallback) list.get(i)).onFailed();
                        ++i;
                    }
                }
                else {
                    while (i < size) {
                        ((InitCallback) list.get(i)).onInitialized();
                        ++i;
                    }
                }
                break;
            }
            case 3: {
                final Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                final AppLibraryActivity activity = (AppLibraryActivity) this.target;
                // value serves as the request code, so the picked audio comes back to this
                // activity's onActivityResult under that code.
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.options_select_audio_title)), this.value);
                break;
            }
            case 4: {
                final ReverseFrameChooser reverseFrameChooser = (ReverseFrameChooser) this.target;
                final String[] permissions = ReverseFrameChooser.PERMISSIONS;
                File file = new File(reverseFrameChooser.videoPath);
                // The upload name prefers the file name of the original source path from the
                // intent extras. It falls back to the video file's own name when that extra is
                // empty or has no name part.
                final String string = reverseFrameChooser.getIntent().getExtras().getString("org_source_video_filepath");
                String name = file.getName();
                if (!TextUtils.isEmpty(string)) {
                    final File file2 = new File(string);
                    if (!TextUtils.isEmpty(file2.getName())) {
                        name = file2.getName();
                    }
                }
                try {
                    final File filesDir = reverseFrameChooser.getApplicationContext().getFilesDir();
                    // When the video path resolves to filesDir/movie, the file is renamed to
                    // tempUpload and that new path is uploaded instead.
                    if (new File(filesDir, "movie").getCanonicalPath().equals(file.getCanonicalPath())) {
                        final File filesDir2 = reverseFrameChooser.getFilesDir();
                        final File file3 = new File(filesDir2, "tempUpload");
                        if (!file.renameTo(file3)) {
                            throw new RuntimeException();
                        }
                        file = file3;
                    }
                }
                catch (Exception ex) {
                    // A failed canonical path lookup or a failed rename ends the task here,
                    // without uploading or reporting anything.
                    return;
                }
                final VideoUploader videoUploader = new VideoUploader();
                videoUploader.context = reverseFrameChooser.getApplicationContext();
                videoUploader.sourcePath = file.getAbsolutePath();
                videoUploader.fileName = name;
                videoUploader.uploadIndex = this.value;
                final Object[] array = new Object[0];
                // The upload runs on the shared AsyncTask thread pool, so this branch returns at
                // once.
                videoUploader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
                break;
            }
            case 5: {
                ((OnboardingAdapter) this.target).notifyItemChanged(this.value);
                break;
            }
            case 6: {
                final ReverseProDialog reverseProDialog = (ReverseProDialog) this.target;
                // Once the dialog is closed, nothing is refreshed and no further attempt is
                // scheduled.
                if (reverseProDialog.isShowing()) {
                    final String lifetimePrice = reverseProDialog.lifetimePrice;
                    final boolean trialAvailable = reverseProDialog.trialAvailable;
                    final BillingActivity findBillingActivity = reverseProDialog.findBillingActivity();
                    if (findBillingActivity != null && findBillingActivity.isBillingReady()) {
                        findBillingActivity.refreshProducts(findBillingActivity.getInAppProducts(), findBillingActivity.getSubscriptionProducts(), null);
                    }
                    reverseProDialog.loadBillingDetails();
                    // The old price and trial flag were captured before loadBillingDetails ran.
                    // Prefs are saved and the current plan selection is redrawn only when one of
                    // them changed.
                    if (!TextUtils.equals(lifetimePrice, reverseProDialog.lifetimePrice) || trialAvailable != reverseProDialog.trialAvailable) {
                        reverseProDialog.savePrefs();
                        reverseProDialog.selectPlan(reverseProDialog.lifetimeSelected, false);
                    }
                    // value is the attempt number. Starting from 0, reposts happen for attempts 1
                    // and 2 while the lifetime price is still empty, so there are at most three
                    // runs, each later one delayed by PAYWALL_DELAYS_MS at its attempt index.
                    final int nextAttempt = this.value + 1;
                    if (nextAttempt < 3 && TextUtils.isEmpty(reverseProDialog.lifetimePrice)) {
                        reverseProDialog.handler.postDelayed(new BackgroundTask(nextAttempt, 6, reverseProDialog), ReverseProDialog.PAYWALL_DELAYS_MS[nextAttempt]);
                    }
                }
                break;
            }
            case 7: {
                ((RecyclerView) this.target).smoothScrollToPosition(this.value);
                break;
            }
            case 8: {
                final VoiceRecorder recorder = (VoiceRecorder) this.target;
                // value is the read buffer size in bytes.
                final int bufferSize = this.value;
                // Audio is written to a .tmp sibling first; outputFile is produced only by
                // renaming that file after its header is patched.
                final File tempFile = new File(recorder.outputFile.getAbsolutePath() + ".tmp");
                Exception error = null;
                long bytesWritten = 0L;
                FileOutputStream fileOutputStream = null;
                try {
                    recorder.audioRecord.startRecording();
                    fileOutputStream = new FileOutputStream(tempFile);
                    final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // The header starts with a data length of 0 because the real length is known
                    // only after recording stops; it is patched further down.
                    WavUtils.writeHeader(bufferedOutputStream, 44100, 1, 16, 0L);
                    final byte[] buffer = new byte[bufferSize];
                    long lastReportedMs = -1L;
                    // at most 10 minutes of 16-bit mono audio at 44.1 kHz (88200 bytes per second)
                    while (recorder.recording && bytesWritten < 52920000L) {
                        // A read of 0 bytes just loops again, while a negative result is an
                        // AudioRecord error code and aborts the recording.
                        final int read = recorder.audioRecord.read(buffer, 0, bufferSize);
                        if (read > 0) {
                            bufferedOutputStream.write(buffer, 0, read);
                            bytesWritten += read;
                            // Elapsed time comes from the byte count, with 88200 bytes equal to
                            // 1000 ms. Progress is posted only when the 100 ms bucket changes: the
                            // first report comes at 8820 bytes (100 ms), and the next at 17640
                            // bytes (200 ms).
                            final long elapsedMs = bytesWritten * 1000L / 88200L;
                            if (elapsedMs / 100L != lastReportedMs / 100L) {
                                final MultiRoleListener multiRoleListener = recorder.listener;
                                final ReverseVoiceActivity voiceActivity = (ReverseVoiceActivity) multiRoleListener.target;
                                voiceActivity.runOnUiThread(() -> voiceActivity.onRecordingProgress(elapsedMs));
                                lastReportedMs = elapsedMs;
                            }
                            continue;
                        }
                        if (read < 0) {
                            throw new IOException("AudioRecord read error: " + read);
                        }
                    }
                    // The buffer is flushed here because the finally block closes only the
                    // underlying FileOutputStream, which would not write out bytes still held in
                    // the BufferedOutputStream.
                    bufferedOutputStream.flush();
                }
                catch (Exception ex7) {
                    error = ex7;
                }
                finally {
                    // Cleanup runs on both success and error. stop and release exceptions are
                    // ignored, and audioRecord is set to null, so the released recorder is never
                    // used again; with audioRecord already null, stop throws and is ignored.
                    recorder.recording = false;
                    try {
                        recorder.audioRecord.stop();
                    }
                    catch (Exception ex10) {}
                    final AudioRecord audioRecord = recorder.audioRecord;
                    if (audioRecord != null) {
                        try {
                            audioRecord.release();
                        }
                        catch (Exception ex11) {}
                        recorder.audioRecord = null;
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        }
                        catch (IOException ex6) {}
                    }
                }
                // The header patch and the rename happen only when recording ended without error
                // and wrote bytes; zero bytes turns into a Nothing recorded error.
                if (error == null && bytesWritten > 0L) {
                    try {
                        final RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw");
                        // patch the RIFF and data chunk sizes in the WAV header
                        try {
                            // max is the data size after the 44-byte header; for example, a file
                            // of 88244 bytes gives 88200, so offset 4 gets 88236 and offset 40
                            // gets 88200.
                            final long max = Math.max(0L, randomAccessFile.length() - 44L);
                            randomAccessFile.seek(4L);
                            WavUtils.writeIntLE(randomAccessFile, (int) (36L + max));
                            randomAccessFile.seek(40L);
                            WavUtils.writeIntLE(randomAccessFile, (int) max);
                        }
                        catch (Throwable t) {
                            // The file is closed before rethrowing, so a failed write doesn't leak
                            // the handle.
                            randomAccessFile.close();
                            throw t;
                        }
                        randomAccessFile.close();
                        // renameTo reports failure only by returning false, so it is turned into
                        // an exception to reach the error path.
                        if (!tempFile.renameTo(recorder.outputFile)) {
                            throw new IOException("Cannot rename " + tempFile + " to " + recorder.outputFile);
                        }
                    }
                    catch (Exception ex9) {
                        error = ex9;
                    }
                }
                else if (error == null) {
                    error = new IOException("Nothing recorded");
                }
                // On any error, both the temp file and outputFile are deleted, and the listener is
                // told on the UI thread through a ListenerAction with code 6.
                if (error != null) {
                    tempFile.delete();
                    recorder.outputFile.delete();
                    final MultiRoleListener multiRoleListener3 = recorder.listener;
                    ((ReverseVoiceActivity) multiRoleListener3.target).runOnUiThread(new ListenerAction(multiRoleListener3, 6));
                    break;
                }
                final MultiRoleListener multiRoleListener4 = recorder.listener;
                final File recordedFile = recorder.outputFile;
                final File derived = ListUtils2.derivedFile(recordedFile);
                // Converting to the derived file is best-effort. Its result goes to the listener
                // as converted, along with the WAV file.
                boolean converted = false;
                try {
                    WavUtils.convert(recordedFile, derived);
                    converted = true;
                }
                catch (Exception ex8) {}
                ((ReverseVoiceActivity) multiRoleListener4.target).runOnUiThread(new TaskRunnable3(multiRoleListener4, recordedFile, converted));
                break;
            }
            default: {
                ((IndexCallback) this.target).onIndex(this.value);
                break;
            }
        }
    }
}
