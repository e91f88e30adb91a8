/*
 * Runnable that forwards one loader event, chosen by its tag, to the loader's callback. Tags 0 and
 * 1 both call onLoaderUpdate, tag 2 calls onLoaderComplete, and any other tag calls
 * onLoaderRelease. Each branch reaches the loader through owner.holder.instance, taken as a
 * DelegateHolder whose target is a WeakReference. It does nothing when the loader has been
 * reclaimed or has no callback.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class DelayedNotifier implements Runnable {
   /**
    * Fixed when the object is built; it picks which callback method run invokes.
    */
   public final int tag;
   public final NotifierOwner owner;

   public DelayedNotifier(NotifierOwner owner, int id) {

      this.tag = id;
      this.owner = owner;

   }

   @Override
   public final void run() {
      switch(this.tag) {
         case 0: {
            // The loader is read through the weak reference at run time, so a loader collected
            // after this was queued gets no call.
            RewardedAdLoader2 loader = (RewardedAdLoader2)((WeakReference)((DelegateHolder)this.owner.holder.instance).target).get();
            if (loader != null) {
               LoaderCallback callback = loader.callback;
               if (callback != null) {
                  callback.onLoaderUpdate(loader);
               }
            }
            break;
         }
         case 1: {
            RewardedAdLoader2 loader = (RewardedAdLoader2)((WeakReference)((DelegateHolder)this.owner.holder.instance).target).get();
            if (loader != null) {
               LoaderCallback callback = loader.callback;
               if (callback != null) {
                  callback.onLoaderUpdate(loader);
               }
            }
            break;
         }
         case 2: {
            RewardedAdLoader2 loader = (RewardedAdLoader2)((WeakReference)((DelegateHolder)this.owner.holder.instance).target).get();
            if (loader != null) {
               LoaderCallback callback = loader.callback;
               if (callback != null) {
                  callback.onLoaderComplete(loader);
               }
            }
            break;
         }
         // Any tag other than 0, 1 or 2 lands here and releases the loader.
         default: {
            RewardedAdLoader2 loader = (RewardedAdLoader2)((WeakReference)((DelegateHolder)this.owner.holder.instance).target).get();
            if (loader != null) {
               LoaderCallback callback = loader.callback;
               if (callback != null) {
                  callback.onLoaderRelease(loader);
               }
            }
         }
      }
   }
}
