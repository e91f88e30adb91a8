/*
 * ImageView that draws its bitmap center-cropped: it takes the largest centered region of the
 * bitmap that has the view's aspect ratio and scales it to fill the whole view. It uses the
 * drawable's bitmap when the drawable is a BitmapDrawable that has one, and otherwise the bitmap
 * given to setDefaultThumbBitmap.
 */
package com.mobile.bizo.reverse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * The view that draws center part of a bitmap to fit view's width and height.<br>
 * Used for displaying YouTube thumbnails.
 */
public class YoutubeThumbImageView extends ImageView {

	private Rect srcRect = new Rect();
	private RectF dstRect = new RectF();

	private Bitmap defaultBitmap;

	public YoutubeThumbImageView(Context context) {
		super(context);
	}

	public YoutubeThumbImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public YoutubeThumbImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * super.onDraw is never called, so scaleType and ImageView's usual drawing have no effect.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = defaultBitmap;
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
			if (drawableBitmap != null) {
				bitmap = drawableBitmap;
			}
		}
		
		try {
			int width = getWidth();
			int height = getHeight();
			// Nothing is drawn when there is no bitmap or the view has not been laid out yet.
			if (bitmap != null && width > 0 && height > 0) {
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();
				
				// The smaller ratio keeps the source inside the bitmap. For a 480x360 bitmap in a
				// 200x100 view, the ratios are 2.4 and 3.6, so the source is 480x240 at y 60, and
				// the top and bottom are cropped.
				float ratio = Math.min(bitmapWidth / (float)width, bitmapHeight / (float)height);
				int sourceWidth = (int)(width*ratio);
				int sourceHeight = (int)(height*ratio);				
				int sourceX = (bitmapWidth - sourceWidth)/2;
				int sourceY = (bitmapHeight - sourceHeight)/2;
				
				srcRect.set(sourceX, sourceY, sourceX+sourceWidth, sourceY+sourceHeight);
				dstRect.set(0, 0, width, height);
				
				canvas.drawBitmap(bitmap, srcRect, dstRect, null);
			}
		} catch (Exception e) {
			Log.e("YoutubeThumbImageView", "Exception while drawing view: " + e.getMessage());
		}
	}
	
	public void setDefaultThumbBitmap(Bitmap defaultBitmap) {
		this.defaultBitmap = defaultBitmap;
	}
}
