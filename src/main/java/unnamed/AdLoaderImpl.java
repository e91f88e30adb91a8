/*
 * A final ad loader type that adds nothing of its own: its constructor hands all nine
 * collaborators straight to the superclass.
 */
package unnamed;

import android.content.Context;

public final class AdLoaderImpl extends dramerex.ms {
    public AdLoaderImpl(Context context, AdLoaderConfig config, AdRequestRunner requestRunner, dramerex.ao0 loaderOptions, AdEventSink eventSink, dramerex.ex0 executorSource, dramerex.j53 tracker, dramerex.f0 flags, dramerex.i2 info) {
        super(context, config, requestRunner, loaderOptions, eventSink, executorSource, tracker, flags, info);
    }
}
