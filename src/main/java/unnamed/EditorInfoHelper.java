/*
 * Copies captured text into an EditorInfo as its initial surrounding text, with a sub-text start
 * of 0.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {

    public static void setSurroundingText(EditorInfo outInfo, CharSequence capturedText) {
        outInfo.setInitialSurroundingSubText(capturedText, 0);
    }

}
