package unnamed;

import android.widget.TextView;

/**
 * Helps a text view with its compound features.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
