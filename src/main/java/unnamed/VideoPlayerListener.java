/*
 * Reacts to player events for a VideoPlayer screen: it fits the video view into its parent, wires
 * up the playback controller when playback first becomes ready, handles the end of playback and
 * retries once after an error. Two flags track one-time handling: firstReadyHandled limits
 * controller setup to one run per listener, and stallHandled limits end handling to one run until
 * playback is ready again. At the end of playback, if ads are enabled and the user is not premium,
 * it may start ad loads and show a non-cancellable countdown dialog driven by CountdownRunnable on
 * a new Handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.VideoPlayer;

import java.util.Iterator;

public final class VideoPlayerListener implements Player.Listener {
   public final VideoPlayer player;
   public final boolean openMoreMenu;
   public final boolean showPlaybackControls;
   public boolean firstReadyHandled;
   public boolean stallHandled;

   public VideoPlayerListener(VideoPlayer player, boolean openMoreMenu, boolean showPlaybackControls) {
      this.player = player;
      this.openMoreMenu = openMoreMenu;
      this.showPlaybackControls = showPlaybackControls;
      this.firstReadyHandled = false;
      this.stallHandled = false;
   }

   @Override
   public void onVideoSizeChanged(VideoSize size) {
      VideoPlayer player = this.player;
      int videoWidth = size.width;
      int videoHeight = size.height;
      int containerWidth = ((View)player.videoView.getParent()).getWidth();
      int containerHeight = ((View)player.videoView.getParent()).getHeight();
      // Scales the video uniformly so it fits the parent and the smaller ratio wins: a 1920x1080
      // video in a 1080x1920 parent gives min(0.5625, 1.78) = 0.5625 and a 1080x607 view. Any zero
      // size skips the resize.
      if (videoWidth > 0 && videoHeight > 0 && containerWidth > 0) {
         if (containerHeight > 0) {
            float width = (float)videoWidth;
            float height = (float)videoHeight;
            float scale = Math.min((float)containerWidth / width, (float)containerHeight / height);
            ViewGroup.LayoutParams params = player.videoView.getLayoutParams();
            params.width = (int)(scale * width);
            params.height = (int)(scale * height);
            player.videoView.setLayoutParams(params);
         }
      }

   }

   @Override
   public void onPlaybackStateChanged(int state) {
      VideoPlayer player = this.player;
      VideoControllerView controller;
      // State 3 is Player.STATE_READY; controller setup runs only on the first ready, while every
      // ready re-arms the end handling below.
      if (state == 3) {
         if (!this.firstReadyHandled) {
            controller = player.controller;
            controller.setMediaPlayer(player);
            controller.setAnchorView(player.controllerAnchor);
            player.attachGoProButton(controller.getGoProButton());
            if (this.openMoreMenu) {
               controller.setMoreOpened(true);
            }

            if (this.showPlaybackControls) {
               controller.show(controller.defaultShowTimeout);
            }

            player.handler.post(new PlayerListenerRunnable(this, 0));
            this.firstReadyHandled = true;
         }

         this.stallHandled = false;
      }

      // State 4 is Player.STATE_ENDED; the flag keeps repeated ended reports from running this
      // block twice before playback is ready again.
      if (state == 4 && !this.stallHandled) {
         this.stallHandled = true;
         player.onPlaybackFinished();
         player.playbackFinished = true;
         controller = player.controller;
         controller.show(0);
         controller.show(0);
         player.setPlaybackActive(false);
         Dialog dialog = player.waitDialog;
         // The ad step is skipped while a wait dialog is already showing, when ads are disabled,
         // or for premium users.
         if ((dialog == null || !dialog.isShowing()) && player.isAdsEnabled()) {
            if (!player.isPremiumUser()) {
               // A positive player_ad_loading_timeout config starts a load on every ad provider
               // that is an AdLoader, so an interstitial can still become ready during the
               // countdown.
               if (MiscUtils.getDoubleConfig(player, "player_ad_loading_timeout", 0.0D).floatValue() > 0.0F) {
                  Iterator iterator = player.adProviders.iterator();

                  while(iterator.hasNext()) {
                     AdController ad = (AdController)iterator.next();
                     if (ad instanceof AdLoader) {
                        ad.loadAd();
                     }
                  }
               }

               // The countdown is shown when an interstitial is already loaded, or when the
               // timeout is positive and one is still loading.
               if (player.isInterstitialLoaded() || MiscUtils.getDoubleConfig(player, "player_ad_loading_timeout", 0.0D).floatValue() > 0.0F && player.isInterstitialLoading()) {
                  int orientation = -1;

                  try {
                     // Reads the orientation declared for FrameChooser; it stays -1 if the
                     // component is not found, is saved in savedOrientation, and the screen is
                     // locked while the dialog is up.
                     orientation = player.getPackageManager().getActivityInfo(new ComponentName(player, FrameChooser.class), PackageManager.GET_META_DATA).screenOrientation;
                  } catch (PackageManager.NameNotFoundException e) {
                  }

                  player.savedOrientation = orientation;
                  player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                  // One-element arrays let CountdownRunnable change the countdown and remaining
                  // timeout in place across posts; the label starts at Math.round(1.5F) = 2.
                  Float[] countdown = new Float[]{1.5F};
                  float[] timeout = new float[]{MiscUtils.getDoubleConfig(player, "player_ad_loading_timeout", 0.0D).floatValue()};
                  TextView countdownView = new TextView(player);
                  countdownView.setText(String.valueOf(Math.round(countdown[0])));
                  countdownView.setTextColor(Color.WHITE);
                  countdownView.setGravity(Gravity.CENTER);
                  // Text size is a tenth of the smaller screen side in pixels, for example 108 px
                  // on a 1080x1920 display.
                  countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(player.getResources().getDisplayMetrics().widthPixels, player.getResources().getDisplayMetrics().heightPixels) * 0.1F);
                  player.waitDialog = (new AlertDialog.Builder(player)).setTitle(player.getString(R.string.player_interstitial_wait)).setView(countdownView).setCancelable(false).show();
                  Handler handler = new Handler();
                  handler.post(new CountdownRunnable(player, countdownView, countdown, timeout, handler, 1));
               }
            }
         }
      }

   }

   @Override
   public void onPlayerError(PlaybackException error) {
      VideoPlayer player = this.player;
      // Nothing is done after the player is released.
      if (!player.released) {
         // On the first error the player retries once, unless the activity is finishing or
         // destroyed; the resume position keeps the later of the saved and current positions, and
         // PlayerListenerRunnable code 1 runs 500 ms later.
         if (!player.retriedAfterError && !player.isFinishing() && !player.isDestroyed()) {
            player.retriedAfterError = true;
            if (!player.analyticsDisabled) {
               ((ReverseApp2)player.getApplication()).logEvent(null, "player_error_retry");
            }

            player.resumePositionMs = Math.max(player.resumePositionMs, (int)player.playbackController.getCurrentPosition());
            player.handler.postDelayed(new PlayerListenerRunnable(this, 1), 500L);
         } else if (!player.errorShown) {
            player.errorShown = true;
            if (!player.analyticsDisabled) {
               ((ReverseApp2)player.getApplication()).logEvent(null, "player_error");
               ((ReverseApp2)player.getApplication()).getClass();
               (new ProcessLogger("player")).logException(error);
            }

            Toast.makeText(player, R.string.movie_opening_error, Toast.LENGTH_LONG).show();
         }
      }

   }
}
