package unnamed;

import com.mobile.bizo.videolibrary.FrameChooser;

/**
 * A click's action, chosen by kind. Kind 2: the HD ad-unlock button of the frame chooser (owner
 * is a DelegateHolder whose target is the chooser) shows the first rewarded ad that is ready.
 */
public final class ClickAction {
    public final Object owner;
    public final int kind;

    public ClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void perform() {
        switch (kind) {
            case 2: {
                FrameChooser chooser = (FrameChooser) ((DelegateHolder) owner).target;
                for (Object ad : chooser.rewardedAds) {
                    TimedAd rewarded = (TimedAd) ad;
                    if (rewarded.isReady()) {
                        rewarded.show();
                        return;
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
