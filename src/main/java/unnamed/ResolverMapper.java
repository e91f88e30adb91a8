/*
 * Function that ignores the value of its argument and returns a new ResolverSubscription built
 * from the stored resolver, uri and change callback. A non-null argument that is not a Uri still
 * makes the cast throw.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

public final class ResolverMapper implements Function {

    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;

    public ResolverMapper(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = onChange;
    }

    @Override
    public final Object apply(Object o) {
        Uri source = (Uri) o;
        return new ResolverSubscription(resolver, uri, onChange);
    }
}
