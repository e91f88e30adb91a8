/*
 * A Material corner size that scales with the shape's bounds. getCornerSize multiplies the stored
 * fraction by the rectangle's height, and equality and hashing depend only on that fraction.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize
{
    public final float fraction;

    public RelativeCornerSize(float fraction)
    {
        this.fraction = fraction;
    }

    // The corner size is this fraction of the bounds' height.
    @Override
    public final float getCornerSize(RectF rectf)
    {
        // For example, a fraction of 0.5 on a rectangle 40 tall gives a corner of 20; the width
        // plays no part.
        return this.fraction * rectf.height();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize))
        {
            return false;
        }
        else
        {
            // Two distinct instances are equal exactly when their fractions compare equal with
            // float ==.
            return this.fraction == ((RelativeCornerSize)obj).fraction;
        }
    }

    @Override
    public final int hashCode()
    {
        Float afloat[] = {
            Float.valueOf(fraction)
        };
        // The hash comes from a one-element array holding the boxed fraction.
        return Arrays.hashCode(afloat);
    }
}
