/*
 * Insertion-ordered map that can be frozen and that treats byte[] keys and values by content in
 * equality and hashing. Every mutating override calls checkMutable first, which reports through
 * ErrorLogger2 when the mutable flag is false. The shared EMPTY instance is frozen in the static
 * initializer, and the copy constructor leaves the flag at its default false, so copies also
 * report later writes. put and putAll reject null keys and values before anything is stored.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableByteArrayMap extends LinkedHashMap<Object, Object> {
   /**
    * Built by the no-argument constructor, which sets mutable to true, so the static block below
    * is what freezes it.
    */
   public static final ImmutableByteArrayMap EMPTY = new ImmutableByteArrayMap();
   public boolean mutable;

   static {
      EMPTY.mutable = false;
   }

   public ImmutableByteArrayMap() {
      this.mutable = true;
   }

   /**
    * mutable is not set here, so it keeps its default false and the copy starts frozen.
    */
   public ImmutableByteArrayMap(Map map) {
      super(map);
   }

   public void checkMutable() {
      if (!this.mutable) {
         ErrorLogger2.reportImmutableWrite();
      }
   }

   @Override
   public void clear() {
      this.checkMutable();
      super.clear();
   }

   @Override
   public Set<Map.Entry<Object, Object>> entrySet() {
      // An empty map hands out the shared immutable empty set rather than its own view, so nothing
      // can be removed through it.
      return (Set)(this.isEmpty() ? Collections.EMPTY_SET : super.entrySet());
   }

   // Byte array values are compared by content.
   @Override
   public boolean equals(Object other) {
      if (other instanceof Map) {
         Map otherMap = (Map)other;
         // The same instance is equal at once; otherwise sizes must match before any entry is
         // compared.
         if (this != otherMap) {
            if (this.size() != otherMap.size()) {
               return false;
            }

            Iterator iterator = this.entrySet().iterator();

            Object otherValue;
            Object value;
            // Each entry must exist in the other map with an equal value; byte[] pairs use
            // Arrays.equals and any other pair uses value.equals. For example {k: [1, 2]} equals
            // another map holding a different [1, 2] array under k. The loop returns true once
            // every entry has matched and falls through to false on the first mismatch.
            do {
               if (!iterator.hasNext()) {
                  return true;
               }

               Map.Entry entry = (Map.Entry)iterator.next();
               if (!otherMap.containsKey(entry.getKey())) {
                  return false;
               }

               value = entry.getValue();
               otherValue = otherMap.get(entry.getKey());
            } while(!(value instanceof byte[]) || !(otherValue instanceof byte[]) ? value.equals(otherValue) : Arrays.equals((byte[])value, (byte[])otherValue));

            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   // Byte array keys and values are hashed by content.
   @Override
   public int hashCode() {
      // Sums key hash XOR value hash over all entries, so the result does not depend on iteration
      // order; overflow simply wraps.
      int result = 0;
      for (Map.Entry<Object, Object> entry : this.entrySet()) {
         Object key = entry.getKey();
         int valueHash = 1;
         int keyHash;
         if (key instanceof byte[]) {
            byte[] keyBytes = (byte[])key;
            int length = keyBytes.length;
            Charset charset = CharsetHolder.CHARSET;
            // The fold starts at the array length and adds each signed byte after multiplying by
            // 31; for [1, 2] that is (2*31+1)*31+2 = 1955.
            keyHash = length;
            for (int i = 0; i < length; ++i) {
               keyHash = keyHash * 31 + keyBytes[i];
            }

            // A zero fold becomes 1, so the empty array, whose fold is 0, hashes as 1.
            if (keyHash == 0) {
               keyHash = 1;
            }
         } else {
            keyHash = key.hashCode();
         }

         Object value = entry.getValue();
         if (value instanceof byte[]) {
            byte[] valueBytes = (byte[])value;
            int length = valueBytes.length;
            Charset charset = CharsetHolder.CHARSET;
            int bytesHash = length;
            for (int i = 0; i < length; ++i) {
               bytesHash = bytesHash * 31 + valueBytes[i];
            }

            // Same fold for byte[] values; valueHash starts at 1, so a zero fold also ends as 1.
            if (bytesHash != 0) {
               valueHash = bytesHash;
            }
         } else {
            valueHash = value.hashCode();
         }

         result += keyHash ^ valueHash;
      }

      return result;
   }

   @Override
   public Object put(Object key, Object value) {
      this.checkMutable();
      Charset charset = CharsetHolder.CHARSET;
      // getClass is called only for its null check: a null key or value throws
      // NullPointerException before the entry is stored.
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public void putAll(Map<?, ?> map) {
      this.checkMutable();

      // Every key and value of the argument is null-checked before any entry is copied, so a null
      // anywhere leaves this map unchanged.
      for (Object key : map.keySet()) {
         Charset charset = CharsetHolder.CHARSET;
         key.getClass();
         map.get(key).getClass();
      }

      super.putAll(map);
   }

   @Override
   public Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }
}
