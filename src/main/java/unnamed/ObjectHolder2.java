/*
 * Pairs one delegate object with an int type code and implements many unrelated callback
 * interfaces, each of which casts the delegate to the one class it expects. Constructors fix the
 * delegate, and createLoader, onSuccess, onMenuOpened and onMenuClosed also switch on the type. A
 * method called on a holder whose delegate has another class fails with ClassCastException. Every
 * instance shares two lazily created statics: a background handler and a holder of the web profile
 * store.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u4ae;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ObjectHolder2 implements ThumbnailQuery, MenuCallback, LoaderFactory, AssetSourceFactory, Rewinder, MenuHoverListener, OnSuccessListener, OnFailureListener, OnCanceledListener, ErrorThrower, ItemsListener, TimedItems, ValueProvider, Runnable {
   /**
    * Created by the first getInstance call that passes the feature check and returned by later
    * calls; its delegate is the profile store that getProfile reads.
    */
   public static ObjectHolder2 instance;
   /**
    * Set once, by getBackgroundHandler while it holds the class lock.
    */
   public static Handler backgroundHandler;
   public static final ComponentFactory defaultFactory = new ComponentFactory(28);
   public static final String[] dataColumnProjection = new String[]{"_data"};
   /**
    * Its class follows from the type the holder was built with; methods cast it without checking.
    */
   public final Object delegate;
   public final int type;


   public ObjectHolder2(Object delegate, int type) {
      this.type = type;
      this.delegate = delegate;
   }

   /**
    * Type 0: removeEntry, readValue and writeValue all work on this AppOpenState.
    */
   public ObjectHolder2(Context context, String first, String second) {
      this.type = 0;
      this.delegate = new AppOpenState(context, first, second);
   }

   /**
    * Type 25: marks the start with a 5242880-byte limit (5 × 1024 × 1024), so recycleAndReturn can
    * rewind after up to that many bytes are read.
    */
   public ObjectHolder2(InputStream stream, ArrayPool pool) {
      this.type = 25;
      this.delegate = new RecyclableBufferedInputStream(stream, pool);
      ((RecyclableBufferedInputStream)this.delegate).mark(5242880);
   }

   public ObjectHolder2(BottomSheetBehavior behavior) {
      this.type = 10;
      this.delegate = behavior;
      new DeferredCallback(this, 14);
   }

   public ObjectHolder2(Context context) {
      this.type = 26;
      this.delegate = new ContextStore(context);
   }

   /**
    * Type 12 gives a latch of count one for the task listener methods, types 8 and 19 give lists
    * for getItems, and type 16 gives a Converter for createLoader. Type 24 gives a nested type-27
    * holder around a BoundedCache, the shape that createLoader's default branch expects. Any other
    * value gets a MultiRoleListener.
    */
   public ObjectHolder2(int type) {
      this.type = type;
      switch(type) {
         case 8:
            this.delegate = new CopyOnWriteArrayList<>();
            return;
         case 12:
            this.delegate = new CountDownLatch(1);
            return;
         case 16:
            this.delegate = new Converter(15);
            return;
         case 19:
            this.delegate = new ArrayList<>();
            return;
         case 24:
            this.delegate = new ObjectHolder2(27);
            return;
         case 27:
            this.delegate = new BoundedCache(500L);
            return;
         default:
            int initValue = StaticInit.value;
            Component[] components = new Component[]{SharedConstants.defaultComponent, defaultFactory};
            MultiRoleListener listener = new MultiRoleListener(components, 22);
            Charset charset = CharsetHolder.charset;
            this.delegate = listener;
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call, so the cast is unchecked at run time and
      // the throwable leaves unchanged; the return type lets callers write throw so the compiler
      // sees the path end.
      throw (T)thrown;
   }

   /**
    * The first call starts a HandlerThread and binds the handler to its looper; the class lock
    * keeps two first calls from each starting a thread.
    */
   public static Handler getBackgroundHandler() {
      synchronized(ObjectHolder2.class) {
         if(backgroundHandler == null) {
            HandlerThread thread = new HandlerThread(StringFog.decrypt("", ""));
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
         }

         Handler handler = backgroundHandler;
         return handler;
      }
   }

   /**
    * The feature check runs on every call, so an unsupported feature throws even after the
    * instance exists.
    */
   public static ObjectHolder2 getInstance() {
      if(!FeatureSupport.profileFeature.isSupported()) {
         throw FeatureSupport.unsupported();
      } else {
         if(instance == null) {
            instance = new ObjectHolder2(WebkitGlue.factory.getProfileStore(), 29);
         }

         return instance;
      }
   }

   @Override
   public final AssetSource openAsset(AssetManager manager, String path) {
      return new AssetStreamSource(manager, path, 1);
   }

   /**
    * Deletes while holding the store's lock. Any failure after the state cast, the store cast
    * included, is swallowed, so callers never learn whether a row went away.
    */
   public final void removeEntry(String key) {
      AppOpenState state = (AppOpenState)this.delegate;
      try {
         KeyValueStore store = (KeyValueStore)state.store;
         synchronized(store) {
            store.database.delete(KeyValueStore.TABLE, StringFog.decrypt("", ""), new String[]{key});
         }
      }
      catch(Throwable ignored) {
         return;
      }
   }

   /**
    * Null or empty stored values come back without decrypting. Null means a missing value, a
    * failed read or a decrypt failure other than u4ae; an empty string means an empty stored value
    * or a u4ae from decrypt.
    */
   public final String readValue(String key) {
      AppOpenState state = (AppOpenState)this.delegate;
      String stored;
      try {
         stored = ((KeyValueStore)state.store).read(key);
         if(stored == null || TextUtils.isEmpty(stored)) {
            return stored;
         }
      }
      catch(Throwable ignored) {
         return null;
      }

      try {
         return ((StringCipher)state.cipher).decrypt(stored);
      }
      catch(u4ae ignored) {
         return "";
      }
      catch(Throwable ignored) {
         return null;
      }
   }

   /**
    * Encrypts before writing, so a failed encryption leaves the stored value untouched; failures
    * in either step are swallowed.
    */
   public final void writeValue(String key, String value) {
      AppOpenState state = (AppOpenState)this.delegate;
      try {
         String encrypted = ((StringCipher)state.cipher).encrypt(value);
         ((KeyValueStore)state.store).write(key, encrypted);
      }
      catch(Throwable ignored) {
      }
   }

   /**
    * Returns the delegate list itself for any time, so callers see its later changes.
    */
   @Override
   public final List getItems(long time) {
      return (List)this.delegate;
   }

   @Override
   public final long getTimestamp(int index) {
      return 0L;
   }

   @Override
   public final int getPositionForTime(long time) {
      return -1;
   }

   public final ResultData getEmptyResult() {
      return null;
   }

   /**
    * Binds the uri's last path segment as image_id, so a uri ending in /42 matches kind-1
    * thumbnails of image 42; the caller must close any returned cursor.
    */
   @Override
   public final Cursor queryThumbnail(Uri uri) {
      return ((ContentResolver)this.delegate).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, dataColumnProjection, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, (String)null);
   }

   public final void onEvent(PlayerEvent event) {
   }

   public final void onVideoEvent(PlayerEvent event) {
   }

   /**
    * Reports the loader's own failure before a stale-manifest error stored on the source; checked
    * exceptions leave through rethrowUnchecked, since none are declared.
    */
   @Override
   public final void throwIfStale() {
      try {
         DashSource source = (DashSource)this.delegate;
         source.loader.throwIfFailed();
         DashManifestStaleException error = source.staleManifestError;
         if(error != null) {
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Type 7 builds an asset loader over the AssetManager delegate and this holder, and type 16 a
    * converting loader over the Converter. Any other type gets a CachingLoader over the delegate
    * holder, as built for type 24.
    */
   @Override
   public final DataLoader createLoader(PlaybackController builder) {
      switch(this.type) {
         case 7:
            return new AssetLoader(0, (AssetManager)this.delegate, this);
         case 16:
            return new ConvertingLoader((Converter)this.delegate, 1);
         default:
            Object localObject = this.delegate;
            return new CachingLoader((ObjectHolder2)localObject);
      }
   }

   public final boolean isAvailable(String name) {
      return false;
   }

   /**
    * Removes only messages posted with this menu as token, which is how scheduleNext posts its
    * hover task.
    */
   @Override
   public final void cancelPending(MenuBuilder menu, MenuItem item) {
      CascadingMenu cascadingMenu = (CascadingMenu)this.delegate;
      cascadingMenu.handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public final void closeQuietly() {
      ((RecyclableBufferedInputStream)this.delegate).release();
   }

   @Override
   public final Object get() {
      Context context = (Context)((ContextHolder)this.delegate).context;
      PrimarySource primary = new PrimarySource(29);
      SecondarySource secondary = new SecondarySource(25);
      return new ContextBundle(context, primary, secondary);
   }

   /**
    * Tries installed providers in the listed order and returns the first successful create. Only
    * the first failure becomes the cause: if two providers are present and both throw, the first
    * exception is attached, and with none installed the cause is null.
    */
   public final Object getCipher(String algorithm) {
      try {
         ArrayList<Provider> providers = new ArrayList<>();
         String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
         int index = 0;

         while(index < 3) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
               providers.add(provider);
            }

            ++index;
         }

         int size = providers.size();
         Exception firstError = null;
         int position = 0;

         while(position < size) {
            Provider provider = providers.get(position);
            ++position;

            try {
               return ((ProviderBoundFactory)this.delegate).create(algorithm, provider);
            } catch (Exception e) {
               if (firstError == null) {
                  firstError = e;
               }
            }
         }

         throw new GeneralSecurityException("No good Provider found.", firstError);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Type 9 runs once billing is set up (delegate is the TaskRunnable4 told of it): the activity
    * asks the store for its products and for the purchases the user owns.
    */
   @Override
   public final void run() {
      BaseActivity activity = ((BillingSetupListener)((TaskRunnable4)this.delegate).owner).activity;
      activity.refreshProducts(activity.getInAppProducts(), activity.getSubscriptionProducts(), null);
      activity.refreshPurchases();
   }

   /**
    * The latch counts one, so whichever of cancel, failure or success arrives first releases all
    * waiters; later counts change nothing.
    */
   @Override
   public final void onCanceled() {
      ((CountDownLatch)this.delegate).countDown();
   }

   @Override
   public final void onFailure(Exception e) {
      ((CountDownLatch)this.delegate).countDown();
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.type) {
         case 12:
            ((CountDownLatch)this.delegate).countDown();
            break;
         // Other types store the result as the CopyVideoTask's session id, so the result must be
         // an Integer.
         default:
            ((CopyVideoTask)this.delegate).sessionId = (Integer)result;
            break;
      }
   }

   /**
    * A track with a local entry is turned into a music file and passed to the dialog's listener,
    * which closes the dialog; if either is missing, an unknown-error toast is shown. Otherwise
    * nothing happens while another track is downloading; if none is, progress resets to 0 and the
    * track is either delivered at once or downloaded.
    */
   public final void onDownloadResult(Track track) {
      EpidemicMusicDialog dialog = (EpidemicMusicDialog)this.delegate;
      MusicEntry localEntry = track.getLocalEntry();
      String trackId = track.id;
      if(localEntry != null) {
         FileMusicEntry fileEntry = MusicListManager.prepareMusic(dialog.getContext(), localEntry);
         MusicDialogListener listener = dialog.listener;
         if(listener != null && fileEntry != null) {
            listener.setOutputFile(track, fileEntry.file);
            dialog.dismiss();
            dialog.resetState();
            return;
         }

         EpidemicMusicDialog.showToast(dialog.getContext(), R.string.unknown_error, false);
         return;
      }

      if(dialog.downloadingTrack == null) {
         dialog.downloadingTrack = track;
         dialog.downloadCancelled = false;
         dialog.showDownloadProgress(track);
         dialog.downloadProgressRaw.set(0);
         dialog.updateDownloadProgress();
         EpidemicAuthManager repository = dialog.repository;
         // Local items never download and pass a null file on; other tracks download when the
         // target file is missing or has length 0.
         boolean isLocal = track instanceof LocalMusicItem;
         File file = isLocal ? null : repository.getMusicFile(trackId);
         boolean needsDownload;
         if(isLocal) {
            needsDownload = false;
         } else {
            File target = repository.getMusicFile(trackId);
            needsDownload = !target.exists() || target.length() <= 0L;
         }
         if(!needsDownload) {
            // The listener's dialog is closed only if not already dismissed, even when it has no
            // listener to receive the file.
            ListenerHub hub = (ListenerHub) repository.downloadListener;
            if(hub != null) {
               EpidemicMusicDialog hubDialog = (EpidemicMusicDialog)hub.delegate;
               if(!hubDialog.dismissed) {
                  MusicDialogListener hubListener = hubDialog.listener;
                  if(hubListener != null) {
                     hubListener.setOutputFile(track, file);
                  }

                  hubDialog.hideDownloadBar();
                  hubDialog.dismiss();
                  hubDialog.resetState();
               }
            }
         }
         else {
            repository.downloadingTrack = track;
            OuterHolder task = new OuterHolder(repository, file, track, false, 4);
            repository.runWithFreshToken(trackId, new TokenCallback(15, repository, task), true);
         }

         dialog.downloadContainer.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public final int getPriority() {
      return 1;
   }

   public final int getVersion() {
      return 1;
   }

   public final UUID getWidevineUuid() {
      return C.WIDEVINE_UUID;
   }

   /**
    * Checks the feature on every call, then gets or creates the named profile from the store and
    * proxies it as a ProfileBoundaryInterface.
    */
   public final WebProfile getProfile(String name) {
      if(!FeatureSupport.profileFeature.isSupported()) {
         throw FeatureSupport.unsupported();
      }

      return new WebProfile((ProfileBoundaryInterface)BoundaryProxy.castTo(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface)this.delegate).getOrCreateProfile(name)));
   }

   /**
    * A null token clears every pending callback first. With shown menus [A, B, C], menu B sits at
    * index 1 and gets next C, menu C gets next null, and a menu not shown posts nothing. The task
    * runs 200 ms later, keyed by the menu so that cancelPending can drop it.
    */
   @Override
   public final void scheduleNext(MenuBuilder menu, MenuItemImpl item) {
      CascadingMenu cascadingMenu = (CascadingMenu)this.delegate;
      Handler handler = cascadingMenu.handler;
      boolean found = true;
      handler.removeCallbacksAndMessages(null);
      ArrayList shownMenus = cascadingMenu.shownMenus;
      int size = shownMenus.size();
      int index = 0;
      while(true) {
         if(index < size) {
            if(menu == ((IOperation)shownMenus.get(index)).menu) {
               break;
            }

            ++index;
         }
         else {
            found = false;
            break;
         }
      }

      if(found) {
         int nextIndex = index + 1;
         IOperation next = null;
         if(nextIndex < shownMenus.size()) {
            next = (IOperation)shownMenus.get(nextIndex);
         }

         handler.postAtTime(new HoverTask(this, next, item, menu, 2, false), menu, SystemClock.uptimeMillis() + 200L);
      }
   }

   /**
    * Rewinds to the mark set in the type-25 constructor, so the stream is read again from its
    * start.
    */
   @Override
   public final Object recycleAndReturn() throws IOException {
      RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream)this.delegate;
      stream.reset();
      return stream;
   }

   @Override
   public final void showItems(ArrayList items) {
      BaseActivity activity = ((DialogHost)((TaskRunnable4)this.delegate).owner).activity;
      TokenCallback callback = new TokenCallback(5, this, items);
      activity.requestThenRun(activity.getRequestItems(), activity.getRequestCode(), callback);
   }

   /**
    * Type 3 forwards only menus other than the presenter's own to its callback and otherwise
    * reports false; other types notify the window callback, if any, and always report true.
    */
   @Override
   public final boolean onMenuOpened(MenuBuilder menu) {
      switch(this.type) {
         case 3: {
            MenuPresenterBase presenter = (MenuPresenterBase)this.delegate;
            if(menu != presenter.menu) {
               MenuCallback callback = presenter.callback;
               if(callback != null) {
                  return callback.onMenuOpened(menu);
               }
            }
            return false;
         }
         default: {
            Window.Callback windowCallback = ((WindowDelegate)this.delegate).window.getCallback();
            if(windowCallback != null) {
               windowCallback.onMenuOpened(108, menu);
            }
            return true;
         }
      }
   }

   /**
    * Type 3 closes a submenu's root menu with false, then forwards the close to the presenter's
    * callback.
    */
   @Override
   public final void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
      switch(this.type) {
         case 3:
            if(menu instanceof SubMenuBuilder) {
               ((SubMenuBuilder)menu).getRootMenu().close(false);
            }

            MenuCallback callback = ((MenuPresenterBase)this.delegate).callback;
            if(callback != null) {
               callback.onMenuClosed(menu, allMenusAreClosing);
            }
            break;
         default:
            ((WindowDelegate)this.delegate).closeActionMenu(menu);
      }
   }

   public final DrmSession.DrmSessionException getException() {
      return (DrmSession.DrmSessionException)this.delegate;
   }
}
