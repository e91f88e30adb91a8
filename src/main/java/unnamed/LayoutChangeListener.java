package unnamed;

import android.view.View;

import com.mobile.bizo.reverse.ReverseEditVideoActivity;

/**
 * Type 1: when the edit screen's preview frame changes size, the video is fitted to it again.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ReverseEditVideoActivity activity;
    public final int type;

    public LayoutChangeListener(ReverseEditVideoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            activity.applyTextureTransform();
        }
    }
}
