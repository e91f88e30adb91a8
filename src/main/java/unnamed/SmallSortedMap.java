/*
 * Map that keeps up to 16 entries in a sorted array searched by binary search and puts further
 * entries in a TreeMap overflow. Every array key stays below every overflow key: inserts landing
 * past slot 15 go to overflow, a full array pushes its last entry into overflow, and a removal
 * from the array pulls the smallest overflow entry back in. Keys must be Comparable; lookups try
 * the array before the overflow.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
   public static final int DEFAULT_INDEX = 0;
   public Object[] entries;
   /**
    * Starts as the shared empty map; getOverflowMap swaps in a TreeMap on first write.
    */
   public Map overflowEntries;
   public boolean isImmutable;
   public volatile EntrySetView entrySetCache;
   /**
    * Number of used array slots; overflow entries are counted separately.
    */
   public int size;
   /**
    * Reassigned to a descending view of the overflow TreeMap when that map is created.
    */
   public Map overflowView = overflowEntries = Collections.emptyMap();

   @Override
   public final int size() {
      return this.size + this.overflowEntries.size();
   }

   @Override
   public final boolean containsKey(Object o) {
      Comparable comparable = (Comparable)o;
      return this.binarySearchInArray(comparable) >= DEFAULT_INDEX || this.overflowEntries.containsKey(comparable);
   }

   @Override
   public final Object get(Object o) {
      Comparable comparable = (Comparable)o;
      int arrayIndex = this.binarySearchInArray(comparable);
      if (arrayIndex >= DEFAULT_INDEX) {
         return ((SortedEntry)this.entries[arrayIndex]).value;
      } else {
         return this.overflowEntries.get(comparable);
      }
   }

   public final Object putSorted(Comparable key, Object value) {
      this.checkMutable();
      int i = this.binarySearchInArray(key);
      if (i >= DEFAULT_INDEX) {
         // Existing key: the value is replaced in place and the old one returned.
         return ((SortedEntry)this.entries[i]).setValue(value);
      } else {
         this.checkMutable();
         if (this.entries == null) {
            this.entries = new Object[16];
         }

         // Convert the negative search result into the insertion point
         i = -(i + 1);
         // An insertion point past slot 15 means the key exceeds all 16 array keys, so it belongs
         // in overflow.
         if (i >= 16) {
            return this.getOverflowMap().put(key, value);
         } else {
            // Full array: the largest array entry moves to overflow before shifting, keeping array
            // keys below overflow keys.
            if (this.size == 16) {
               SortedEntry sortedEntry = (SortedEntry)this.entries[15];
               --this.size;
               this.getOverflowMap().put(sortedEntry.key, sortedEntry.value);
            }

            Object[] array = this.entries;
            int length = this.entries.length;
            // Shift slots i to 14 right by one. With keys 10, 20, 30, key 25 gets insertion point
            // 2, so 30 moves to slot 3.
            System.arraycopy(array, i, this.entries, i + 1, 15 - i);
            this.entries[i] = new SortedEntry(this, key, value);
            ++this.size;
            return null;
         }
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      if (this.size != 0) {
         // The array is dropped entirely; putSorted allocates a new one on demand.
         this.entries = null;
         this.size = 0;
      }

      if (!this.overflowEntries.isEmpty()) {
         this.overflowEntries.clear();
      }

   }

   @Override
   public final Set entrySet() {
      if (this.entrySetCache == null) {
         this.entrySetCache = new EntrySetView(this, 5);
      }

      return this.entrySetCache;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SmallSortedMap)) {
         // Other map types compare through AbstractMap's entry-wise equals.
         return super.equals(other);
      } else {
         SmallSortedMap otherMap = (SmallSortedMap)other;
         int totalSize = this.size();
         if (totalSize != otherMap.size()) {
            return false;
         } else {
            int arraySize = this.size;
            // Different array splits fall back to entry-set comparison; equal splits compare array
            // slots in order, then the overflow maps.
            if (arraySize != otherMap.size) {
               return this.entrySet().equals(otherMap.entrySet());
            } else {
               int index = 0;

               while(true) {
                  if (index >= arraySize) {
                     if (arraySize == totalSize) {
                        return true;
                     }

                     return this.overflowEntries.equals(otherMap.overflowEntries);
                  }

                  if (!this.getArrayEntry(index).equals(otherMap.getArrayEntry(index))) {
                     return false;
                  }

                  ++index;
               }
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int index = 0;

      int hash;
      for(hash = 0; index < this.size; ++index) {
         hash += this.entries[index].hashCode();
      }

      if (this.overflowEntries.size() > 0) {
         hash += this.overflowEntries.hashCode();
      }

      return hash;
   }

   @Override
   public final Object put(Object key, Object value) {
      return this.putSorted((Comparable)key, value);
   }

   @Override
   public final Object remove(Object o) {
      this.checkMutable();
      Comparable comparable = (Comparable)o;
      int i = this.binarySearchInArray(comparable);
      if (i >= DEFAULT_INDEX) {
         return this.removeArrayEntry(i);
      } else {
         // A key absent from the array returns null at once when overflow is empty.
         return this.overflowEntries.isEmpty() ? null : this.overflowEntries.remove(comparable);
      }
   }

   public final SortedMap getOverflowMap() {
      this.checkMutable();
      // Only the initial empty map is replaced; a TreeMap already in place is kept even when
      // empty.
      if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
         TreeMap treeMap = new TreeMap();
         this.overflowEntries = treeMap;
         this.overflowView = treeMap.descendingMap();
      }

      return (SortedMap)this.overflowEntries;
   }

   /**
    * Every mutator calls this first; when isImmutable is set it hands off to
    * ErrorLogger2.throwUnsupported.
    */
   public final void checkMutable() {
      if (this.isImmutable) {
         ErrorLogger2.throwUnsupported();
      }

   }

   // Returns the index of the key, or -(insertion point + 1) when it is absent
   public final int binarySearchInArray(Comparable key) {
      int low = 0;
      int count = this.size;
      int high = count - 1;
      // The last key is checked first, so appending a larger key costs one compare: with keys 10,
      // 20, 30, searching 40 returns -4 and 30 returns 2.
      if (high >= 0) {
         int cmp = key.compareTo(((SortedEntry)this.entries[high]).key);
         if (cmp > 0) {
            return -(count + 1);
         }

         if (cmp == 0) {
            return high;
         }
      }

      while (low <= high) {
         int mid = (low + high) / 2;
         int cmp = key.compareTo(((SortedEntry)this.entries[mid]).key);
         if (cmp < 0) {
            high = mid - 1;
         } else {
            if (cmp <= 0) {
               return mid;
            }

            low = mid + 1;
         }
      }

      // For 25 in 10, 20, 30 the loop ends with low at 2 and returns -3.
      return -(low + 1);
   }

   public final Set overflowEntrySet() {
      // Empty overflow yields the shared empty set without touching the map.
      return this.overflowEntries.isEmpty() ? Collections.EMPTY_SET : this.overflowEntries.entrySet();
   }

   public final SortedEntry getArrayEntry(int index) {
      if (index >= this.size) {
         throw new ArrayIndexOutOfBoundsException(index);
      } else {
         return (SortedEntry)this.entries[index];
      }
   }

   public final Object removeArrayEntry(int index) {
      this.checkMutable();
      Object[] array = this.entries;
      Object removed = ((SortedEntry)array[index]).value;
      System.arraycopy(array, index + 1, array, index, this.size - index - 1);
      --this.size;
      // Move the smallest overflow entry into the freed array slot
      if (!this.overflowEntries.isEmpty()) {
         Iterator iterator = this.getOverflowMap().entrySet().iterator();
         Map.Entry entry;
         // The TreeMap iterator yields the smallest overflow key first, which keeps array keys
         // below the remaining overflow keys.
         this.entries[this.size] = new SortedEntry(this, (Comparable)(entry = (Map.Entry)iterator.next()).getKey(), entry.getValue());
         ++this.size;
         iterator.remove();
      }

      return removed;
   }
}
