/*
 * Groups a request's config, route, id and several lists. Only the second constructor argument
 * passes through FrozenList.copyOf, into metadata; the other lists are stored as the same
 * references the caller passed.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestBundle {
    public final FormatHolder config;
    public final ArrayList headers;
    public final FrozenList metadata;
    public final ArrayList pathSegments;
    public final Route route;
    public final String id;
    public final ArrayList attachments;
    public final ArrayList tags;

    public RequestBundle(FormatHolder config, ArrayList list, Route route, String id, ArrayList tags,
                         ArrayList headers, ArrayList pathSegments, ArrayList attachments) {
        this.config = config;
        // The constructor takes tags before headers, which differs from the field order.
        this.metadata = FrozenList.copyOf(list);
        this.route = route;
        this.id = id;
        this.tags = tags;
        this.headers = headers;
        this.pathSegments = pathSegments;
        this.attachments = attachments;
    }
}
