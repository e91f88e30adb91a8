/*
 * Runs one of many unrelated jobs, chosen by the integer type fixed at construction, with owner
 * and value as the two operands that each case casts to its own types. The jobs include delivering
 * a finished future to a callback, showing an overflow menu popup, reporting ad and billing
 * results, running change animations, downloading missing files, running and yielding queued
 * coroutine tasks, publishing loader results, extracting video thumbnails, and handling service
 * connection and measurement property calls. Type 20 drains the queue of a SerialTaskExecutor.
 * While it runs, value holds the current task so toString can report it. toString has special
 * forms for types 0 and 20 only.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Worker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.android.billingclient.api.BillingResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;
import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class TaskRunnable4 implements Runnable {
   /**
    * Selects the branch taken in run() and toString(); it never changes after construction.
    */
   public final int type;
   /**
    * Not final: types 15 and 20 overwrite it with each task they run, and type 20 clears it to
    * null between tasks.
    */
   public Object value;
   /**
    * The object each case acts on or reports to; its runtime type must match what the chosen case
    * casts it to.
    */
   public final Object owner;

   /**
    * Builds a type 26 task, with the connection as owner and the service as value, so run() can
    * call the service for that connection.
    */
   public TaskRunnable4(InstallReferrerConnection connection, ReferrerService service, InstallReferrerConnection other) {
      this.type = 26;
      this.value = service;
      this.owner = connection;
   }

   /**
    * General form that takes owner first and value second; the type alone decides which case in
    * run() casts them.
    */
   public TaskRunnable4(Object owner, Object value, boolean flag, int type) {
      this.type = type;
      this.owner = owner;
      this.value = value;
   }

   /**
    * Same as the other general constructor, but takes the type first and value before owner.
    */
   public TaskRunnable4(int type, Object value, Object owner) {
      this.type = type;
      this.value = value;
      this.owner = owner;
   }

   /**
    * Builds the type 20 queue worker; value starts null and is only filled by drainQueue while a
    * task is running.
    */
   public TaskRunnable4(SerialTaskExecutor executor) {
      this.type = 20;
      this.owner = executor;
   }

   // Runs queued tasks until the queue is empty, restoring the thread's interrupt flag afterwards.
   public void drainQueue() {
      // Makes the worker claim the executor, by setting state 4 and counting the run, only on the
      // first pass through the loop and not on each task.
      boolean hasSetRunning = false;
      boolean interruptedDuringTask = false;
      try {
         while (true) {
            SerialTaskExecutor executor = (SerialTaskExecutor) this.owner;
            // state, workerRunCount and the queue are read and written only under the queue's
            // monitor, so the check-then-claim step and each poll are atomic with respect to other
            // threads.
            synchronized (executor.queue) {
               if (!hasSetRunning) {
                  if (executor.state == 4) {
                     // another worker is already draining the queue
                     return;
                  }
                  // Counts how many times a worker has claimed the executor, once per drain and
                  // not once per task.
                  executor.workerRunCount += 1L;
                  executor.state = 4;
                  hasSetRunning = true;
               }
               // Stores the polled task in value so toString can name it. An empty queue sets
               // state back to 1, which toString shows as IDLE, and ends the drain.
               if ((this.value = (Runnable) executor.queue.poll()) == null) {
                  executor.state = 1;
                  return;
               }
            }
            // Thread.interrupted() clears the flag before each task, so an interrupt left by one
            // task does not reach the next; the |= keeps a record so the flag can be set again at
            // the end.
            interruptedDuringTask |= Thread.interrupted();
            try {
               ((Runnable) this.value).run();
            } catch (Exception e) {
               // Exceptions are logged and the loop goes on to the next task. Errors are not
               // caught here and reach the handler in case 20.
               SerialTaskExecutor.logger.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.value, e);
            } finally {
               // Clears the task after it runs, in every outcome, so toString shows the executor
               // state rather than a finished task.
               this.value = null;
            }
         }
      } finally {
         // Sets the interrupt flag again on exit if any task had it set, whether the drain ends
         // normally or by throwing.
         if (interruptedDuringTask) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      // Loop counter shared by cases 8, 15 and 18; each case that uses it starts from 0 because
      // run() handles one type per call.
      int i = 0;
      switch (this.type) {
         case 0: {
            FutureCallback callback = (FutureCallback) this.owner;
            Future future = (Future) this.value;
            // Fast path: if the future can report its failure directly, the callback gets it
            // without calling getDone.
            if (future instanceof InternalFutureFailureAccess) {
               Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
               if (failure != null) {
                  callback.onFailure(failure);
                  return;
               }
            }

            Object result;
            try {
               // The future must already be complete; getDone does not wait.
               result = Futures.getDone(future);
            } catch (ExecutionException e) {
               // Unwraps ExecutionException so the callback receives the task's own exception; any
               // other Throwable, such as a cancellation, is passed through unchanged.
               callback.onFailure(e.getCause());
               return;
            } catch (Throwable e) {
               callback.onFailure(e);
               return;
            }

            callback.onSuccess(result);
            return;
         }
         case 1: {
            OverflowMenuPopup popup = (OverflowMenuPopup) this.value;
            ActionMenuController controller = (ActionMenuController) this.owner;
            MenuBuilder menu = controller.menu;
            if (menu != null) {
               // Updates the menu's mode before any popup is shown.
               menu.changeMenuMode();
            }
            View menuView = (View) controller.menuView;
            // Tries to show the popup only while the menu view is attached to a window.
            if (menuView != null && menuView.getWindowToken() != null) {
               // If tryShow fails, falls back to show(0, 0, ...) only when the popup has an
               // anchor; otherwise no popup is recorded.
               if (!popup.tryShow()) {
                  if (popup.anchor != null) {
                     popup.show(0, 0, false, false);
                     controller.overflowPopup = popup;
                  }
               } else {
                  controller.overflowPopup = popup;
               }
            }
            // Cleared on every path, shown or not, so a later open request can schedule a new
            // task.
            controller.pendingOpenRunnable = null;
            return;
         }
         case 2:
            ((Application) this.value).unregisterActivityLifecycleCallbacks((ActivityLifecycleTracker) this.owner);
            return;
         case 3: {
            AdResultDispatcher dispatcher = (AdResultDispatcher) ((DownloadCallback) this.owner).delegate;
            // Stores the result and resets pending and the retry count before dispatch, so
            // dispatch() sees a fresh, settled state.
            dispatcher.result = (QueryResult) this.value;
            dispatcher.pending = false;
            dispatcher.retryCount = 0;
            dispatcher.dispatch();
            return;
         }
         case 4: {
            AppOpenAdManager manager = (AppOpenAdManager) ((DelegateHolder) this.owner).target;
            manager.appOpenAd = (com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd) this.value;
            // Load time is stored as epoch milliseconds, taken when the ad arrives.
            manager.loadTime = new Date().getTime();
            manager.isLoading = false;
            return;
         }
         case 5: {
            AdLoadError error = (AdLoadError) this.value;
            String code = String.valueOf(error.getCode());
            BannerListener listener = (BannerListener) this.owner;
            String unitId = (String) listener.unitId;
            Log.i("BaseActivity", "banner failed: code=" + code + ", unit=" + unitId);
            ((BaseActivity) listener.activity).getEventLogger().log("banner failed: code=" + error.getCode() + ", unit=" + unitId);
            // The container is hidden only when the listener asks for it; otherwise the failure is
            // only logged.
            if (listener.hideOnFailure) {
               ((ViewGroup) listener.container).setVisibility(View.GONE);
            }
            return;
         }
         case 6: {
            BaseActivity activity = ((BillingSetupListener) this.owner).activity;
            BillingResult billingResult = (BillingResult) this.value;
            activity.billingResponseCode = billingResult.getResponseCode();
            // A response code of 0 is the billing library's OK; only then is billing marked
            // available and the follow-up action run.
            if (billingResult.getResponseCode() == 0) {
               activity.billingAvailable = true;
               activity.runWithBilling(new ObjectHolder2(this, 9));
            } else {
               Logger3.warn("BillingActivity", "Problem setting up in-app billing: " + billingResult.getDebugMessage());
               activity.billingAvailable = false;
            }

            // The UI-thread action runs after both success and failure, so the screen updates
            // either way.
            activity.runOnUiThread(new ActionTask(activity, 10));
            return;
         }
         case 7: {
            WrappingDelegate delegate = (WrappingDelegate) this.value;
            Typeface typeface = (Typeface) this.owner;
            SdkUtils target = (SdkUtils) delegate.target;
            // The typeface change is dropped when no target is set.
            if (target != null) {
               target.onTypefaceChanged(typeface);
            }
            return;
         }
         case 8: {
            FadeItemAnimator animator = (FadeItemAnimator) this.owner;
            ArrayList changes = (ArrayList) this.value;
            int size = changes.size();
            // Handles every change in the batch. The old view slides by the position delta and
            // fades to 0, while the new view slides back to 0 offset and fades to 1.
            while (i < size) {
               Object item = changes.get(i);
               i++;
               ItemChangeInfo info = (ItemChangeInfo) item;
               ArrayList changeAnimations = animator.changeAnimations;
               long duration = animator.changeDuration;
               androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = info.oldHolder;
               View view;
               if (oldHolder == null) {
                  view = null;
               } else {
                  view = oldHolder.itemView;
               }

               androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = info.newHolder;
               View newView;
               if (newHolder != null) {
                  newView = newHolder.itemView;
               } else {
                  newView = null;
               }

               if (view != null) {
                  ViewPropertyAnimator oldAnimation = view.animate().setDuration(duration);
                  // Each holder is added to changeAnimations before its animation starts, so the
                  // listener can find it when the animation ends.
                  changeAnimations.add(info.oldHolder);
                  // Moves the old view by the delta: with fromX 100 and toX 250 it slides 150
                  // pixels right.
                  oldAnimation.translationX(info.toX - info.fromX);
                  oldAnimation.translationY(info.toY - info.fromY);
                  oldAnimation.alpha(0.0F).setListener(new ChangeAnimationListener(animator, info, oldAnimation, view, 0)).start();
               }

               if (newView != null) {
                  ViewPropertyAnimator newAnimation = newView.animate();
                  changeAnimations.add(info.newHolder);
                  newAnimation.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(new ChangeAnimationListener(animator, info, newAnimation, newView, 1)).start();
               }
            }

            // Empties the batch and removes it from pendingChanges so the same changes are not
            // animated again.
            changes.clear();
            animator.pendingChanges.remove(changes);
            return;
         }
         case 9:
            ((AdListener) this.value).onError((Ad) this.owner, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
            return;
         case 10:
            new ObjectHolder2(((OuterHolder) this.owner).inner, 21).onDownloadResult((Track) this.value);
            return;
         case 11:
            ((OuterHolder) this.owner).onFailure((Exception) this.value);
            return;
         case 12:
            ((AuthAction) ((TokenCallback) this.owner).action).onFailure((Exception) this.value);
            return;
         case 13: {
            ContentDownloadManager manager = (ContentDownloadManager) this.owner;
            ArrayList entries = (ArrayList) this.value;
            int size = entries.size();
            int index = 0;
            while (index < size) {
               Object entry = entries.get(index);
               index++;
               Map map = (Map) entry;
               // Each entry is a map from key to URL; every key in downloadKeys is checked in
               // every entry.
               for (String key : manager.downloadKeys) {
                  File file = manager.localFileFor((String) map.get(key));
                  // Downloads only when a local path exists and the file is not there yet, so
                  // files already saved are skipped.
                  if (file != null && !file.exists()) {
                     try {
                        SdkUtils.downloadToFile(Uri.parse((String) map.get(key)), file, null, null);
                     } catch (Exception e) {
                        // A failed download is logged and the loop continues with the remaining
                        // keys and entries.
                        Logger3.error("FirebaseContentManager", "Error downloading file", e);
                     }
                  }
               }
            }
            return;
         }
         case 14: {
            PolicyThreadFactory factory = (PolicyThreadFactory) this.owner;
            // When enabled, any network access on this thread ends the process through
            // StrictMode's death penalty.
            if (factory.preventNetworkOperations) {
               StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
            }

            try {
               ((Runnable) this.value).run();
            } catch (Throwable e) {
               // Priority 6 is Log.ERROR. Any Throwable from the request is kept inside this
               // runnable and is only logged when that level is enabled.
               if (Log.isLoggable("GlideExecutor", 6)) {
                  Log.e("GlideExecutor", "Request threw uncaught throwable", e);
               }
            }
            return;
         }
         case 15:
            try {
               while (true) {
                  try {
                     ((Runnable) this.value).run();
                  } catch (Throwable e) {
                     // A task's exception goes to the coroutine exception handler, and the loop
                     // keeps running later tasks.
                     CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                  }

                  // A null return ends the loop; the dispatcher is then expected to have released
                  // this worker.
                  Runnable next = ((BoundedDispatcher) this.owner).nextTaskOrRelease();
                  if (next == null) {
                     return;
                  }

                  this.value = next;
                  // after 16 tasks in a row, give other work on the delegate a chance to run
                  if (++i >= 16) {
                     BoundedDispatcher dispatcher = (BoundedDispatcher) this.owner;
                     if (dispatcher.delegate.isDispatchNeeded(dispatcher)) {
                        BoundedDispatcher current = (BoundedDispatcher) this.owner;
                        current.delegate.dispatch(current, this);
                        return;
                     }
                  }
               }
            } catch (Throwable e) {
               // If the loop itself throws, the running-worker count is lowered under the worker
               // lock before rethrowing, so the dispatcher does not count a dead worker.
               BoundedDispatcher dispatcher = (BoundedDispatcher) this.owner;
               synchronized (dispatcher.workerLock) {
                  BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher);
               }
               throw e;
            }
         case 16: {
            ThreadWorker worker = (ThreadWorker) this.owner;
            Object data = this.value;
            // Three cases: the worker was cancelled, the worker was replaced as the active one, or
            // the worker is still active. Only the last case publishes data, and only if the
            // loader is not abandoned.
            boolean cancelled = worker.cancelled.get();
            AsyncResultLoader loader = worker.loader;
            if (cancelled) {
               // A cancelled or replaced worker only matters if the loader is still waiting on it
               // to cancel; clearing it lets executeNext start pending work.
               if (loader.cancellingWorker == worker) {
                  SystemClock.uptimeMillis();
                  loader.cancellingWorker = null;
                  loader.executeNext();
               }
            } else if (loader.activeWorker != worker) {
               if (loader.cancellingWorker == worker) {
                  SystemClock.uptimeMillis();
                  loader.cancellingWorker = null;
                  loader.executeNext();
               }
            } else if (!loader.abandoned) {
               SystemClock.uptimeMillis();
               loader.activeWorker = null;
               MutableLiveData result = loader.result;
               if (result != null) {
                  // Uses setValue on the main thread and postValue from any other thread, as
                  // LiveData requires.
                  if (Looper.myLooper() == Looper.getMainLooper()) {
                     result.setValue(data);
                  } else {
                     result.postValue(data);
                  }
               }
            }

            // Status 3 is set on every path, including ignored results.
            worker.status = 3;
            return;
         }
         case 17:
            ((ValueConsumer) this.value).accept(this.owner);
            return;
         case 18: {
            // Checks up to four image views; only empty ones with no drawable get a frame.
            for (; i < 4; i++) {
               ImageView view = ((ImageView[]) this.value)[i];
               if (view != null && view.getDrawable() == null) {
                  OnboardingAdapter page = (OnboardingAdapter) this.owner;
                  // Stops the whole loop once context2 is null, since no resource can be opened
                  // without it.
                  if (page.context2 == null) {
                     return;
                  }

                  int resId = OnboardingFragment.cellVideos[i];
                  MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                  Bitmap frameAtTime;
                  try {
                     AssetFileDescriptor descriptor = page.context2.getResources().openRawResourceFd(resId);
                     try {
                        // The descriptor is closed in finally right after setDataSource, so it is
                        // not left open on failure.
                        retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
                     } finally {
                        descriptor.close();
                     }
                     // Takes the sync frame closest to time 0 (option 2 is OPTION_CLOSEST_SYNC).
                     // Any failure leaves the frame null and the view is skipped.
                     frameAtTime = retriever.getFrameAtTime(0L, 2);
                  } catch (Exception e) {
                     frameAtTime = null;
                  } finally {
                     try {
                        retriever.release();
                     } catch (Exception e) {
                     }
                  }

                  if (frameAtTime != null) {
                     // Frames are decoded on this thread, but setting the image is posted to the
                     // main looper.
                     new Handler(Looper.getMainLooper()).post(new TaskRunnable5(this, view, frameAtTime, 18));
                  }
               }
            }
            return;
         }
         case 19: {
            ArrayList list = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            ReverseSpeedEditorActivity activity = (ReverseSpeedEditorActivity) this.owner;
            try {
               retriever.setDataSource((String) this.value);
               for (int frame = 0; frame < 8; frame++) {
                  // Cancellation returns at once: the retriever is still released by finally, but
                  // no frames are delivered.
                  if (activity.thumbnailsCancelled) {
                     return;
                  }

                  // Each sample is taken at the middle of one eighth of the video, in
                  // microseconds; with durationSec 8.0, frame 0 is at 500000 and frame 7 at
                  // 7500000.
                  Bitmap frameAtTime = retriever.getFrameAtTime((long) ((frame + 0.5F) / 8.0F * activity.durationSec * 1E06F), 2);
                  // Frames wider than 160 pixels are scaled to width 160 with the aspect kept; a
                  // 1920x1080 frame becomes 160x90. The height never drops below 1.
                  if (frameAtTime != null && frameAtTime.getWidth() > 160) {
                     Bitmap bitmap = Bitmap.createScaledBitmap(frameAtTime, 160, Math.max(1, (int) (frameAtTime.getHeight() * 160.0F / frameAtTime.getWidth())), true);
                     // The source is recycled only when createScaledBitmap returned a new bitmap,
                     // so a returned frame is not freed.
                     if (bitmap != frameAtTime) {
                        frameAtTime.recycle();
                     }
                     frameAtTime = bitmap;
                  }

                  // A null frame is still added, so list positions match frame indexes when all
                  // eight succeed.
                  list.add(frameAtTime);
               }
            } catch (Exception e) {
               // frames extracted so far are still delivered
            } finally {
               try {
                  retriever.release();
               } catch (Exception e) {
               }
            }

            // Frames, including a partial list after an exception, are handed to the UI thread
            // together.
            activity.runOnUiThread(new PostTask(this, list, false, 16));
            return;
         }
         case 20:
            try {
               this.drainQueue();
               return;
            } catch (Error e) {
               // An Error leaves the drain without its normal exit, so the state is set back to 1
               // here. Without this a later submission would see state 4 and start no worker.
               synchronized (((SerialTaskExecutor) this.owner).queue) {
                  ((SerialTaskExecutor) this.owner).state = 1;
               }

               throw e;
            }
         case 21:
            ((VideoEditor) this.owner).onVideoResult(false, (Uri) this.value);
            return;
         case 22: {
            SettableFuture future = (SettableFuture) this.value;

            try {
               // Any Throwable from getForegroundInfo completes the future exceptionally instead
               // of leaving it unset.
               future.set(((Worker) this.owner).getForegroundInfo());
            } catch (Throwable e) {
               future.setException(e);
            }
            return;
         }
         case 23: {
            ConnectionResult status = (ConnectionResult) this.value;
            ClientConnectionHandler handler = (ClientConnectionHandler) this.owner;
            ApiClient client = (ApiClient) handler.client;
            ClientWrapper wrapper = (ClientWrapper) ((ApiManager) handler.apiManager).clients.get((ClientKey) handler.apiKey);
            // If the client's wrapper is no longer registered, the result is dropped.
            if (wrapper != null) {
               // Error code 0 is ConnectionResult.SUCCESS; any other code goes straight to the
               // wrapper's failure handling.
               if (status.getErrorCode() == 0) {
                  handler.connected = true;
                  // Clients that need sign-in get the stored account accessor and scopes, and only
                  // once an accessor exists; other clients request the service with their own
                  // scopes.
                  if (client.requiresSignIn()) {
                     if (handler.connected) {
                        IAccountAccessor accessor = (IAccountAccessor) handler.accountAccessor;
                        if (accessor != null) {
                           client.getRemoteService(accessor, (Set) handler.scopes);
                        }
                     }
                  } else {
                     try {
                        client.getRemoteService(null, client.getScopes());
                     } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        client.disconnect("Failed to get service from broker.");
                        wrapper.handleFailure(new ConnectionResult(10, null, null), null);
                     }
                  }
               } else {
                  wrapper.handleFailure(status, null);
               }
            }
            return;
         }
         case 24: {
            Context context = (Context) this.value;
            TaskCompletionSource source = (TaskCompletionSource) this.owner;

            try {
               // Completes the task source with null on success or with the exception, so waiters
               // always get an outcome.
               ContextInitializer.initialize(context);
               source.setResult(null);
            } catch (Exception e) {
               source.setException(e);
            }
            return;
         }
         case 25: {
            ValueSource source = (ValueSource) this.value;
            TaskHandle handle = (TaskHandle) this.owner;
            AtomicReference reference = source.reference;
            // Fails early if the source has no reference, before any callbacks are registered.
            Objects.requireNonNull(reference);
            handle.addCallbacks(new MultiRoleListener(reference, 21), new MultiRoleHandler(17));
            return;
         }
         case 26: {
            InstallReferrerConnection connection = (InstallReferrerConnection) this.owner;
            ExecutorHolder2 holder = (ExecutorHolder2) connection.reader.host;
            TaskRunner scheduler = holder.scheduler;
            ExecutorHolder2.ensureInitialized(scheduler);
            // Requires the scheduler's thread before the remote call is made.
            scheduler.checkOnThread();
            Bundle request = new Bundle();
            // The request bundle carries only the package name of the connection.
            request.putString("package_name", connection.packageName);
            ReferrerService service = (ReferrerService) this.value;

            try {
               ReferrerServiceProxy proxy = (ReferrerServiceProxy) service;
               Parcel data = proxy.obtainParcel();
               ParcelHelper.writeParcelable(data, request);
               // Sends transaction code 1 with the request and reads a Bundle from the reply,
               // which is recycled once read.
               Parcel reply = proxy.transact(1, data);
               Bundle response = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
               reply.recycle();
               // A null response is only logged as an error; an exception is logged with its
               // message.
               if (response == null) {
                  TaskLogger logger = holder.logger;
                  ExecutorHolder2.ensureInitialized(logger);
                  logger.error.write("Install Referrer Service returned a null response");
               }
            } catch (Exception e) {
               TaskLogger logger = holder.logger;
               ExecutorHolder2.ensureInitialized(logger);
               logger.error.writeWith(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
            }

            TaskRunner currentScheduler = holder.scheduler;
            ExecutorHolder2.ensureInitialized(currentScheduler);
            currentScheduler.checkOnThread();
            throw new IllegalStateException("Unexpected call on client side");
         }
         case 27: {
            MessengerConnection connection = (MessengerConnection) this.value;
            IBinder binder = (IBinder) this.owner;
            // The connection's monitor guards messenger and state while the binder is attached.
            synchronized (connection) {
               if (binder == null) {
                  connection.fail("Null service connection");
               } else {
                  try {
                     // Wrapping the binder can throw RemoteException, which fails the connection
                     // and skips the state change.
                     connection.messenger = new ValueCaller(binder);
                  } catch (RemoteException e) {
                     connection.fail(e.getMessage());
                     return;
                  }

                  // Marks the connection as state 2 only after the messenger is set, then
                  // schedules the follow-up task on the client's executor.
                  connection.state = 2;
                  ((ScheduledExecutorService) connection.client.executor).execute(new ConnectionTask(connection, 0));
               }
            }
            return;
         }
         case 28: {
            ServiceStub stub = (ServiceStub) this.owner;
            stub.core.ensureReady();
            ConditionalPropertyData property = (ConditionalPropertyData) this.value;
            Object propertyValue = property.userProperty.getValue();
            Checks2 core = stub.core;
            // A null property value clears the conditional property; a non-null value sets it.
            // Both require a non-null appId and an app that loads; otherwise nothing is done.
            if (propertyValue == null) {
               String appId = property.appId;
               SdkUtils2.checkNotNull(appId);
               AppInfo app = core.loadApp(appId);
               if (app != null) {
                  core.clearConditional(property, app);
               }
            } else {
               String appId = property.appId;
               SdkUtils2.checkNotNull(appId);
               AppInfo app = core.loadApp(appId);
               if (app != null) {
                  core.setConditional(property, app);
               }
            }
            return;
         }
         default: {
            MeasurementWorker worker = (MeasurementWorker) this.owner;
            // Must run on the worker thread after initialization; both checks come before any
            // Bundle is read.
            worker.verifyWorkerThread();
            worker.verifyInitialized();
            Bundle params = (Bundle) this.value;
            String name = params.getString("name");
            // A missing or empty name stops the task before anything else is read.
            SdkUtils2.checkNotEmpty(name);
            ExecutorHolder2 holder = (ExecutorHolder2) worker.host;
            // When measurement is disabled, only a debug message is logged and nothing is cleared.
            if (!holder.isEnabled()) {
               TaskLogger logger = holder.logger;
               ExecutorHolder2.ensureInitialized(logger);
               logger.debug.write("Conditional property not cleared since app measurement is disabled");
            } else {
               UserPropertyValue userProperty = new UserPropertyValue(0L, null, name, "");

               OriginParams expiredEvent;
               try {
                  EventHelper utils = holder.helper;
                  ExecutorHolder2.checkHelper(utils);
                  params.getString("app_id");
                  // Builds the expired-event parameters from the bundle; if the helper rejects
                  // them with IllegalArgumentException, the task ends without clearing anything.
                  expiredEvent = utils.createParams(params.getString("expired_event_name"), params.getBundle("expired_event_params"), "", params.getLong("creation_timestamp"), true);
               } catch (IllegalArgumentException e) {
                  return;
               }

               // Rebuilds the conditional property from the bundle fields, with the cleared user
               // property and the expired event, and sends it to the service client to clear.
               ConditionalPropertyData property = new ConditionalPropertyData(params.getString("app_id"), "", userProperty, params.getLong("creation_timestamp"), params.getBoolean("active"), params.getString("trigger_event_name"), null, params.getLong("trigger_timeout"), null, params.getLong("time_to_live"), expiredEvent);
               holder.serviceClient().clearConditionalProperty(property);
            }
            return;
         }
      }
   }

   @Override
   public String toString() {
      Object owner = this.owner;
      switch (this.type) {
         case 0: {
            FutureCallback callback = (FutureCallback) owner;
            // Type 0 shows this class's simple name with the callback as its only value.
            return MoreObjects.toStringHelper(TaskRunnable4.class.getSimpleName()).addValue(callback).toString();
         }
         case 20: {
            Runnable running = (Runnable) this.value;
            String text;
            // A running task is shown by name; otherwise the state number is mapped: 1 IDLE, 2
            // QUEUING, 3 QUEUED, 4 RUNNING, and any other value "null".
            if (running != null) {
               text = "SequentialExecutorWorker{running=" + running + "}";
            } else {
               StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
               int state = ((SerialTaskExecutor) owner).state;
               text = builder.append(state != 1
                     ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                     .append("}").toString();
            }
            return text;
         }
         default:
            return super.toString();
      }
   }
}
