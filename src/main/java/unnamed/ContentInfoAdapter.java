package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * A piece of rich content committed by a keyboard (API 25 and up): its content address, its
 * description and an optional link.
 */
public final class ContentInfoAdapter {
    public final InputContentInfo info;

    public ContentInfoAdapter(InputContentInfo info) {
        this.info = info;
    }

    public ContentInfoAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        this(new InputContentInfo(contentUri, description, linkUri));
    }
}
