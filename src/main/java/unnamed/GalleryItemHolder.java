/*
 * Holds the image view and label of one gallery item with its position, the only field that can be
 * reassigned.
 */
package unnamed;

import android.widget.TextView;

import com.mobile.bizo.videolibrary.GalleryImageView;

public final class GalleryItemHolder {
    public final GalleryImageView image;
    public final TextView label;
    public int position;

    public GalleryItemHolder(GalleryImageView image, TextView label, int position) {
        this.image = image;
        this.label = label;
        this.position = position;
    }
}
