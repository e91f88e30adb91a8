/*
 * Resizes a CropOverlayView's crop rectangle during a pinch. It keeps the aspect ratio, keeps the
 * size between the view's minimum and the video bounds, and keeps the pinch focus at the same
 * relative spot inside the rectangle.
 */
package unnamed;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;

import com.mobile.bizo.videolibrary.CropOverlayView;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CropOverlayView cropView;

    public CropScaleListener(CropOverlayView overlay) {
        cropView = overlay;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        CropOverlayView view = cropView;

        // Returning false leaves the event unhandled, so ScaleGestureDetector keeps accumulating
        // the scale factor until a rectangle and bounds exist.
        if (view.cropRect == null || view.videoBounds == null) {
            return false;
        }

        float scale = detector.getScaleFactor();

        float pivotX = detector.getFocusX();
        float pivotY = detector.getFocusY();

        float currentWidth = view.cropRect.width();
        float currentHeight = view.cropRect.height();

        float newWidth = currentWidth * scale;
        // Height follows from width and cropAspectRatio: width 200 scaled by 1.5 gives 300, and
        // with ratio 1.5 the height becomes 200.
        float newHeight = newWidth / view.cropAspectRatio;

        // A too-small result is consumed but not applied, so the rectangle stays at its last size
        // instead of shrinking further.
        if (newWidth < view.minSize || newHeight < view.minSize) {
            return true;
        }

        // Largest rectangle of this ratio that fits the bounds: for 400x300 bounds and ratio 1.5,
        // maxWidth is min(400, 450) = 400 and maxHeight is min(300, 266.7) = 266.7.
        float maxWidth = Math.min(view.videoBounds.width(), view.videoBounds.height() * view.cropAspectRatio);
        float maxHeight = Math.min(view.videoBounds.height(), view.videoBounds.width() / view.cropAspectRatio);

        if (newWidth > maxWidth) {
            newWidth = maxWidth;
            newHeight = newWidth / view.cropAspectRatio;
        }

        if (newHeight > maxHeight) {
            newHeight = maxHeight;
            newWidth = newHeight * view.cropAspectRatio;
        }

        // Keep the focus point at the same relative position inside the scaled rectangle
        float ratioX = (pivotX - view.cropRect.left) / currentWidth;
        float ratioY = (pivotY - view.cropRect.top) / currentHeight;

        float newLeft = pivotX - ratioX * newWidth;
        float newTop = pivotY - ratioY * newHeight;

        RectF newRect = new RectF(newLeft, newTop, newLeft + newWidth, newTop + newHeight);

        view.cropRect.set(newRect);
        // Constraining comes before notifying, so listeners and the redraw see the final
        // rectangle.
        view.constrainCropRect();
        view.notifyChanged();
        view.invalidate();

        return true;
    }
}
