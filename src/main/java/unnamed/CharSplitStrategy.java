/*
 * Contract for turning a character sequence into an iterator of parts.
 */
package unnamed;

import java.util.Iterator;

public interface CharSplitStrategy {
    public Iterator splitToIterator(DelegatingHandler sequence, CharSequence input);
}
