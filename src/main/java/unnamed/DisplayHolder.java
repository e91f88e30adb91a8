package unnamed;

import android.view.Display;

/**
 * Given the display to use.
 */
public interface DisplayHolder {
    void setDisplay(Display display);
}
