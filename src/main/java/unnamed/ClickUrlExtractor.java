/*
 * Maps a response list to the click tracking URLs of its first AdResponse; an empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ClickUrlExtractor implements ResponseMapper {
    @Override
    public final Object extractUrls(final ArrayList list, DelegatingHandler delegate) {
        return ((AdResponse) list.get(0)).getClickTrackingUrls();
    }
}
