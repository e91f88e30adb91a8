/*
 * Draws each entry of levels as a vertical green bar rising from the bottom, with the view's width
 * split evenly among the entries; refresh asks for a redraw after levels change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the level of each mixer track as a bar, one per slot; a level is a share of the track's
 * maximum volume.
 */
public class MixerView extends View {
    public final HashMap levels = new HashMap();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MixerView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = levels.size();
        if (count == 0) {
            return;
        }
        // Example: a width of 300 with 3 entries gives slots of 100 px, so the second bar spans
        // 110 to 190.
        float slotWidth = getWidth() / (float) count;
        int slot = 0;
        for (Object entry : levels.entrySet()) {
            // Values must be Floats; each level is clamped to 0..1, so 0.25 puts the bar's top at
            // three quarters of the height.
            float level = Math.max(0.0F, Math.min(1.0F, (Float) ((Map.Entry) entry).getValue()));
            float left = slot * slotWidth;
            canvas.drawRect(left + slotWidth * 0.1F, getHeight() * (1.0F - level), left + slotWidth * 0.9F, getHeight(), paint);
            slot++;
        }
    }
}
