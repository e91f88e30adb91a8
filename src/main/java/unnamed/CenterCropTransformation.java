/*
 * Scales a bitmap uniformly so that it covers the requested width and height, centres it, and
 * leaves the overflow on one axis outside the frame, drawing into a bitmap taken from the pool.
 * The fixed ID bytes feed the cache-key digest. Because the transformation has no parameters,
 * equals and hashCode treat every instance as the same.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformationBase
{
    public static final byte[] ID_BYTES;
    
    static {
        // These bytes form the transformation's identity in the digest, so changing them changes
        // every cache key built from it.
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(DigestUpdatable.UTF_8);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof CenterCropTransformation;
    }
    
    @Override
    public final int hashCode() {
        // A constant keeps all instances hashing alike, consistent with equals accepting any
        // CenterCropTransformation.
        return -599754482;
    }
    
    @Override
    public final void updateDigest(final MessageDigest messageDigest) {
        messageDigest.update(CenterCropTransformation.ID_BYTES);
    }
    
    @Override
    public final Bitmap transform(final BitmapPool bitmapPool, final Bitmap bitmap, final int width, final int height) {
        final Paint paint = BitmapTransforms.DEFAULT_PAINT;
        // A bitmap that already has the target size is returned unchanged, and no pool bitmap is
        // taken.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        final Matrix matrix = new Matrix();
        // Scale to fill the target on the tighter side, then center the overflow.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            // The source is relatively wider than the target, so height sets the scale and the
            // excess width is split evenly between the two sides. Example: 200x100 into 100x100
            // gives scale 1.0 and dx = (100 - 200) * 0.5 = -50.
            final float scale = height / (float) bitmap.getHeight();
            final float noOffset = 0.0f;
            final float dx = (width - bitmap.getWidth() * scale) * 0.5f;
            final float dy = noOffset;
            matrix.setScale(scale, scale);
            // Adding 0.5 before the int cast snaps the translation to whole pixels.
            matrix.postTranslate((int)(dx + 0.5f), (int)(dy + 0.5f));
            // A source with no known config is drawn into an ARGB_8888 target.
            final Bitmap.Config config = (bitmap.getConfig() != null) ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            // The target comes from the pool at exactly the requested size and config.
            final Bitmap dirty = bitmapPool.getDirty(width, height, config);
            // Copying hasAlpha keeps a transparent source transparent in the result.
            dirty.setHasAlpha(bitmap.hasAlpha());
            BitmapTransforms.applyMatrix(bitmap, dirty, matrix);
            return dirty;
        }
        // Otherwise the source is relatively taller or has the same aspect ratio, so width sets
        // the scale and the excess height is split between top and bottom. Example: 100x300 into
        // 100x100 gives scale 1.0 and a vertical shift of (100 - 300) * 0.5 = -100.
        final float widthScale = width / (float) bitmap.getWidth();
        final float noShift = 0.0f;
        final float verticalShift = (height - bitmap.getHeight() * widthScale) * 0.5f;
        final float shiftX = noShift;
        final float shiftY = verticalShift;
        final float dx = shiftX;
        final float dy = shiftY;
        matrix.setScale(widthScale, widthScale);
        matrix.postTranslate((int)(dx + 0.5f), (int)(dy + 0.5f));
        final Bitmap.Config config = (bitmap.getConfig() != null) ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        final Bitmap dirty = bitmapPool.getDirty(width, height, config);
        dirty.setHasAlpha(bitmap.hasAlpha());
        BitmapTransforms.applyMatrix(bitmap, dirty, matrix);
        return dirty;
    }
}
