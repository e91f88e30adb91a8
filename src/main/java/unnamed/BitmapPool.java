/*
 * Contract for a bitmap pool: get bitmaps by size and config, return them with put, and shrink or
 * clear the pool.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void setSizeMultiplier(float multiplier);

    void clearMemory();

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimMemory(int level);
}
