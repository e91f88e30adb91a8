/*
 * Holds the views of an onboarding selector row: a fitted title plus four parallel slots, each
 * made of a cell, a video PlayerView, a thumbnail ImageView and a highlight View. The constructor
 * looks all of them up once, so binding code can reuse the fields without calling findViewById
 * again. The digit suffix ties the members of one slot together; for example, cell2, video2,
 * thumb2 and highlight2 belong to the same slot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

public final class OnboardingSelectorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb0;
    public final ImageView thumb1;
    public final ImageView thumb2;
    public final ImageView thumb3;
    public final View cell0;
    public final View cell1;
    public final View cell2;
    public final View cell3;
    public final PlayerView video0;
    public final PlayerView video1;
    public final PlayerView video2;
    public final PlayerView video3;
    public final View highlight0;
    public final View highlight1;
    public final View highlight2;
    public final View highlight3;
    public final TextFitTextView title;

    /**
     * The inflated layout must contain every id used below. A missing id leaves that field null,
     * and a view of the wrong class makes its cast throw ClassCastException.
     */
    public OnboardingSelectorViewHolder(View view) {
        super(view);
        // The title view must be a TextFitTextView.
        this.title = (TextFitTextView) view.findViewById(R.id.onboarding_selector_title);
        this.cell0 = view.findViewById(R.id.onboarding_selector_cell_0);
        this.cell1 = view.findViewById(R.id.onboarding_selector_cell_1);
        this.cell2 = view.findViewById(R.id.onboarding_selector_cell_2);
        this.cell3 = view.findViewById(R.id.onboarding_selector_cell_3);
        // The video ids must resolve to ExoPlayer PlayerView instances.
        this.video0 = (PlayerView) view.findViewById(R.id.onboarding_selector_video_0);
        this.video1 = (PlayerView) view.findViewById(R.id.onboarding_selector_video_1);
        this.video2 = (PlayerView) view.findViewById(R.id.onboarding_selector_video_2);
        this.video3 = (PlayerView) view.findViewById(R.id.onboarding_selector_video_3);
        // The thumbnail ids must resolve to ImageView instances.
        this.thumb0 = (ImageView) view.findViewById(R.id.onboarding_selector_thumb_0);
        this.thumb1 = (ImageView) view.findViewById(R.id.onboarding_selector_thumb_1);
        this.thumb2 = (ImageView) view.findViewById(R.id.onboarding_selector_thumb_2);
        this.thumb3 = (ImageView) view.findViewById(R.id.onboarding_selector_thumb_3);
        this.highlight0 = view.findViewById(R.id.onboarding_selector_highlight_0);
        this.highlight1 = view.findViewById(R.id.onboarding_selector_highlight_1);
        this.highlight2 = view.findViewById(R.id.onboarding_selector_highlight_2);
        this.highlight3 = view.findViewById(R.id.onboarding_selector_highlight_3);
    }
}
