/*
 * Runs one step of a chain. It takes the first item and its key from the parallel lists of a
 * PendingChain, executes a TaskState for them, and passes on either a new PendingChain over the
 * rest or the final step. Both lists shrink in place, so they must keep equal length and aligned
 * indexes.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class QueueStepTask extends ActivityActionBase {
   public final PendingChain taskState;

   public QueueStepTask(PendingChain taskState) {
      this.taskState = taskState;
   }

   @Override
   public final void runNext() {
      PendingChain chain = this.taskState;
      ChainManager manager = chain.manager;
      Context context = chain.context;
      ArrayList items = chain.items;
      ArrayList keys = chain.keys;
      CompletionStep finalStep = chain.finalStep;
      ActivityActionBase lastStep = finalStep;
      String tag = ChainManager.TAG;
      manager.getClass();
      // An empty chain returns at once, and the final step is not run in that case.
      if (items.isEmpty()) {
         return;
      }

      ChainItem item = (ChainItem)items.remove(0);
      String key = (String)keys.remove(0);
      // Continue with the remaining items, or finish with the final step
      ActivityActionBase next = !items.isEmpty() ? new PendingChain(manager, context, items, keys, finalStep) : lastStep;
      TaskExecutor.execute(new TaskState(manager, key, context, item, next));
   }
}
