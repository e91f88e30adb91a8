package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mobile.bizo.reverse.ReverseEditVideoActivity;

/**
 * Touches on the edit screen's preview: a tap plays or pauses the video, a drag moves the crop
 * over the frame (when a crop ratio is chosen).
 */
public final class EditVideoTouchListener implements View.OnTouchListener {
    public final ReverseEditVideoActivity activity;
    public final int touchSlop;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean dragging;

    public EditVideoTouchListener(ReverseEditVideoActivity activity, int touchSlop) {
        this.activity = activity;
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveCrop(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging && activity.player != null) {
                    activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
                    activity.updatePlayOverlay();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Moving a finger over the preview moves the picture under the crop, so the crop centre goes
     * the other way, in frame pixels (screen distance divided by the preview scale).
     */
    public final void moveCrop(float dx, float dy) {
        EditSpec spec = activity.editSpec;
        if (spec.cropIndex == 0 || activity.previewScale <= 0.0F) {
            return;
        }
        int[] displayed = activity.getDisplaySize();
        int[] out = spec.getOutputSize(displayed[0], displayed[1]);
        if (out[0] <= 0 || out[1] <= 0) {
            return;
        }
        spec.cropCenterX = Math.max(0.0F, Math.min(1.0F, spec.cropCenterX - dx / activity.previewScale / out[0]));
        spec.cropCenterY = Math.max(0.0F, Math.min(1.0F, spec.cropCenterY - dy / activity.previewScale / out[1]));
        activity.applyTextureTransform();
    }
}
