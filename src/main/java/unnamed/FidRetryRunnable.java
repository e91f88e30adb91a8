/*
 * Runnable over a FidClient: types 0 and 1 both call retry, and any other type runs one pass that
 * loads the stored installation entry, registers or regenerates it, saves the result and reports
 * it. The store read and the store write sit in separate sections under the shared FidClient.lock,
 * each also holding an ExecutorHolder acquired for the app context, while the register or generate
 * step runs between them with no lock held.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.Iterator;

public final class FidRetryRunnable implements Runnable {
   public final int type;
   public final FidClient client;

   public FidRetryRunnable(FidClient client, int type) {
      this.type = type;
      this.client = client;
   }

   @Override
   public final void run() {
      int type = this.type;
      FidClient client = this.client;
      InstallationEntry entry;
      switch(type) {
      case 0:
         client.retry();
         return;
      case 1:
         client.retry();
         return;
      default:
         Object lock = FidClient.lock;
         synchronized(lock) {
            AppInstance app = client.app;
            app.checkInitialized();
            ExecutorHolder holder = ExecutorHolder.acquire(app.context);

            // acquire may return null, so the finally block releases only a non-null holder, and
            // does so even when the read throws.
            try {
               entry = client.store.readInstallation();
            } finally {
               if (holder != null) {
                  holder.release();
               }

            }
         }

         InstallationEntry updated;
         try {
            int status = entry.status;
            // Entries with status 5 or 3 go to generate; any other entry is registered only if the
            // validator accepts it, otherwise the pass ends without saving or reporting anything.
            if (status != 5 && status != 3) {
               if (!client.validator.isValid(entry)) {
                  return;
               }
               updated = client.register(entry);
            } else {
               updated = client.generate(entry);
            }
         } catch (FirebaseInstallationsException e) {
            // A failure in either step goes to onError and nothing is written back.
            client.onError(e);
            return;
         }

         synchronized(lock) {
            AppInstance app = client.app;
            app.checkInitialized();
            ExecutorHolder holder = ExecutorHolder.acquire(app.context);

            try {
               client.store.writeInstallation(updated);
            } finally {
               if (holder != null) {
                  holder.release();
               }

            }
         }

         synchronized(client) {
            if (client.listeners.size() != 0 && !TextUtils.equals(entry.fid, updated.fid)) {
               Iterator iterator = client.listeners.iterator();
               if (iterator.hasNext()) {
                  if (iterator.next() == null) {
                     throw null;
                  } else {
                     throw new ClassCastException();
                  }
               }
            }
         }

         // With status 4 the new fid is recorded as refreshToken under the client's monitor.
         if (updated.status == 4) {
            String fid = updated.fid;
            synchronized(client) {
               client.refreshToken = fid;
            }
         }

         // Final report: 5 fails with a FirebaseInstallationsException, 1 or 2 fail with an
         // IOException, and every other status counts as success.
         int status = updated.status;
         if (status == 5) {
            client.onError(new FirebaseInstallationsException());
         } else if (status != 2 && status != 1) {
            client.onSuccess(updated);
         } else {
            client.onError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
         }
      }
   }
}
