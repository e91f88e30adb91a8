/*
 * A RatingBar whose measured width fits one sample tile bitmap per star. Attribute loading and the
 * tile state live in the ExecutorHolder helper created in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.mobile.bizo.reverse.R;

public final class ImageRatingBar extends RatingBar {
    public final ExecutorHolder drawableHelper;

    public ImageRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeVerifier.verify(this, getContext());
        ExecutorHolder helper = new ExecutorHolder(this);
        this.drawableHelper = helper;
        helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sample = (Bitmap) drawableHelper.sampleTile;
        // Without a tile, the default RatingBar measurement stands.
        if (sample == null) {
            return;
        }
        // With a 48-pixel tile and 5 stars the wanted width is 240; under an AT_MOST 200 spec,
        // resolveSizeAndState yields 200 with the too-small state bit, and the height from super
        // is kept.
        int totalWidth = sample.getWidth() * getNumStars();
        int measuredWidth = View.resolveSizeAndState(totalWidth, widthMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, getMeasuredHeight());
    }
}
