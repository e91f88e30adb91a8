package unnamed;

import java.util.ArrayList;

/**
 * Told when the purchases of the user change.
 */
public interface PurchaseListener {
    void onPurchasesUpdated(ArrayList purchases);
}
