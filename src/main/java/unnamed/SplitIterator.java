/*
 * Splits a text into the pieces between the characters that the strategy's CharMatcher matches;
 * each next call reads from offset up to the following separator, and the final piece sets done.
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The parts of a text between the separators its strategy matches (the strategy's target is the
 * CharMatcher of the separators).
 */
public final class SplitIterator implements Iterator<String> {
    private final CharMatcher separator;
    private final CharSequence input;
    private int offset;
    private boolean done;

    public SplitIterator(WrappingDelegate strategy, DelegatingHandler splitter, CharSequence input) {
        this.separator = (CharMatcher) strategy.target;
        this.input = input;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public String next() {
        if (done) {
            throw new NoSuchElementException();
        }
        // The scan starts at offset, so runs of separators give empty pieces, e.g. "a,,b" split on
        // ',' yields "a", "", "b".
        int end = separator.indexIn(input, offset);
        String part;
        // With no separator left, the rest is the last piece, so an empty input or a trailing
        // separator still yields one empty piece.
        if (end == -1) {
            part = input.subSequence(offset, input.length()).toString();
            done = true;
        } else {
            part = input.subSequence(offset, end).toString();
            offset = end + 1;
        }
        return part;
    }
}
