/*
 * Hosts a native ad layout in a FrameLayout that keeps one full-size wrapper child above all other
 * children. The add, remove and bring-to-front overrides work together to hold that order, so the
 * wrapper can't be removed on its own and is put back after removeAllViews. Asset views are stored
 * and fetched through the p32 helper by string key, and each getter uses the same key as its
 * setter. Touch interception reads the helper and its native ad under the helper's lock but leaves
 * the event with the children.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.lang.ref.WeakReference;

public abstract class NativeAdViewBase extends FrameLayout {
    public final FrameLayout wrapperLayout;
    public final dramerex.p32 adViewHelper;

    public NativeAdViewBase(AdActivity adActivity) {
        super(adActivity);
        // The -1, -1 params are MATCH_PARENT, so the wrapper covers the whole view; it is added
        // before the helper is built, and the helper receives both this view and the wrapper.
        wrapperLayout = new FrameLayout(adActivity);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        wrapperLayout.setLayoutParams(layoutParams);
        addView(wrapperLayout);
        adViewHelper = new dramerex.p32(this, wrapperLayout);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Raises the wrapper after each insertion, so a child added at any index still sits below
        // it; the constructor's own add of the wrapper also passes through here.
        super.addView(child, index, params);
        super.bringChildToFront(wrapperLayout);
    }

    @Override
    public final void bringChildToFront(View view) {
        super.bringChildToFront(view);
        // Skips the second raise when the wrapper itself was brought forward; otherwise the
        // wrapper goes back above the child that was just raised.
        if (!ObjectsUtil.areEqual(wrapperLayout, view)) {
            super.bringChildToFront(wrapperLayout);
        }
    }

    public final AdChoicesContainerView getAdChoicesView() {
        // Returns null when the helper returns null or returns a view of another type.
        View adView = adViewHelper.b("3011");
        if (adView instanceof AdChoicesContainerView) {
            AdChoicesContainerView adChoicesView = (AdChoicesContainerView) adView;
            return adChoicesView;
        }
        return null;
    }

    public final View getCallToActionView() {
        return adViewHelper.b("3002");
    }

    public final View getHeadlineView() {
        return adViewHelper.b("3001");
    }

    public final View getIconView() {
        return adViewHelper.b("3003");
    }

    public final dramerex.p32 getNativeAdViewContainer() {
        return adViewHelper;
    }

    public final View getStarRatingView() {
        return adViewHelper.b("3009");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        dramerex.p32 helper = this.adViewHelper;
        // Everything below runs while holding the helper's monitor, and nativeAd is read again
        // from helper.i before each use instead of being cached.
        synchronized (helper) {
            if (helper.d.get()) {
                return false;
            }
            InternalNativeAd nativeAd = helper.i;
            if (nativeAd != null) {
                dramerex.j12 touchReporter = nativeAd.e;
                if (touchReporter != null) {
                    dramerex.eq flags = nativeAd.s;

                    dramerex.ir type = dramerex.ir.a;
                    // The first lookup passes false as its second argument and the second lookup
                    // passes true; touchReporter.a gets the event only when the first returns
                    // true, and the rest of the block runs only when the second does.
                    if ((Boolean) flags.a("gads:report_touch_event_on_intercept_touch:enabled", false, type)) {
                        touchReporter.a(helper.b, motionEvent);
                    }

                    nativeAd = helper.i;
                    if (nativeAd != null) {
                        dramerex.eq currentFlags = nativeAd.s;
                        if ((Boolean) currentFlags.a("gads:native_ad_view:on_intercept_touch_event:enabled", true, type)) {
                            nativeAd = helper.i;
                            if (nativeAd != null) {

                                dramerex.tk0 touchTracker = nativeAd.t;
                                if (touchTracker != null) {

                                    touchTracker.a(motionEvent);
                                }
                            }

                            // This view is stored weakly in touchReporter.f and the gesture
                            // detector is fed only when touchReporter.e() is non-zero; a null
                            // detector is skipped.
                            if (touchReporter.e() != 0) {
                                touchReporter.f = new WeakReference<>(this);
                                GestureDetector gestureDetector = helper.g;
                                if (gestureDetector != null) {
                                    gestureDetector.onTouchEvent(motionEvent);
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final void removeAllViews() {
        // Adds the wrapper back straight after clearing, so this call does not leave the wrapper
        // out of the hierarchy.
        super.removeAllViews();
        super.addView(wrapperLayout);
    }

    @Override
    public final void removeView(View view) {
        // A request to remove the wrapper is ignored without error; any other view is removed as
        // usual.
        if (ObjectsUtil.areEqual(wrapperLayout, view)) {
            return;
        }
        super.removeView(view);
    }

    /**
     * Each setter passes its view to the helper under the same string key its getter reads, so a
     * setter and its getter must keep matching keys.
     */
    public final void setAdChoicesView(AdChoicesContainerView adChoicesView) {
        adViewHelper.a(adChoicesView, "3011");
    }

    public final void setCallToActionView(View view) {
        adViewHelper.a(view, "3002");
    }

    public final void setHeadlineView(View view) {
        adViewHelper.a(view, "3001");
    }

    public final void setIconView(View view) {
        adViewHelper.a(view, "3003");
    }

    public final void setStarRatingView(View view) {
        adViewHelper.a(view, "3009");
    }
}
