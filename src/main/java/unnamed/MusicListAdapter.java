/*
 * RecyclerView adapter for a music track list. Each row shows the title, a duration and tag label,
 * a cover loaded with Glide, and add, download and play icons. Bound holders are tracked by
 * position in holders, so a change of playing track on the player can redraw the play state of
 * visible rows. The context field must be set before any row is bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MusicListAdapter extends RecyclerView.Adapter implements AuthService.Listener {
    /**
     * Holds the Track objects shown, indexed by adapter position.
     */
    public List items;
    /**
     * Maps a bound position to its MusicViewHolder. Entries are added on bind and removed on
     * recycle.
     */
    public HashMap holders;
    public Context context = null;

    public AuthService player;
    public MusicRepository repository;
    public ObjectHolder2 trackChosenHandler;
    public int itemHeight;

    /**
     * Example: duration 125 with tags rock and calm gives "02:05 | rock, calm". A negative
     * duration drops the time part, and local items always give an empty label.
     */
    public static String formatLabel(Track track) {
        if (track instanceof LocalMusicItem) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int duration = track.getDuration();
        ArrayList tags = track.tags;
        if (duration >= 0) {
            builder.append(String.format(Locale.US, "%02d:%02d", track.getDuration() / 60, track.getDuration() % 60));

        }
        if (!tags.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            for (int i = 0; i < tags.size(); i++) {
                String tag = (String) tags.get(i);
                builder.append(tag).append(", ");
            }
            // Removes the ", " left after the last tag.
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.toString();
    }

    public void refreshPlayIcon(int position) {
        List data = items;
        MusicViewHolder holder = (MusicViewHolder) this.holders.get(position);
        if (holder != null) {
            Track item = null;
            // An out-of-range position leaves item null, so the row is drawn as not playing.
            if (position >= 0 && position < data.size()) {
                item = (Track) data.get(position);
            }
            AuthService player = this.player;
            Track current = player != null ? player.currentTrack : null;
            // Compares by reference, so only the same Track object the player holds counts as
            // playing.
            boolean isPlaying = item != null && item == current;
            holder.playIcon.setImageResource(isPlaying ? R.drawable.epidemic_music_pause : R.drawable.epidemic_music_play);
            holder.itemView.setBackgroundColor(isPlaying ? Color.rgb(48, 48, 48) : Color.BLACK);
        }

    }

    /**
     * Every shown row updates its play icon.
     */
    @Override
    public void onPlayingTrackChanged(Track track) {
        // Iterates a copy of the keys, so the loop does not run over the live map.
        for (Object position : new ArrayList(holders.keySet())) {
            refreshPlayIcon((Integer) position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        int height = this.itemHeight;
        Track item = (Track) items.get(position);
        boolean local = item instanceof LocalMusicItem;
        MusicViewHolder holder = (MusicViewHolder) holderBase;
        holders.put(position, holder);
        View holderView = holder.itemView;
        View topNormalView = holder.rowView;
        TextView textTop = holder.detailsText;
        TextView textCenterFirst = holder.titleText;
        ViewGroup.LayoutParams lp = holderView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            holder.itemView.setLayoutParams(lp);
        }

        // Text sizes are in pixels (unit 0). For height 200, the title gets 48 px and the label
        // gets 43 px (48 × 0.9 = 43.2, truncated).
        int size = (int) (0.24F * (float) height);
        textCenterFirst.setText(item.title);
        textCenterFirst.setTextSize(0, (float) size);
        textTop.setText(formatLabel(item));
        size = (int) ((float) size * 0.9F);
        textTop.setTextSize(0, (float) size);
        holder.playIcon.setVisibility(local ? View.INVISIBLE : View.VISIBLE);

        // Cover size: a multiple of 32, kept between 128 and 256
        int targetImageSize = height / 32 * 32;
        // Example: height 200 gives 192. Height 100 gives 96, which is raised to 128. Height 300
        // gives 288, which is lowered to 256.
        if (targetImageSize < 128) {
            targetImageSize = 128;
        } else if (targetImageSize > 256) {
            targetImageSize = 256;
        }

        Object uri;
        if (item instanceof LocalMusicItem) {
            uri = R.drawable.epidemic_music_empty_cover;
        } else {
            uri = item.cover;
        }


        Context ctx = context;
        // Binding before context is set throws a NullPointerException with Glide's message.
        Objects.requireNonNull(ctx, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(ctx)
                .load(uri)
                .override(targetImageSize, targetImageSize)
                .centerCrop()
                .listener(new CoverLoadListener(holder, position))
                .into(holder.coverImage);
        // Local rows get no click listener and are not clickable. The third TrackClickListener
        // argument (0, 1 or 2) tells which view was clicked.
        topNormalView.setOnClickListener(local ? null : new TrackClickListener(this, item, 0));
        topNormalView.setClickable(!local);

        // When repository is null, addIcon is not set, so a reused holder keeps its previous icon.
        if (repository != null) {
            int res;
            if (!local) {
                File file = repository.getMusicFile(item.id);
                // The download icon shows when the track file is missing or empty. Otherwise, and
                // for every local item, the add icon shows.
                if (!file.exists() || file.length() <= 0L) {
                    res = R.drawable.epidemic_music_download_selector;
                } else {
                    res = R.drawable.epidemic_music_add_selector;
                }
            } else {
                res = R.drawable.epidemic_music_add_selector;
            }

            holder.addIcon.setImageResource(res);
        }

        holder.addButton.setOnClickListener(new TrackClickListener(this, item, 1));
        holder.itemView.setOnClickListener(new TrackClickListener(this, item, 2));
        refreshPlayIcon(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_music_dialog_item, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        MusicViewHolder viewHolder = (MusicViewHolder) holder;
        // Dropping the listeners releases this row's Track, and clearing Glide cancels a pending
        // cover load so a late image cannot land in the reused view.
        viewHolder.rowView.setOnClickListener(null);
        viewHolder.addButton.setOnClickListener(null);
        viewHolder.itemView.setOnClickListener(null);
        Context ctx = context;
        if (ctx != null) {
            ImageView iv = viewHolder.coverImage;
            Glide.with(ctx).clear(iv);
        }
        holders.remove(holder.getLayoutPosition());
    }
}
