/*
 * Provider whose constructor wraps a new VideoCache in a ProviderHolder; get returns the holder's
 * value cast to VideoCache.
 */
package unnamed;

public final class SingletonProvider
        implements Provider2 {

    public final ProviderHolder provider;
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public SingletonProvider() {
        VideoCache provider2 = new VideoCache();
        ProviderHolder holder = new ProviderHolder(provider2);
        provider = holder;
    }

    @Override
    public final Object get() {
        return (VideoCache) provider.value;
    }
}
