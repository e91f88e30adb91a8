/*
 * Reads a string field from an AdData: argument 0 is the ad, argument 1 the field name.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdDataFieldGetter implements FunctionInterface {

   @Override
   public final Object apply(ArrayList arguments, DelegatingHandler handler) {
      return ((AdData)(arguments.get(0))).getStringField((String)arguments.get(1));
   }
}
