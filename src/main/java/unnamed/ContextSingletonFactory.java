/*
 * Returns an object chosen by kind: a new ContextCache for 0, a new ContextLoader with a fresh
 * LoadErrorPolicy for 1 and for 2 (built identically), and a new ContextMonitor for 3. Any other
 * kind gets the shared ContextRegistry, which is built on the first such request and then reused.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ContextSingletonFactory implements Provider2
{
    public final int kind;
    public final Context context;

    public ContextSingletonFactory(final Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                final RegistryDefaults defaults = ContextRegistry.defaults;
                // Locking on the class makes the null check and the assignment one step for
                // callers of this method, so concurrent first calls build only one registry.
                synchronized (ContextRegistry.class) {
                    if (ContextRegistry.instance == null) {
                        // The builder is seeded with this factory's context, so the registry keeps
                        // the context of whichever caller builds it first.
                        final ContextRegistryBuilder builder = new ContextRegistryBuilder(this.context);
                        ContextRegistry.instance = new ContextRegistry((Context) builder.context, (HashMap) builder.entries, builder.settings, (ComponentStore) builder.store, builder.config);
                    }
                    return ContextRegistry.instance;
                }
            }
            case 3: {
                return new ContextMonitor(this.context);
            }
            case 2: {
                return new ContextLoader(this.context, new LoadErrorPolicy());
            }
            case 1: {
                return new ContextLoader(this.context, new LoadErrorPolicy());
            }
            case 0: {
                return new ContextCache(this.context);
            }
        }
    }
}
