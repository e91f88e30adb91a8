package unnamed;

public interface IndexedProvider<T> {
    T get(int i);
}
