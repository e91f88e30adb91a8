/*
 * Caches the views of one music list row, looked up once when the holder is created so that
 * binding a recycled row needs no more searches.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.R;

/**
 * One row of the music list (epidemic_music_dialog_item): cover, play state, title, details and
 * the button that adds (or first downloads) the track.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final ImageView coverImage;
    public final ImageView playIcon;
    public final TextView titleText;
    public final TextView detailsText;
    public final View addButton;
    public final ImageView addIcon;

    /**
     * The view passed in must contain each epidemicMusicItem id; a missing one leaves its field
     * null and fails only when that field is used.
     */
    public MusicViewHolder(View view) {
        super(view);
        // rowView and addButton are looked up as plain View, so any view type fits those ids.
        rowView = view.findViewById(R.id.epidemicMusicItem_row);
        coverImage = (ImageView) view.findViewById(R.id.epidemicMusicItem_cover);
        playIcon = (ImageView) view.findViewById(R.id.epidemicMusicItem_play);
        titleText = (TextView) view.findViewById(R.id.epidemicMusicItem_title);
        detailsText = (TextView) view.findViewById(R.id.epidemicMusicItem_details);
        addButton = view.findViewById(R.id.epidemicMusicItem_add);
        addIcon = (ImageView) view.findViewById(R.id.epidemicMusicItem_addIcon);
    }
}
