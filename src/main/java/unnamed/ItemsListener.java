package unnamed;

import java.util.ArrayList;

/**
 * Given a list of items to show.
 */
public interface ItemsListener {
    void showItems(ArrayList items);
}
