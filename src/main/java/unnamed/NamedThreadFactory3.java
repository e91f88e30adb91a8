/*
 * Creates threads from the platform default factory, wraps each runnable in a RunnableWrapper of
 * kind 6, and gives every thread the same fixed name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
   public final ThreadFactory defaultFactory;
   public final String threadName;

   public NamedThreadFactory3(String threadName) {
      this.defaultFactory = Executors.defaultThreadFactory();
      this.threadName = threadName;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = this.defaultFactory.newThread(new RunnableWrapper(6, runnable));
      // Renaming replaces the default pool-and-number name, so all threads from one factory share
      // threadName.
      thread.setName(this.threadName);
      return thread;
   }
}
