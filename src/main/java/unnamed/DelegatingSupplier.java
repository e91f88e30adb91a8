/*
 * Supplier contract that also exposes its delegate and a SupplierFactory getter.
 */
package unnamed;

public interface DelegatingSupplier extends SupplierBase, Invokable0 {
    Object get();

    Object getDelegate();

    SupplierFactory getGetter();
}
