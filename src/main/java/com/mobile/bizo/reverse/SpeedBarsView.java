package com.mobile.bizo.reverse;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.exoplayer2.PlaybackParameters;

import unnamed.MergeConfirmListener;
import unnamed.SeekablePlayer;
import unnamed.SpeedEditPlan;
import unnamed.SpeedPlayer;
import unnamed.TabIndicatorHelper;
import unnamed.WrappingDelegate;

/**
 * The draw + touch view of the speed editor.
 *
 * Draws the thumbnail strip, one bar per speed segment (height = speed), a reference
 * line at 1x, a handle on every divider between segments and the playhead line.
 *
 * Gestures:
 *   • Tap a bar            → select it and move the playhead there.
 *   • Tap a divider handle → ask whether to merge the neighbouring segments.
 *   • Drag a bar vertically→ live speed change.
 *   • Drag near a divider horizontally → move the divider.
 *   • Drag elsewhere horizontally → scrub the playhead.
 */
public class SpeedBarsView extends View {

    /**
     * The touch and drag helpers read its target as ReverseSpeedEditorActivity.
     */
    public WrappingDelegate listener;

    public SpeedEditPlan model = new SpeedEditPlan();
    public int selectedIndex = 0;

    /** Total duration in seconds; sets the minimum segment width while moving a divider. */
    public float durationSeconds;

    /** Maps speed values to and from the vertical position (out of 10000). */
    public final TabIndicatorHelper mapper = new TabIndicatorHelper(5);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbnailPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Rect thumbnailSrc = new Rect();
    public final RectF thumbnailDst = new RectF();

    /** Thumbnails drawn side by side across the whole view. */
    public List<Bitmap> thumbnails;

    /** Playhead fraction (0..1) drawn as a thin vertical line. */
    public float playheadPosition = 0f;

    /** Whether a divider is being dragged, and the divider grabbed on touch down (-1 if none). */
    public boolean isDraggingDivider;
    /**
     * Value i names the boundary at the start of segment i, so valid values are 1..size−1.
     */
    public int dividerIndex = -1;

    public int touchSlop;
    public float downX, downY;
    public boolean isAdjustingSpeed;
    public boolean isScrubbing;
    public int pressedIndex = -1;

    public SpeedBarsView(Context context) { super(context); initPaints(); }
    public SpeedBarsView(Context context, AttributeSet attrs) { super(context, attrs); initPaints(); }
    public SpeedBarsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); initPaints();
    }

    /**
     * Every constructor calls this, so the slop and paint setup exist before the first draw or
     * touch.
     */
    public final void initPaints() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();

        // barPaint is set dynamically per bar (color + alpha) in onDraw.
        Paint.Style strokeStyle = Paint.Style.STROKE;
        outlinePaint.setStyle(strokeStyle);
        outlinePaint.setColor(Color.WHITE);

        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        labelPaint.setShadowLayer(4f, 0, 0, Color.BLACK);

        // Thumbnails are drawn translucent under the bars.
        thumbnailPaint.setAlpha(90);

        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setListener(WrappingDelegate listener) {
        this.listener = listener;
    }

    /** Replace the thumbnail strip. Pass null to clear. */
    public void setThumbnails(List<Bitmap> thumbnails) {
        this.thumbnails = thumbnails;
        invalidate();
    }

    public final void setModel(SpeedEditPlan newModel, float durationSeconds) {
        this.model = newModel;
        this.durationSeconds = durationSeconds;
        // An empty plan leaves selectedIndex at -1.
        if (selectedIndex >= newModel.segments.size()) {
            selectedIndex = newModel.segments.size() - 1;
        }
        invalidate();
    }

    public void setPlayheadPosition(float t) {
        playheadPosition = Math.max(0f, Math.min(1f, t));
        invalidate();
    }

    public final float fractionToX(float t) {
        return t * getWidth();
    }

    public final float xToFraction(float x) {
        // Math.max(1, width) avoids dividing by zero before layout. The result is clamped to 0..1.
        return Math.max(0f, Math.min(1f, x / Math.max(1f, getWidth())));
    }

    /** Radius of the circular handle drawn on each divider. */
    public float getDividerHandleRadius() {
        return getHeight() * 0.09f;
    }

    /** Returns the currently selected bar index. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Select a bar without notifying the listener; out-of-range indices are ignored. */
    public void setSelectedIndex(int i) {
        if (i >= 0 && i < model.segments.size()) {
            selectedIndex = i;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        // Dark background.
        canvas.drawColor(0xFF1A1A1A);

        // Thumbnail strip (draw first so bars + handles sit on top of it).
        if (thumbnails != null && !thumbnails.isEmpty()) {
            int frameCount = thumbnails.size();
            // Each thumbnail gets an equal slot of the full width, regardless of segment
            // boundaries.
            float frameW = w / frameCount;
            for (int i = 0; i < frameCount; i++) {
                Bitmap bmp = thumbnails.get(i);
                if (bmp == null || bmp.isRecycled()) {
                    continue;
                }
                drawCenterCrop(canvas, bmp, i, frameW, h, thumbnailPaint);
            }
        }

        // Reference speed line at y = scaleToY(1×).
        dividerPaint.setColor(0x66FFFFFF);
        dividerPaint.setStrokeWidth(Math.max(1f, h * 0.006f));
        float refY = scaleToY(1f, h);
        canvas.drawLine(0, refY, w, refY, dividerPaint);

        // Bars.
        for (int i = 0; i < model.segments.size(); i++) {
            SpeedEditPlan.Segment tick = model.getSegment(i);
            float left = fractionToX(tick.start);
            float right = fractionToX(model.getSegmentEnd(i));
            float top = scaleToY(tick.speed, h);
            // A ±0.001 tolerance keeps values near 1× in the neutral color. Below it the bar uses
            // the slow color, above it the fast color.
            int base = tick.speed < 0.999f ? 0xFF4FC3F7
                    : tick.speed > 1.001f ? 0xFFFFB74D
                    : 0xFF9E9E9E;
            barPaint.setColor(base);
            barPaint.setAlpha(i == selectedIndex ? 210 : 150);
            float pad = Math.max(1f, w * 0.002f);
            // thumbnailDst is a shared scratch rect for thumbnails, bars and grips. Each use sets
            // it immediately before drawing.
            thumbnailDst.set(left + pad, top, right - pad, h);
            canvas.drawRect(thumbnailDst, barPaint);

            if (i == selectedIndex) {
                float stroke = Math.max(2f, h * 0.015f);
                outlinePaint.setStrokeWidth(stroke);
                canvas.drawRect(thumbnailDst, outlinePaint);
            }

            // Speed label above the bar top, or inside it when there is no room above.
            float labelSize = h * 0.13f;
            labelPaint.setTextSize(labelSize);
            String text = String.format(Locale.US, "%.2fx", tick.speed);
            float cy = top - h * 0.04f;
            // Example with h = 200 and bar top at 20: cy = 12, which is under 28, so the label
            // moves inside the bar to 52.
            if (cy < h * 0.14f) {
                cy = top + h * 0.16f;
            }
            canvas.drawText(text, (left + right) / 2f, cy, labelPaint);
        }

        // Divider handles at every internal boundary.
        float handleRadius = getDividerHandleRadius();
        for (int i = 1; i < model.segments.size(); i++) {
            float dx = fractionToX(model.getSegment(i).start);
            boolean active = isDraggingDivider && i == dividerIndex;
            int color = active ? 0xFFFFB74D : 0xFFFFFFFF;
            dividerPaint.setColor(color);
            dividerPaint.setStrokeWidth(Math.max(2f, h * (active ? 0.020f : 0.012f)));
            canvas.drawLine(dx, 0, dx, h, dividerPaint);

            // Visible circular handle near the top of each divider.
            handlePaint.setColor(Color.WHITE);
            // Centering at 1.2 r leaves a gap of 0.2 r between the circle and the top edge.
            float cy = handleRadius * 1.2f;
            canvas.drawCircle(dx, cy, handleRadius, handlePaint);
            dividerPaint.setColor(Color.BLACK);
            dividerPaint.setStrokeWidth(Math.max(2f, h * 0.015f));
            // Two diagonals at ±0.45 r draw a cross inside the handle circle.
            float off = handleRadius * 0.45f;
            canvas.drawLine(dx - off, cy - off, dx + off, cy + off, dividerPaint);
            canvas.drawLine(dx - off, cy + off, dx + off, cy - off, dividerPaint);

            // Small grip bar below the handle.
            float gripW = Math.max(4f, h * 0.055f);
            float gripY = h * 0.55f;
            handlePaint.setColor(color);
            float gripHalfH = h * 0.24f / 2f;
            // Fills thumbnailDst, which the next drawRoundRect call reads.
            rect(dx - gripW / 2f, gripY - gripHalfH, dx + gripW / 2f, gripY + gripHalfH);
            canvas.drawRoundRect(thumbnailDst, gripW / 2f, gripW / 2f, handlePaint);
        }

        // Playhead line on top of everything.
        dividerPaint.setColor(0xFFFF1744);
        dividerPaint.setStrokeWidth(Math.max(2f, h * 0.015f));
        float px = fractionToX(playheadPosition);
        canvas.drawLine(px, 0, px, h, dividerPaint);
    }

    private void rect(float l, float t, float r, float b) {
        thumbnailDst.set(l, t, r, b);
    }

    /** Vertical: speed value → pixel. */
    private float scaleToY(float scale, float h) {
        // The mapper works in 0..10000 progress. Because screen y grows downward, higher speeds
        // sit nearer the top.
        float normalized = mapper.toProgress(scale, 10000) / 10000f;
        return (1f - normalized) * h;
    }

    /** Inverse: pixel → speed value (clamped to 0.25..4). */
    private float yToScale(float y, float h) {
        float safeH = Math.max(1f, h);
        float t = Math.max(0f, Math.min(1f, 1f - (y / safeH)));
        // Truncating to int gives a resolution of 1/10000 of the height.
        int internal = (int) (t * 10000f);
        float s = mapper.fromProgress(internal, 10000);
        // The result is clamped to 0.25..4 whatever the mapper returns. The 1× snap then turns
        // anything within 0.92..1.08 into exactly 1.
        s = Math.max(0.25f, Math.min(4.0f, s));
        // Snap to 1× when nearby.
        if (Math.abs(s - 1.0f) < 0.08f) s = 1.0f;
        return s;
    }

    /** Draws the bitmap center-cropped into the {@code index}-th slot of width {@code slotW}. */
    private void drawCenterCrop(Canvas canvas, Bitmap bitmap, int index,
                                float slotW, float slotH, Paint p) {
        float targetRatio = slotW / slotH;
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        // Example: a 100×200 slot (ratio 0.5) and a 400×300 bitmap (ratio 1.33). srcW = 150 and
        // srcLeft = 125, so the middle 150 columns are drawn.
        if (bitmapRatio > targetRatio) {
            int srcW = (int) (bitmap.getHeight() * targetRatio);
            int srcLeft = (bitmap.getWidth() - srcW) / 2;
            thumbnailSrc.set(srcLeft, 0, srcLeft + srcW, bitmap.getHeight());
        } else {
            int srcH = (int) (bitmap.getWidth() / targetRatio);
            int srcTop = (bitmap.getHeight() - srcH) / 2;
            thumbnailSrc.set(0, srcTop, bitmap.getWidth(), srcTop + srcH);
        }
        thumbnailDst.set(index * slotW, 0f, (index + 1) * slotW, slotH);
        canvas.drawBitmap(bitmap, thumbnailSrc, thumbnailDst, p);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                isAdjustingSpeed = false;
                isScrubbing = false;
                isDraggingDivider = false;
                pressedIndex = model.indexAt(xToFraction(downX));

                // Pick the divider closest to the touch within the grab distance.
                int hit = -1;
                // The grab distance is the larger of 1.5 × touch slop and 16 dp, so it stays
                // usable on screens with a small slop.
                float maxDistance = Math.max(touchSlop * 1.5f,
                        getResources().getDisplayMetrics().density * 16f);
                for (int i = 1; i < model.segments.size(); i++) {
                    float distance = Math.abs(downX - fractionToX(model.getSegment(i).start));
                    // Using `<=` and then shrinking maxDistance to the match keeps the nearest
                    // divider; on an exact tie the later index wins. Example: dividers at 10 px
                    // and 30 px with a touch at 20 px select the one at 30 px.
                    if (distance <= maxDistance) {
                        hit = i;
                        maxDistance = distance;
                    }
                }
                dividerIndex = hit;
                // Keeps a scrolling parent from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;

                boolean ownerBusy = isAdjustingSpeed || isScrubbing || isDraggingDivider;
                // The first axis to pass the slop fixes the mode for the rest of the gesture. The
                // flags are only cleared on the next ACTION_DOWN.
                if (!ownerBusy) {
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        // Vertical drag on a bar body → speed adjustment.
                        isAdjustingSpeed = true;
                        selectAndNotify(pressedIndex);
                    } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        // Horizontal drag: near a divider → move it, otherwise playhead scrub.
                        if (dividerIndex > 0) {
                            isDraggingDivider = true;
                        } else {
                            isScrubbing = true;
                        }
                    }
                }

                // Divider dragging is checked before the other modes, and each returns early, so
                // one move applies only one effect.
                if (isDraggingDivider && dividerIndex > 0) {
                    setTrimHandleDuringDrag(dividerIndex, xToFraction(event.getX()));
                    return true;
                }

                if (isAdjustingSpeed && pressedIndex >= 0) {
                    setBarScaleDuringDrag(pressedIndex, event.getY());
                    return true;
                }

                if (isScrubbing) {
                    float t = xToFraction(event.getX());
                    setPlayheadPosition(t);
                    seekToFraction(t);
                }

                return true;
            }

            case MotionEvent.ACTION_UP: {
                // This counts as a tap only while no mode was chosen, meaning movement never
                // passed the slop along its dominant axis.
                if (!isAdjustingSpeed && !isScrubbing && !isDraggingDivider) {
                    // Clean tap. Two possible effects depending on where the tap landed:
                    //   (a) On a divider handle → ask whether to merge.
                    //   (b) Anywhere else → select the bar + snap the playhead here.
                    int divider = findDividerHit(downX, downY);
                    if (divider > 0) {
                        if (listener != null) {
                            // Assumes the listener's target is ReverseSpeedEditorActivity. Any
                            // other target throws ClassCastException here and in the other
                            // helpers.
                            WrappingDelegate delegate = listener;
                            new AlertDialog.Builder((ReverseSpeedEditorActivity) delegate.target)
                                    .setTitle(R.string.speed_editor_merge_title)
                                    .setMessage(R.string.speed_editor_merge_message)
                                    .setPositiveButton(android.R.string.ok,
                                            new MergeConfirmListener(delegate, divider))
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        }
                    } else {
                        selectAndNotify(pressedIndex);
                        float t = xToFraction(downX);
                        setPlayheadPosition(t);
                        seekToFraction(t);
                    }
                }
                // isAdjustingSpeed and isScrubbing stay set after the gesture ends; ACTION_DOWN
                // clears them.
                pressedIndex = -1;
                dividerIndex = -1;
                isDraggingDivider = false;
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                dividerIndex = -1;
                isDraggingDivider = false;
                return true;
        }
        // Reached only for actions not handled above, such as secondary pointer events.
        return super.onTouchEvent(event);
    }

    public final void selectAndNotify(int index) {
        // The activity is refreshed only when the selection actually changes, but the view redraws
        // on every call.
        if (index >= 0 && index < model.segments.size() && index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                ((ReverseSpeedEditorActivity) listener.target).refreshSelection();
            }
        }
        invalidate();
    }

    private void seekToFraction(float t) {
        if (listener != null) {
            ReverseSpeedEditorActivity act = (ReverseSpeedEditorActivity) listener.target;
            SeekablePlayer player = act.player;
            if (player != null) {
                float duration = act.durationSec;
                // Seeking is skipped while the duration is unknown (≤ 0). Example: t = 0.5 and 8 s
                // seek to 4000 ms.
                if (duration > 0f) {
                    player.seekTo(5, (long) (t * duration * 1000f));
                }
            }
        }
    }

    private void setBarScaleDuringDrag(int globalIndex, float y) {
        float h = getHeight();
        float newScale = yToScale(y, h);
        ((SpeedEditPlan.Segment) model.segments.get(globalIndex)).speed = newScale;
        if (listener != null) {
            ReverseSpeedEditorActivity act = (ReverseSpeedEditorActivity) listener.target;
            // Retune the player live when the edited segment is the one playing.
            if (globalIndex == act.currentSegmentIndex) {
                SpeedPlayer player = act.player;
                if (player != null) {
                    player.setPlaybackSpeed(new PlaybackParameters(newScale));
                }
            }
            act.refreshSelection();
            act.refreshTimeline();
            act.onSpeedChanged();
        }
        invalidate();
    }

    private void setTrimHandleDuringDrag(int rightBarIndex, float newFraction) {
        SpeedEditPlan m = model;
        ArrayList segments = m.segments;
        if (rightBarIndex > 0 && rightBarIndex < segments.size()) {
            // Keep every segment at least 0.5 s (and 3% of the width) long.
            float minBar = 0.03f;
            // Example: 10 s gives max(0.03, 0.05) = 0.05 of the width. 30 s gives 0.0167, so the
            // 3% floor applies. Above about 16.7 s the floor always wins.
            if (!(durationSeconds <= 0f)) minBar = Math.max(0.03f, 0.5f / durationSeconds);

            // The divider may move between the previous segment's start + minBar and this
            // segment's end − minBar. Example with minBar 0.05, previous start 0.2 and end 0.6:
            // the range is 0.25..0.55.
            float leftEdge = ((SpeedEditPlan.Segment) segments.get(rightBarIndex - 1)).start + minBar;
            float rightEdge = m.getSegmentEnd(rightBarIndex) - minBar;
            // With no room left the divider stays where it is.
            if (leftEdge <= rightEdge) {
                ((SpeedEditPlan.Segment) segments.get(rightBarIndex)).start =
                        Math.max(leftEdge, Math.min(rightEdge, newFraction));
            }
        }

        if (listener != null) {
            ReverseSpeedEditorActivity act = (ReverseSpeedEditorActivity) listener.target;
            // Moving a boundary clears the activity's playing-segment index.
            act.currentSegmentIndex = -1;
            act.refreshSelection();
            act.refreshTimeline();
        }
        invalidate();
    }

    private int findDividerHit(float x, float y) {
        float r = getDividerHandleRadius();
        float cy = r * 1.2f;
        // The tap target is a square 1.6 r from the handle center, larger than the drawn circle.
        // The first divider from the left inside it wins, not the closest one.
        float hitR = r * 1.6f;
        for (int i = 1; i < model.segments.size(); i++) {
            float dx = Math.abs(x - fractionToX(model.getSegment(i).start));
            // Both x and y must hit, so a tap lower on a divider line counts as a bar tap.
            if (dx <= hitR && Math.abs(y - cy) <= hitR) {
                return i;
            }
        }
        return -1;
    }
}
