/*
 * Returns the seller id of the first list element, which must be a RequestExtension. An empty list
 * throws IndexOutOfBoundsException.
 */
package unnamed;

import io.bidmachine.protobuf.RequestExtension;

import java.util.ArrayList;

public final class SellerIdExtractor implements FunctionInterface {
  @Override
  public final Object extractSellerId(ArrayList list, DelegatingHandler dh) {
    return ((RequestExtension)(list.get(0))).getSellerId();
  }
}
