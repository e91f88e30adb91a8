package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Kind 18 holds a piece of rich content before API 25: its content address, its description and
 * an optional link.
 */
public final class DialogCallback {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public DialogCallback(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
