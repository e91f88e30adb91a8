/*
 * Glide listener for a music row's cover: a failed load shows the empty-cover drawable if the
 * holder still shows the requested row.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mobile.bizo.reverse.R;

/**
 * Shows the empty cover in a music row whose cover image cannot be loaded.
 */
public final class CoverLoadListener implements RequestListener<Drawable> {
    public final MusicViewHolder holder;
    public final int position;

    public CoverLoadListener(MusicViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The holder may show another row by now.
        if (holder.getLayoutPosition() == position || holder.getLayoutPosition() == -1) {
            // -1 (no layout position yet) also gets the empty cover.
            holder.coverImage.setImageResource(R.drawable.epidemic_music_empty_cover);
        }
        // true marks the failure handled, so Glide sets nothing on the target itself.
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false lets Glide set the loaded drawable as usual.
        return false;
    }
}
