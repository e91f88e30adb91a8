/*
 * Wraps EdgeEffect calls that exist only on newer Android versions. Each wrapper tries the newer
 * call and, if anything is thrown, falls back to the older form.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        try {
            return new EdgeEffect(context, attrs);
        } catch (Throwable ignored) {
            // If the attribute-set constructor throws, an effect with default styling is built
            // from the context alone.
            return new EdgeEffect(context);
        }
    }

    public static float getDistanceSafe(EdgeEffect edgeEffect) {
        float distance;
        try {
            distance = edgeEffect.getDistance();
        } catch (Throwable ignored) {
            // Reports 0 when getDistance fails, as if the effect had not been stretched.
            distance = 0.0F;
        }
        return distance;
    }

    public static float onPullDistanceSafe(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        float consumed;
        try {
            consumed = edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            // The fallback still applies the pull through onPull but reports 0 as the distance
            // consumed.
            edgeEffect.onPull(deltaDistance, displacement);
            consumed = 0.0F;
        }
        return consumed;
    }
}
