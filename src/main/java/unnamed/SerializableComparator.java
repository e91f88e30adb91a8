/*
 * Wraps any Comparator as an OrderingBase declared Serializable. compare, equals, hashCode and
 * toString all delegate to the wrapped comparator, so two wrappers are equal exactly when their
 * inner comparators are.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableComparator extends OrderingBase implements Serializable {
   public final Comparator comparator;

   public SerializableComparator(Comparator comparator) {
      super(0);
      this.comparator = comparator;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.comparator.compare(first, second);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SerializableComparator)) {
         return false;
      } else {
         SerializableComparator otherComparator = (SerializableComparator)other;
         // Equality looks only at the inner comparators, which keeps it consistent with hashCode
         // below.
         return this.comparator.equals(otherComparator.comparator);
      }
   }

   @Override
   public int hashCode() {
      return this.comparator.hashCode();
   }

   @Override
   public String toString() {
      return this.comparator.toString();
   }
}
