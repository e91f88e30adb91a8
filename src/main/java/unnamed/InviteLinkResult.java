package unnamed;

import android.net.Uri;

/**
 * The outcome of building an invite link: the link to share.
 */
public final class InviteLinkResult {
    public final Uri link;

    public InviteLinkResult(Uri link) {
        this.link = link;
    }
}
