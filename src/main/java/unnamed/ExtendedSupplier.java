/*
 * Subtype of BaseSupplier that adds no methods of its own.
 */
package unnamed;

public interface ExtendedSupplier extends BaseSupplier {
}
