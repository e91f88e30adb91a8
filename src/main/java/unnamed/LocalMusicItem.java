package unnamed;

import android.content.Context;

import com.mobile.bizo.reverse.R;

/**
 * The "no music" row at the top of the music list: choosing it removes the music from the video.
 */
public final class LocalMusicItem extends Track {

    public LocalMusicItem(Context context) {
        super("localMusicNone", context.getString(R.string.epidemic_music_none), null, null);
    }
}
