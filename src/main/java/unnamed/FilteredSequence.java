/*
 * Lazy filtered view over another ItemSequence: it only stores the source, an inclusive flag and a
 * predicate, and every iterator() call builds a fresh FilteredSequenceIterator that reads them.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredSequence implements ItemSequence {
   public final ItemSequence sequence;
   public final boolean inclusive;
   public final ViewFunctionBase predicate;

   public FilteredSequence(ItemSequence sequence, boolean inclusive, ViewFunctionBase predicate) {
      this.sequence = sequence;
      this.inclusive = inclusive;
      this.predicate = predicate;
   }

   @Override
   public Iterator iterator() {
      return new FilteredSequenceIterator(this);
   }
}
