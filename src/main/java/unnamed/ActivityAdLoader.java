/*
 * Ad loader tied to one of two host activities, recorded in mode by the constructor used: 0 for
 * ReverseVoiceActivity, 1 for VideoPlayer. Both overrides switch on mode to cast activity2 back to
 * its real type.
 */
package unnamed;

import android.app.Activity;

import com.mobile.bizo.reverse.ReverseVoiceActivity;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.videolibrary.VideoPlayer;

public final class ActivityAdLoader extends AdLoader {
   public final int mode;

   public final BaseActivity activity2;

   public ActivityAdLoader(ReverseVoiceActivity context, Activity activity, String adUnit) {
      super(activity, adUnit, false);
      this.activity2 = context;
      this.mode = 0;
   }

   public ActivityAdLoader(VideoPlayer context, VideoPlayer player, String adUnit, boolean flag) {
      super(player, adUnit, flag);
      this.activity2 = context;
      this.mode = 1;
   }

   /**
    * Ads are allowed only when PreferencesUtils reports no full version for the host activity.
    */
   @Override
   public final boolean isAdAllowed() {
      boolean fullVersion;
      int aMode = this.mode;
      BaseActivity context = this.activity2;
      switch(aMode) {
      case 0:
         fullVersion = PreferencesUtils.isFullVersion((ReverseVoiceActivity)context);
         break;
      case 1:
         fullVersion = PreferencesUtils.isFullVersion((VideoPlayer)context);
         break;
      default:
         fullVersion = PreferencesUtils.isFullVersion((VideoPlayer)context);
      }

      return !fullVersion;
   }

   /**
    * In mode 1 the player's canShowAds check runs first; if it is false, && skips super.loadAd
    * entirely and false is returned.
    */
   @Override
   public boolean loadAd() {
      switch(this.mode) {
      case 1:
         return ((VideoPlayer) this.activity2).canShowAds() && super.loadAd();
      default:
         return super.loadAd();
      }
   }
}
