/*
 * Holds seven collaborators passed in together through the constructor and does no work itself;
 * all fields are final, so the set cannot change after construction.
 */
package unnamed;

/**
 * The music catalogue's parts: four providers, two cached providers and the repository holder.
 */
public final class MusicCatalog {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final CachedProvider fifth;
    public final CachedProvider sixth;
    public final OuterHolder holder;

    /**
     * No argument is checked for null; each one is stored as given.
     */
    public MusicCatalog(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, CachedProvider fifth, CachedProvider sixth, OuterHolder holder) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.holder = holder;
    }
}
