package unnamed;

/**
 * Describes message classes to the protobuf schema registry.
 */
public interface InfoFactory {
}
