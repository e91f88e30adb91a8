package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mobile.bizo.reverse.AbsMusicEntry;
import com.mobile.bizo.reverse.MusicAssetsEntry;
import com.mobile.bizo.reverse.MusicEmptyEntry;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays the music entry picked in a music list, so the user can hear it before choosing it.
 */
public final class MusicPreviewPlayer {
    public MediaPlayer mediaPlayer;
    public boolean playing;

    /**
     * Starts entry from its beginning, looping. The empty entry stops playback. Returns whether
     * playback started.
     */
    public boolean play(AbsMusicEntry entry) throws IOException {
        if (entry == null || entry instanceof MusicEmptyEntry) {
            stopPlayback();
            return false;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        if (entry instanceof MusicAssetsEntry) {
            AssetFileDescriptor afd = ((MusicAssetsEntry) entry).openAssetFd();
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
        } else {
            FileInputStream stream = entry.openStream();
            if (stream == null) {
                return false;
            }
            try {
                mediaPlayer.setDataSource(stream.getFD());
            } finally {
                stream.close();
            }
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.prepare();
        mediaPlayer.start();
        playing = true;
        return true;
    }

    public void pause() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
        }
        playing = false;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet: nothing to stop.
            }
            mediaPlayer.reset();
        }
        playing = false;
    }
}
