/*
 * Adds a fixed offset to an inner SizeProvider's size and clamps the result at zero, so offset -6
 * on size 4 gives 0. The constructor flattens nested OffsetEdges by summing offsets: 2 around (3
 * around p) becomes 5 around p. equals and hashCode compare that flattened form.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdge implements SizeProvider {
    public final float offset;
    public final SizeProvider inner;

    public OffsetEdge(float offset, SizeProvider inner) {
        while (inner instanceof OffsetEdge) {
            offset += ((OffsetEdge) inner).offset;
            inner = ((OffsetEdge) inner).inner;
        }
        this.inner = inner;
        this.offset = offset;
    }

    @Override
    public final float getSize(RectF rectF) {
        return Math.max(0.0F, this.inner.getSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OffsetEdge)) {
            return false;
        } else {
            OffsetEdge offsetEdge = (OffsetEdge)o;
            return this.inner.equals(offsetEdge.inner) && this.offset == offsetEdge.offset;
        }
    }

    @Override
    public final int hashCode() {
        Object[] o = (new Object[] { this.inner, Float.valueOf(this.offset) });
        return Arrays.hashCode(o);
    }
}
