/*
 * Holds one key-value pair for a SmallSortedMap, ordered by its key's natural order. equals and
 * hashCode follow the Map.Entry contract, so an entry equals any Map.Entry with an equal key and
 * value, and the hash XORs the two hashes, using 0 for null. setValue calls the owner's
 * checkMutable first; the key is final.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {
   public final Comparable key;
   public Object value;
   public final SmallSortedMap owner;

   public SortedEntry(SmallSortedMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      // Casts the other object to SortedEntry, so comparing with any other type throws
      // ClassCastException.
      return this.key.compareTo(((SortedEntry)other).key);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)other;
            Object otherKey = entry.getKey();
            if (!(this.key == null ? otherKey == null : this.key.equals(otherKey))) {
               result = false;
            } else {
               Object otherValue = entry.getValue();
               if (!(this.value == null ? otherValue == null : this.value.equals(otherValue))) {
                  result = false;
               }
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      Comparable currentKey = this.key;
      int valueHash = 0;
      int keyHash;
      if (currentKey == null) {
         keyHash = 0;
      } else {
         keyHash = currentKey.hashCode();
      }

      Object currentValue = this.value;
      if (currentValue != null) {
         valueHash = currentValue.hashCode();
      }

      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object newValue) {
      // If checkMutable throws, the old value stays in place.
      this.owner.checkMutable();
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
