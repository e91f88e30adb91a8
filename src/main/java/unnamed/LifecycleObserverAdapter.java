package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Adapts three kinds of object to LifecycleObserver, with the constructor used fixing kind and the
 * meaning of target and delegate. onStateChanged then branches on kind. It forwards events to
 * LifecycleCallbacks and a chained observer, runs a PendingStartTask on the first ON_START, or
 * invokes handlers from a per-class ObserverRegistry.
 */
public final class LifecycleObserverAdapter implements LifecycleObserver {

    public final Object target;
    public final Object delegate;
    // 0: forwards to callbacks and an optional delegate, 1: runs a task once on start, 2: dispatches to registered handlers
    public final int kind;

    public LifecycleObserverAdapter(final LifecycleCallbacks lifecycleObserver, final LifecycleObserver observer) {
        this.kind = 0;
        this.target = lifecycleObserver;
        this.delegate = observer;
    }

    public LifecycleObserverAdapter(final LifecycleHost badger, final PendingStartTask facade) {
        this.kind = 1;
        this.target = badger;
        this.delegate = facade;
    }

    public LifecycleObserverAdapter(final ForegroundObserver foregroundObserver) {
        this.kind = 2;
        this.target = foregroundObserver;
        // Registries are looked up by the observer's runtime class, not the declared type. So two
        // subclasses get separate registries.
        final ObserverRegistryCache adaptersRegistry = ObserverRegistryCache.INSTANCE;
        final Class<? extends ForegroundObserver> clazz = foregroundObserver.getClass();
        ObserverRegistry registry = (ObserverRegistry) adaptersRegistry.registries.get(clazz);
        // On a cache miss a registry is built with a null second argument. This constructor does
        // not put it into the map itself.
        if (registry == null) {
            registry = adaptersRegistry.createRegistry(clazz, null);
        }
        this.delegate = registry;
    }

    @Override
    public final void onStateChanged(final EventArgs eventArgs, final EventType eventType) {
        switch (this.kind) {
            case 0: {
                final LifecycleCallbacks lifecycleObserver = (LifecycleCallbacks) this.target;
                switch (eventType) {
                    // ON_CREATE and ON_DESTROY reach no callback method, but they still fall
                    // through to the chained delegate below.
                    case ON_DESTROY:
                        break;
                    case ON_STOP:
                        lifecycleObserver.onStop(eventArgs);
                        break;
                    case ON_PAUSE:
                        lifecycleObserver.onPause(eventArgs);
                        break;
                    case ON_RESUME:
                        lifecycleObserver.onResume(eventArgs);
                        break;
                    case ON_START:
                        lifecycleObserver.onStart(eventArgs);
                        break;
                    case ON_CREATE:
                        break;
                    // ON_ANY returns right after fail, so the delegate is not called for it.
                    case ON_ANY:
                        Preconditions.fail("ON_ANY must not been send by anybody");
                        return;
                }
                final LifecycleObserver delegate = (LifecycleObserver) this.delegate;
                // The delegate is optional, and a null one just ends handling after the callbacks.
                if (delegate != null) {
                    delegate.onStateChanged(eventArgs, eventType);
                }
                return;
            }
            case 1: {
                // The adapter removes itself before running the task. It is therefore detached
                // even if execute throws.
                if (eventType == EventType.ON_START) {
                    ((LifecycleHost) this.target).removeObserver(this);
                    ((PendingStartTask) this.delegate).execute();
                    return;
                }
                return;
            }
            default: {
                final ObserverRegistry registry = (ObserverRegistry) this.delegate;
                final HashMap handlers = registry.handlersByEvent;
                final Object target = this.target;
                // Handlers for the exact event run first, then the ON_ANY handlers. Both receive
                // the real event type. Either list may be null when nothing is registered for that
                // key, and it is passed on as-is.
                ObserverRegistry.invokeHandlers((List) handlers.get(eventType), eventArgs, eventType, target);
                ObserverRegistry.invokeHandlers((List) handlers.get(EventType.ON_ANY), eventArgs, eventType, target);
            }
        }
    }
}
