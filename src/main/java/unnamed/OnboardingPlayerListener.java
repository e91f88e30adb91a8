/*
 * Reacts to ExoPlayer events for an onboarding page. When playback reaches STATE_READY it hides
 * the holder's image view. Every state change and every player error is logged under the
 * ReverseOnboarding tag.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class OnboardingPlayerListener implements Player.Listener {
    public final OnboardingPageViewHolder onboarding;

    public OnboardingPlayerListener(OnboardingPageViewHolder onboardingPageViewHolder) {
        this.onboarding = onboardingPageViewHolder;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The image is hidden once the video can play.
        if (playbackState == Player.STATE_READY) {
            ImageView imageView = this.onboarding.imageView;
            if (imageView != null) {
                // INVISIBLE keeps the image's layout space, so the page does not shift.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // Logs every state, not only STATE_READY, so each transition shows in the log.
        Log.i("ReverseOnboarding", "onboarding onPlayerStateChanged, state=" + playbackState);
    }

    @Override
    public final void onPlayerError(PlaybackException exception) {
        Log.e("ReverseOnboarding", "player error", exception);
    }

    /**
     * Nothing happens on the first rendered frame, because the image is already hidden on
     * STATE_READY.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }
}
