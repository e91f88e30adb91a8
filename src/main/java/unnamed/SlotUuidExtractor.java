/*
 * Returns the slot UUID of the first DTBAdSize in the list. An empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class SlotUuidExtractor implements FunctionInterface {
    @Override
    public final Object getSlotUuid(ArrayList dtbAdSizes, Bid bid) {
        return ((DTBAdSize) dtbAdSizes.get(0)).getSlotUUID();
    }
}
