/*
 * Cache of ObjectHolder values that weighs each entry by its size and hands removed holders back
 * to its owner's pool.
 */
package unnamed;

public final class BitmapSizedCache extends SizedLruCache {
   public CacheOwner owner;

   /**
    * A null value weighs 1; any other value reports getSize().
    */
   @Override
   public final int sizeOf(Object v) {
      ObjectHolder holder = (ObjectHolder)v;
      byte defaultSize = 1;
      int size;
      if (holder == null) {
         size = defaultSize;
      } else {
         size = holder.getSize();
      }

      return size;
   }

   /**
    * Nothing happens while owner is unset or the value is null.
    */
   @Override
   public final void entryRemoved(Object key, Object value) {
      CacheOwner owner = this.owner;
      if (owner != null) {
         ObjectHolder holder = (ObjectHolder)value;
         if (holder != null) {
            owner.pool.release(holder, true);
         }
      }
   }

   public BitmapSizedCache(long maxSize) {
      super(maxSize);
   }
}
