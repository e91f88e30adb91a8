/*
 * Draws a horizontal range selector with two thumb bitmaps over a background bar, a striped fill
 * between the thumbs and an optional black seek line. The selection is kept as normalisedMin and
 * normalisedMax in 0..1. normalizedToScreen and screenToNormalized map these positions to pixels
 * using padding, and normalizedToValue maps them to the number type of the absolute range.
 * onMeasure sets the thumb sizes, padding and bar rectangle that drawing and hit testing rely on,
 * so it must run before either. A touch picks a thumb on down and moves it through the clamping
 * setters, and the values are then reported to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.mobile.bizo.reverse.R;

import java.math.BigDecimal;

public final class RangeSeekBar extends ImageView {
    public final Paint linePaint;
    public final Bitmap thumbLeft;
    public final Bitmap thumbRight;
    public final Bitmap stripes;
    public final Drawable backgroundDrawable;
    public final RectF barRect;
    public final RectF thumbRect;
    public final Rect stripesSrcRect;
    public final RectF stripesDstRect;
    /**
     * Half the drawn thumb width in pixels, set in onMeasure from the thumb bitmap scaled to the
     * view height.
     */
    public float thumbHalfW;
    /**
     * Distance in pixels the pointer must move from downMotionX before a move on a held thumb
     * starts a drag.
     */
    public final int touchSlop;
    public float thumbHalfH;
    public float barHeight;
    /**
     * Horizontal inset equal to thumbHalfW, so a thumb centred at 0 or 1 stays inside the view.
     */
    public float padding;
    /**
     * Width of one stripe tile after the stripes bitmap is scaled to barHeight with its aspect
     * ratio kept.
     */
    public float stripeTileWidth;

    public final Number absoluteMinValue;
    public final Number absoluteMaxValue;
    public final double min;
    public final double max;
    /**
     * One of the NUMBER_TYPE constants, taken from the class of absoluteMin in the constructor.
     */
    public final int type;

    public final Paint many;
    /**
     * The thumb the current gesture moves: THUMB_NONE, THUMB_LEFT (the min) or THUMB_RIGHT (the
     * max).
     */
    public int pressedThumb;
    public boolean isDragging;
    public boolean notifyWhileDragging;
    public OnRangeSeekBarChangeListener listener;

    /**
     * Smallest allowed gap between normalisedMin and normalisedMax, in 0..1 units; the setters
     * enforce it.
     */
    public float minDifference;
    /**
     * Normalised position of the seek line; null hides it.
     */
    public Float seekNormPos;

    public float downMotionX;
    public int activePointerId;

    static {
        // Result is not used.
        Color.argb(255, 51, 181, 229);
    }

    /**
     * Only absoluteMin's class picks the type; absoluteMax is read only through doubleValue, so it
     * may be any Number.
     */
    public RangeSeekBar(Number absoluteMin, Number absoluteMax, Context ctx) {
        super(ctx);

        many = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        thumbLeft = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_left);
        thumbRight = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_right);
        stripes = BitmapFactory.decodeResource(getResources(), R.drawable.seek_stripes);
        backgroundDrawable = getResources().getDrawable(R.drawable.seek_background);
        barRect = new RectF();
        thumbRect = new RectF();
        stripesSrcRect = new Rect();
        stripesDstRect = new RectF();

        pressedThumb = THUMB_NONE;
        notifyWhileDragging = false;

        activePointerId = INVALID_POINTER_ID;

        minDifference = 0F;

        absoluteMinValue = absoluteMin;
        absoluteMaxValue = absoluteMax;
        min = absoluteMin.doubleValue();
        max = absoluteMax.doubleValue();

        // The number type of the range decides the type of returned values.
        if (absoluteMin instanceof Long) {
            type = NUMBER_TYPE_LONG;
        } else if (absoluteMin instanceof Double) {
            type = NUMBER_TYPE_DOUBLE;
        } else if (absoluteMin instanceof Integer) {
            type = NUMBER_TYPE_INTEGER;
        } else if (absoluteMin instanceof Float) {
            type = NUMBER_TYPE_FLOAT;
        } else if (absoluteMin instanceof Short) {
            type = NUMBER_TYPE_SHORT;
        } else if (absoluteMin instanceof Byte) {
            type = NUMBER_TYPE_BYTE;
        } else if (absoluteMin instanceof BigDecimal) {
            type = NUMBER_TYPE_BIG_DECIMAL;
        } else {
            throw new IllegalArgumentException("Number class '" + absoluteMin.getClass().getName() + "' is not supported");
        }

        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Draws the chosen thumb bitmap stretched into a box 2*thumbHalfW wide and 2*thumbHalfH high,
     * centred on screenCoord and on the view's vertical middle.
     */
    public final void drawThumb(final float screenCoord, final boolean leftThumb, final Canvas canvas) {

        final float thumbW, thumbH;

        thumbW = thumbHalfW;
        thumbH = thumbHalfH;

        final float leftX = screenCoord - thumbW;
        final float topY = getHeight() / 2 - thumbH;
        final float rightX = screenCoord + thumbW;
        final float bottomY = getHeight() / 2 + thumbH;

        final Bitmap buttonToDraw = leftThumb ? thumbLeft : thumbRight;

        thumbRect.set(leftX, topY, rightX, bottomY);

        canvas.drawBitmap(buttonToDraw, null, thumbRect, many);
    }

    /**
     * True when the touch lies within thumbHalfW * scale pixels of the thumb's centre; with
     * thumbHalfW 20 and scale 2, that is 40 pixels on either side.
     */
    public final boolean isInThumbRange(final float touchX, final double normalisedThumbValue, final float scale) {
        return Math.abs(touchX - normalizedToScreen(normalisedThumbValue)) <= thumbHalfW * scale;
    }

    /**
     * Maps 0..1 onto padding..width - padding; with width 400 and padding 20, 0.5 gives 20 + 0.5 *
     * 360 = 200.
     */
    public final float normalizedToScreen(final double normalizedCoord) {
        return (float) (padding + normalizedCoord * (getWidth() - 2 * padding));
    }

    // Converts a 0..1 position into a value of the range's number type.
    public final Number normalizedToValue(double normalized) {
        // Example with min 10 and max 20: 0.25 gives 12.5, which becomes 12 for an integer range.
        double v = min + normalized * (max - min);
        // Subtracting 1 lines the NUMBER_TYPE constants 1..7 up with cases 0..6.
        switch (type - 1) {
            case 0:
                return (long) v;
            case 1:
                return v;
            case 2:
                return (int) v;
            case 3:
                return (float) v;
            case 4:
                return (short) v;
            case 5:
                return (byte) v;
            case 6:
                return new BigDecimal(v);
            default: {
                String typeName;
                switch (type) {
                    case NUMBER_TYPE_LONG:
                        typeName = "LONG";
                        break;
                    case NUMBER_TYPE_DOUBLE:
                        typeName = "DOUBLE";
                        break;
                    case NUMBER_TYPE_INTEGER:
                        typeName = "INTEGER";
                        break;
                    case NUMBER_TYPE_FLOAT:
                        typeName = "FLOAT";
                        break;
                    case NUMBER_TYPE_SHORT:
                        typeName = "SHORT";
                        break;
                    case NUMBER_TYPE_BYTE:
                        typeName = "BYTE";
                        break;
                    case NUMBER_TYPE_BIG_DECIMAL:
                        typeName = "BIG_DECIMAL";
                        break;
                    default:
                        typeName = "null";
                        break;
                }
                throw new InstantiationError("can't convert " + typeName + " to a Number object");
            }
        }
    }

    /**
     * Inverse of normalizedToScreen, clamped to 0..1; with width 400 and padding 20, x 200 gives
     * 0.5, and x 10 gives -10/360, which is clamped to 0.
     */
    public final double screenToNormalized(float screenCoord) {
        final float width = getWidth();
        // A view no wider than both paddings has no track, so 0 is returned instead of dividing by
        // zero or by a negative width.
        if (width <= 2 * padding) {
            return 0d;
        } else {
            double result = (screenCoord - padding) / (width - 2 * padding);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    public final void trackTouchEvent(MotionEvent event) {
        // findPointerIndex returns -1 when the active pointer is not in this event, and in that
        // case the thumb stays where it is.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex >= 0 && pointerIndex < event.getPointerCount()) {
            final float x = event.getX(pointerIndex);

            if (THUMB_LEFT == pressedThumb) {
                setNormalizedMinValue(screenToNormalized(x));
            } else if (THUMB_RIGHT == pressedThumb) {
                setNormalizedMaxValue(screenToNormalized(x));
            }
        }
    }

    public Number getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public Number getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public Float getSeekNormPos() {
        return seekNormPos;
    }

    public Number getSelectedMaxValue() {
        return normalizedToValue(normalisedMax);
    }

    public Number getSelectedMinValue() {
        return normalizedToValue(normalisedMin);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is drawn first, then the stripes, then both thumbs on top, then the seek
        // line.
        backgroundDrawable.draw(canvas);

        float screenOffset = normalizedToScreen(normalisedMin);
        final float maxOffset = normalizedToScreen(normalisedMax);

        // Tile the stripes bitmap between the two thumbs.
        while (screenOffset < maxOffset) {
            final float draw = Math.min(stripeTileWidth, maxOffset - screenOffset);

            stripesSrcRect.set(0, 0, (int) (stripes.getWidth() * (draw / stripeTileWidth)), stripes.getHeight());

            stripesDstRect.set(screenOffset, barRect.top, draw + screenOffset + 1, barRect.bottom);

            canvas.drawBitmap(stripes, stripesSrcRect, stripesDstRect, null);

            screenOffset += draw;
        }

        // The pressed state is checked but does not change the drawn bitmap.
        drawThumb(normalizedToScreen(normalisedMin), true, canvas);

        drawThumb(normalizedToScreen(normalisedMax), false, canvas);

        if(seekNormPos != null){
            linePaint.setColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
            // The line is 2.5% of the view height thick and spans the middle half of the height.
            linePaint.setStrokeWidth(getHeight() * 0.025f);

            float seekScreenPos = normalizedToScreen(seekNormPos);
            canvas.drawLine(
                    seekScreenPos,
                    getHeight() * 0.25f,
                    seekScreenPos,
                    getHeight() * 0.75f,
                    linePaint);
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With no width constraint the bar defaults to 200 pixels; the height is the thumb
        // bitmap's height, capped by any given height.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = thumbLeft.getHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        barHeight = 0.5f * height;
        thumbHalfH = height / 2;
        final float thumbWidth = thumbLeft.getWidth();

        // Scales the thumb bitmap to the view height and keeps its aspect ratio: a 40x60 thumb in
        // a 60-pixel view gives thumbHalfH 30 and 30*2/60*40/2 = 20.
        final float halfThumbW = thumbHalfH * 2f / thumbLeft.getHeight() * thumbWidth / 2f;

        padding = thumbHalfW = halfThumbW;
        stripeTileWidth = barHeight / stripes.getHeight() * stripes.getWidth();

        // The bar is barHeight tall and centred vertically; with height 60 it runs from 15 to 45,
        // and horizontally from padding to width - padding.
        barRect.set(padding, (height - barHeight) * 0.5f, width - padding, (height + barHeight) * 0.5f);

        backgroundDrawable.setBounds((int) barRect.left, (int) barRect.top, (int) barRect.right, (int) barRect.bottom);

        setMeasuredDimension(width, height);

    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle written by onSaveInstanceState, with the same SUPER, MIN and MAX
        // keys; restored positions are assigned directly, without the setters' clamping.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalisedMin = bundle.getDouble("MIN");
        normalisedMax = bundle.getDouble("MAX");
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalisedMin);
        bundle.putDouble("MAX", normalisedMax);
        return bundle;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        int pointerIndex;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(activePointerId);

                downMotionX = ev.getX(pointerIndex);

                pressedThumb = THUMB_NONE;

                final boolean minThumbPressed = isInThumbRange(downMotionX, normalisedMin, 1f);
                final boolean maxThumbPressed = isInThumbRange(downMotionX, normalisedMax, 1f);

                // When both thumbs are in reach, the half of the view decides: a touch right of
                // the middle takes the left thumb, and one left of it takes the right thumb.
                // Thumbs stacked near one end therefore give the touch the thumb that can move
                // away from that end.
                if (minThumbPressed && maxThumbPressed) {
                    pressedThumb = (downMotionX / getWidth() > 0.5f) ? THUMB_LEFT : THUMB_RIGHT;

                } else if (minThumbPressed) {
                    pressedThumb = THUMB_LEFT;

                } else if (maxThumbPressed) {
                    pressedThumb = THUMB_RIGHT;

                } else {

                    // Retry with a doubled touch area around the thumbs.
                    final boolean minThumbPressed2 = isInThumbRange(downMotionX, normalisedMin, 2f);
                    final boolean maxThumbPressed2 = isInThumbRange(downMotionX, normalisedMax, 2f);

                    if (minThumbPressed2 && maxThumbPressed2) {
                        pressedThumb = (downMotionX / getWidth() > 0.5f) ? THUMB_LEFT : THUMB_RIGHT;

                    } else if (minThumbPressed2) {
                        pressedThumb = THUMB_LEFT;

                    } else if (maxThumbPressed2) {
                        pressedThumb = THUMB_RIGHT;

                    }
                }

                // A touch near neither thumb goes to the superclass and starts no drag.
                if (THUMB_NONE == pressedThumb) {
                    return super.onTouchEvent(ev);
                }

                // A thumb press starts dragging at once and jumps the thumb to the touch x; the
                // parent is asked not to intercept, so an enclosing scroller does not take the
                // gesture.
                setPressed(true);
                invalidate();
                isDragging = true;
                trackTouchEvent(ev);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != THUMB_NONE) {
                    if (isDragging) {
                        trackTouchEvent(ev);
                    } else {
                        pointerIndex = ev.findPointerIndex(activePointerId);

                        final float x = ev.getX(pointerIndex);

                        // Without an active drag, the pointer must move more than touchSlop from
                        // downMotionX before the thumb follows.
                        if (Math.abs(x - downMotionX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            isDragging = true;
                            trackTouchEvent(ev);
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }

                    // With notifyWhileDragging set, every move reports the current values with
                    // true as the third argument.
                    if (notifyWhileDragging && listener != null) {
                        listener.onValuesChanged(getSelectedMinValue(), getSelectedMaxValue(), true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Both branches move the thumb to the release x before the listener gets the final
                // values with false.
                if (isDragging) {
                    trackTouchEvent(ev);
                    isDragging = false;
                    setPressed(false);
                } else {
                    isDragging = true;
                    trackTouchEvent(ev);
                    isDragging = false;
                }
                pressedThumb = THUMB_NONE;
                invalidate();
                if (listener != null) {
                    listener.onValuesChanged(getSelectedMinValue(), getSelectedMaxValue(), false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without moving the thumb or calling the listener.
                if (isDragging) {
                    isDragging = false;
                    setPressed(false);
                }
                invalidate();
                break;

            default:
                break;
        }
        return true;
    }

    public void setNormalizedMaxValue(double value) {
        // Max is raised to at least normalisedMin + minDifference and then kept in 0..1; with min
        // 0.4 and a gap of 0.1, a request of 0.3 gives 0.5.
        normalisedMax = Math.max(0d, Math.min(1d, Math.max(value, normalisedMin + minDifference)));
        invalidate();
    }

    public void setNormalizedMinDifference(float normalisedMinDifference) {
        this.minDifference = normalisedMinDifference;
        // Reapplies both setters so the current selection obeys the new gap; min is adjusted
        // first.
        setNormalizedMinValue(normalisedMin);
        setNormalizedMaxValue(normalisedMax);
    }

    public void setNormalizedMinValue(double value) {
        // Min is lowered to at most normalisedMax - minDifference and then kept in 0..1.
        normalisedMin = Math.max(0d, Math.min(1d, Math.min(value, normalisedMax - minDifference)));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSeekNormPos(Float seekNormPos) {
        this.seekNormPos = seekNormPos;
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        // An empty range has no scale, so max is pinned at 1 instead of dividing by zero;
        // otherwise a value of 50 in 0..200 gives 0.25.
        if (0 == (max - min))
        {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue((value.doubleValue() - min) / (max - min));
        }
    }

    public void setSelectedMinValue(Number value) {
        if (0 == (max - min))
        {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue((value.doubleValue() - min) / (max - min));
        }
    }

    public double normalisedMin = 0.;

    public double normalisedMax = 1.;

    private final static int INVALID_POINTER_ID = 255;

    private final static int THUMB_NONE = 0;
    private final static int THUMB_LEFT = 1;
    private final static int THUMB_RIGHT = 2;

    private final static int NUMBER_TYPE_LONG = 1;
    private final static int NUMBER_TYPE_DOUBLE = 2;
    private final static int NUMBER_TYPE_INTEGER = 3;
    private final static int NUMBER_TYPE_FLOAT = 4;
    private final static int NUMBER_TYPE_SHORT = 5;
    private final static int NUMBER_TYPE_BYTE = 6;
    private final static int NUMBER_TYPE_BIG_DECIMAL = 7;
}
