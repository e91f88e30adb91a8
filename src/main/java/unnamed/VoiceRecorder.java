package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone as 16-bit mono 44.1 kHz PCM into a WAV file on its own thread
 * (BackgroundTask kind 8 does the reading, writing and reporting to the listener).
 */
public final class VoiceRecorder {

    public final File outputFile;
    public final MultiRoleListener listener;
    public AudioRecord audioRecord;
    public volatile boolean recording;

    public VoiceRecorder(File outputFile, MultiRoleListener listener) {
        this.outputFile = outputFile;
        this.listener = listener;
    }

    /**
     * Starts recording; false when already recording or the microphone cannot be opened.
     */
    public boolean start() {
        if (recording) {
            return false;
        }
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, 4096);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            Logger3.logError("VoiceRecorder", "Cannot open the microphone", e);
            audioRecord = null;
            return false;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        recording = true;
        new Thread(new BackgroundTask(bufferSize, 8, this), "VoiceRecorder").start();
        return true;
    }

    /** Ends the recording; the recording thread then finishes the file and reports. */
    public void stop() {
        recording = false;
    }
}
