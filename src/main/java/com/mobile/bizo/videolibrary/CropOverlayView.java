package com.mobile.bizo.videolibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import unnamed.CropScaleListener;

/**
 * Draws the crop rectangle over the video preview: the video outside it is dimmed, the rectangle
 * gets a border and thirds lines. One finger moves the rectangle, two fingers resize it; it keeps
 * its aspect ratio and stays inside the video's bounds on screen.
 */
public class CropOverlayView extends View {

	public interface OnCropChangeListener {
		void onCropChanged(RectF cropRect);
	}

	/** The crop rectangle in this view's coordinates; null until the chooser places it. */
	public RectF cropRect;
	/** Where the video is shown inside this view; null until known. */
	public RectF videoBounds;
	/** Width-to-height ratio kept while resizing. */
	public float cropAspectRatio = 1.0f;
	/** The smallest side the rectangle can be resized to, in pixels. */
	public float minSize;

	private OnCropChangeListener listener;
	private final Paint dimPaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;
	private boolean moving;

	public CropOverlayView(Context context) {
		this(context, null);
	}

	public CropOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		dimPaint.setColor(Color.argb(150, 0, 0, 0));
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * density);
		gridPaint.setColor(Color.argb(140, 255, 255, 255));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(density);
		scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
	}

	public RectF getCropRect() {
		return cropRect;
	}

	public RectF getVideoBounds() {
		return videoBounds;
	}

	public void setAspectRatio(float aspectRatio) {
		if (aspectRatio > 0) {
			this.cropAspectRatio = aspectRatio;
		}
	}

	public void setOnCropChangeListener(OnCropChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Makes the rectangle fit inside videoBounds: a rectangle larger than the bounds is shrunk
	 * around its centre (keeping its ratio), then moved back inside.
	 */
	public void constrainCropRect() {
		if (cropRect == null || videoBounds == null || videoBounds.width() <= 0 || videoBounds.height() <= 0) {
			return;
		}
		float width = cropRect.width();
		float height = cropRect.height();
		float scale = Math.min(1.0f, Math.min(videoBounds.width() / width, videoBounds.height() / height));
		if (scale < 1.0f) {
			float cx = cropRect.centerX();
			float cy = cropRect.centerY();
			width *= scale;
			height *= scale;
			cropRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
		}
		float dx = 0;
		float dy = 0;
		if (cropRect.left < videoBounds.left) {
			dx = videoBounds.left - cropRect.left;
		} else if (cropRect.right > videoBounds.right) {
			dx = videoBounds.right - cropRect.right;
		}
		if (cropRect.top < videoBounds.top) {
			dy = videoBounds.top - cropRect.top;
		} else if (cropRect.bottom > videoBounds.bottom) {
			dy = videoBounds.bottom - cropRect.bottom;
		}
		cropRect.offset(dx, dy);
	}

	public void notifyChanged() {
		invalidate();
		if (listener != null) {
			listener.onCropChanged(cropRect);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (cropRect == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				moving = cropRect.contains(lastX, lastY);
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
				moving = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (moving && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
					cropRect.offset(event.getX() - lastX, event.getY() - lastY);
					constrainCropRect();
					notifyChanged();
				}
				lastX = event.getX();
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moving = false;
				return true;
			default:
				return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cropRect == null) {
			return;
		}
		RectF area = videoBounds != null ? videoBounds : new RectF(0, 0, getWidth(), getHeight());
		canvas.drawRect(area.left, area.top, area.right, cropRect.top, dimPaint);
		canvas.drawRect(area.left, cropRect.bottom, area.right, area.bottom, dimPaint);
		canvas.drawRect(area.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
		canvas.drawRect(cropRect.right, cropRect.top, area.right, cropRect.bottom, dimPaint);
		float thirdW = cropRect.width() / 3;
		float thirdH = cropRect.height() / 3;
		for (int i = 1; i <= 2; i++) {
			canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
			canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
		}
		canvas.drawRect(cropRect, borderPaint);
	}
}
