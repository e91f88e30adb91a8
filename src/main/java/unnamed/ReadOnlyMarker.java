package unnamed;

public interface ReadOnlyMarker extends IterableMarker {
}
