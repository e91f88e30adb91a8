package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentPayload (content being inserted: a clip, its source and flags).
 */
public interface ContentInfoBuilder {
    ContentPayload build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
