/*
 * RecyclerView holder for one onboarding page. It looks up the page's image, video player and two
 * text views once, in the constructor, and keeps them in fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

public final class OnboardingPageViewHolder
        extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final PlayerView playerView;
    public final TextFitTextView titleView;
    public final TextFitTextView subtitleView;

    public OnboardingPageViewHolder(View view) {
        super(view);
        // Views with these ids must be of these types, or the casts throw ClassCastException.
        imageView = (ImageView) view.findViewById(R.id.onboarding_page_image);
        playerView = (PlayerView) view.findViewById(R.id.onboarding_page_video);
        titleView = (TextFitTextView) view.findViewById(R.id.onboarding_page_title);
        subtitleView = (TextFitTextView) view.findViewById(R.id.onboarding_page_subtitle);
    }
}
