/*
 * Splits a CharSequence into lines at "\n", "\r" or "\r\n" without copying the whole text. hasNext
 * scans from lineStart to the next separator and caches the line end and separator length. next
 * then returns that slice and moves lineStart past the separator. A trailing separator yields one
 * final empty line, so "a\n" gives "a" then "", and an empty text gives a single "".
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, IterableMarker {
    public final CharSequence text;
    public int state;  // 0: not ready, 1: ready, 2: done
    /**
     * Start index of the line that the next hasNext will scan.
     */
    public int lineStart;
    public int lineEnd;
    public int separatorLength;

    public LineIterator(CharSequence text) {
        // Throws NullPointerException for null text.
        text.getClass();
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        // A line is already scanned or iteration has ended, so the cached answer is returned
        // without scanning again.
        if (state != 0) {
            return state == 1;
        }

        // A negative length means the previous line ran to the end of the text with no separator,
        // so there are no more lines.
        if (separatorLength < 0) {
            state = 2;
            return false;
        }

        // Separator length: 2 for "\r\n", 1 for a single '\n' or '\r', -1 at the end of the text.
        int separator = 2;
        int end = text.length();
        int index = lineStart;
        int textLength = text.length();

        while (true) {
            if (index >= textLength) {
                separator = -1;
                break;
            }
            char charAt = text.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index++;
                continue;
            }
            int next;
            // Only a '\r' directly followed by '\n' keeps the length at 2; a lone '\r' or '\n'
            // counts as 1.
            if (charAt != '\r' || (next = index + 1) >= text.length() || text.charAt(next) != '\n') {
                separator = 1;
            }
            end = index;
            break;
        }

        state = 1;
        separatorLength = separator;
        lineEnd = end;

        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            int startIndex = this.lineStart;
            int endIndex = lineEnd;
            
            // At the end of the text separatorLength is -1 and lineStart moves back one. The next
            // hasNext stops on the negative length before it reads lineStart.
            int nextStart = endIndex + separatorLength;
            this.lineStart = nextStart;

            return text.subSequence(startIndex, endIndex).toString();
        } else {
            // Reached when iteration is finished; the helper is expected to throw
            // NoSuchElementException.
            ArgumentChecks.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
