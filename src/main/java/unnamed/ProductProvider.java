/*
 * Supplies product details for the short plan and for the pro plan.
 */
package unnamed;

public interface ProductProvider extends BaseProvider {

    ProductDetails getShortProduct();

    ProductDetails getProProduct();
}
