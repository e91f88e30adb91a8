package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays the preview of one track of the music dialog at a time. Playback is allowed between start()
 * and stop(), which follow the dialog being visible. The listener hears of every change of the
 * playing track, including the end of a preview.
 */
public final class AuthService {

    public interface Listener {
        /**
         * @param track The track now playing, or null when nothing plays.
         */
        void onPlayingTrackChanged(Track track);
    }

    public Context context;
    public Track currentTrack;
    public Listener listener;
    public boolean started;
    private MediaPlayer mediaPlayer;

    public void start() {
        started = true;
    }

    public void stop() {
        setPlayingTrack(null);
        started = false;
    }

    /**
     * Stops the current preview and starts the given track's, if it has one; null only stops.
     */
    public void setPlayingTrack(Track track) {
        releasePlayer();
        currentTrack = null;
        if (track != null && started && context != null && track.previewUri != null) {
            final MediaPlayer player = new MediaPlayer();
            try {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
                player.setDataSource(context, track.previewUri);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mp == mediaPlayer) {
                            mp.start();
                        }
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp == mediaPlayer) {
                            setPlayingTrack(null);
                        }
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.w("MusicPreview", "Preview failed, what=" + what + ", extra=" + extra);
                        if (mp == mediaPlayer) {
                            setPlayingTrack(null);
                        }
                        return true;
                    }
                });
                mediaPlayer = player;
                currentTrack = track;
                player.prepareAsync();
            } catch (Exception e) {
                Log.w("MusicPreview", "Cannot play the preview of " + track.id, e);
                mediaPlayer = null;
                currentTrack = null;
                player.release();
            }
        }
        if (listener != null) {
            listener.onPlayingTrackChanged(currentTrack);
        }
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Not prepared yet
            }
            player.release();
        }
    }
}
