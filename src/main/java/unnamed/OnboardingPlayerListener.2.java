package unnamed;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;

public final class OnboardingPlayerListener implements PlayerEventListener {

   public final OnboardingView owner;

   public OnboardingPlayerListener(OnboardingView owner) {
      this.owner = owner;
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      LogWriter.error("test","onboarding onPlayerError", error);
   }

   @Override
   public final void onPlaybackStateChanged(int playbackState) {
      // 3: the player is ready to play
      if(playbackState == 3){
         owner.loadingView.setVisibility(View.INVISIBLE);
      }
      LogWriter.info( "test","onboarding onPlayerStateChanged, state=" + playbackState);
   }

   @Override
   public final void onRenderedFirstFrame() {}

}
