package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the music entry picked in a music list, so the user can hear it before choosing it.
 */
public final class MusicPreviewPlayer {
    public MediaPlayer mediaPlayer;
    public boolean playing;

    /**
     * Starts entry from its beginning, looping. Entries without audio (the no-music row) stop
     * playback. Returns whether playback started.
     */
    public boolean play(MusicEntry entry) throws IOException {
        if (!(entry instanceof FileMusicEntry) && !(entry instanceof AssetMusicEntry)) {
            stopPlayback();
            return false;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        if (entry instanceof AssetMusicEntry) {
            AssetMusicEntry asset = (AssetMusicEntry) entry;
            AssetFileDescriptor afd = asset.assets.openFd(asset.path);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
        } else {
            mediaPlayer.setDataSource(((FileMusicEntry) entry).file.getAbsolutePath());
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
