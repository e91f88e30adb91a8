/*
 * Partial-image listener that returns false for every decode error, so ImageDecoder aborts instead
 * of keeping a partial image.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener
{
    public final boolean onPartialImage(ImageDecoder.DecodeException e)
    {
        return false;
    }
}
