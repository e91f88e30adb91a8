package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * InputFilter that passes input through the emoji processor.
 */
public final class EmojiInputFilter implements InputFilter {
    public EmojiTextWatcher watcher;
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        if (textView.isInEditMode()) {
            return source;
        }

        final int loadState = EmojiProcessor.get().getLoadState();
        switch (loadState) {
            case 0:
            case 3:
                // register the watcher and pass the input through unchanged
                final EmojiProcessor processor = EmojiProcessor.get();
                if (watcher == null) {
                    watcher = new EmojiTextWatcher(textView, this);
                }
                processor.registerWatcher(watcher);
                return source;

            case 1:
                // the view's own text set into an empty field is left as it is
                if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) || source == null) {
                    return source;
                }
                CharSequence filtered = source;
                if (start != 0 || end != source.length()) {
                    filtered = filtered.subSequence(start, end);
                }

                // Proxy on the emoji processor
                return EmojiProcessor.get()
                        .process(filtered, 0, filtered.length());
        }

        return source;
    }
}
