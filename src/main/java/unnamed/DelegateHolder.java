/*
 * Bundles many small callback and factory roles into one class: kind picks the role, and target
 * holds the object that role works on, cast to the type the role expects. The int constructor
 * builds its own target for a few kinds (protobuf schema sources, a counter, a map, a flag, a
 * pool, a flag builder) and gives every other kind an empty HashSet. The other constructors fix
 * the kind and store a given object. Each method works only when target has the type it casts to,
 * so a holder must be used only through the interface that matches how it was built. onAdLoaded
 * and onAdFailedToLoad are the only methods that branch on kind, and both treat kind 3 apart from
 * all others.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.exoplayer2.util.SntpClient;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.mobile.bizo.billing.BillingActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;
import com.mobile.bizo.videolibrary.FrameChooser;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DelegateHolder implements AdLoadCallback, OptionsMenuListener, PurchasesResponseListener, ContentInfoBuilder, SuccessContinuation, ValueFactory, PickerLauncher, ActivityResultCallback, PermissionFlow, CueTimeline, StateListener, DataLoaderFactory, MusicDialogListener {
   public static volatile DelegateHolder instance;
   /**
    * Used by kind 1 when the reflective lookup of the descriptor-based source fails.
    */
   public static final BasicMessageInfoSource FALLBACK_INFO_SOURCE = new BasicMessageInfoSource(1);
   /**
    * Second source in the kind 2 source array.
    */
   public static final AltEmptyInfoSource ALT_FALLBACK_INFO_SOURCE = new AltEmptyInfoSource();
   /**
    * Set by the int constructor, or fixed to 9, 10, 11 or 23 by the other constructors.
    */
   public final int kind;
   /**
    * The runtime type must match the cast made by whichever method is called; a mismatch throws
    * ClassCastException.
    */
   public final Object target;

   public DelegateHolder(int kind) {
      this.kind = kind;
      switch (kind) {
      case 1: {
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         MessageInfoSource descriptorSource;
         // Prefer the descriptor-based source when it is on the classpath
         try {
            descriptorSource = (MessageInfoSource) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                  .getDeclaredMethod("getInstance", (Class[]) null).invoke(null, (Object[]) null);
         } catch (Exception ex) {
            descriptorSource = DelegateHolder.FALLBACK_INFO_SOURCE;
         }
         MessageInfoSource[] sources = {BasicMessageInfoSource.GENERATED, descriptorSource};
         CompositeMessageInfoSource composite = new CompositeMessageInfoSource();
         composite.sources = sources;
         Charset charset = ProtoInternal.CHARSET;
         this.target = composite;
         return;
      }
      case 2: {
         // Kind 2 builds a similar pair for the alternate runtime, using the fixed
         // ALT_FALLBACK_INFO_SOURCE rather than a reflective lookup.
         int flags = AltProtoRuntime.FLAGS;
         AltMessageInfoSource[] sources = {AltGeneratedInfoSource.INSTANCE, ALT_FALLBACK_INFO_SOURCE};
         TaggedHolder holder = new TaggedHolder(sources, 26);
         Charset charset = AltProtoInternal.UTF_8;
         this.target = holder;
         return;
      }
      case 6:
         this.target = new AtomicInteger(0);
         return;
      case 13:
         this.target = new HashMap<>();
         return;
      case 20:
         this.target = new AtomicBoolean(false);
         return;
      case 21:
         this.target = new SizedPool(10);
         return;
      case 25:
         this.target = new FlagBuilder(3);
         return;
      // Every kind not listed above gets an empty HashSet, including kind 3, which is later used
      // as a rewarded-ad callback.
      default:
         this.target = new HashSet<>();
         return;
      }
   }

   /**
    * Collections.unmodifiableList gives a read-only view, so later changes to the passed list
    * still show through the cues that getCues returns.
    */
   public DelegateHolder(ArrayList list) {
      this.kind = 23;
      this.target = Collections.unmodifiableList(list);
   }

   /**
    * Links both ways after the null check: output.a points back to this holder, and writeGroup
    * uses it to write nested message bodies.
    */
   public DelegateHolder(com.google.crypto.tink.shaded.protobuf.f output) {
      this.kind = 9;
      ProtoInternal.checkNotNull(output, "output");
      this.target = output;
      output.a = this;
   }

   public DelegateHolder(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public DelegateHolder(CrashTaskContext context, String name) {
      this.kind = 11;
      this.target = context;
   }

   /**
    * The build and set methods cast target back to ContentInfo.Builder, so only kind 10 holders
    * can use them.
    */
   public DelegateHolder(ClipData clip, int source) {
      this.kind = 10;
      this.target = ContentInfoApi31.newBuilder(clip, source);
   }

   @Override
   public void showSecondaryDialog() {
      ((FrameChooser)this.target).showDialog(38223);
   }

   @Override
   public void requestPermissionAndPick() {
      ReverseEditVideoActivity activity = (ReverseEditVideoActivity)this.target;
      MusicListManager handler = activity.resultHandler;
      // getClass() makes a missing result handler fail before the permission flow starts.
      handler.getClass();
      // 9393 is the request code for this permission request, kept apart from 9391 and 9392, which
      // the two picker methods use.
      activity.runWithPermission(new PermissionRequest(9393, 3, activity), new PostTask(handler, activity, false, 14));
   }

   /**
    * Builds from the builder's current state, so setLinkUri, setFlags and setExtras must be called
    * before this.
    */
   @Override
   public ContentPayload build() {
      return new ContentPayload(((ContentInfo.Builder)this.target).build());
   }

   @Override
   public void setLinkUri(Uri uri) {
      ContentInfoApi31.setLinkUri((ContentInfo.Builder)this.target, uri);
   }

   /**
    * Models a timeline with one event at time 0 (see getEventTimeCount and getEventTime). Any
    * negative time has event 0 next, so -1 gives 0. Time 0 or later has no next event and returns
    * -1.
    */
   @Override
   public int getNextEventIndex(long timeUs) {
      byte index;
      if (timeUs < 0L) {
         index = 0;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public void onStateChanged(int state) {
   }

   @Override
   public void showMusicDialog() {
      Activity chooser = (FrameChooser)this.target;
      ((ReverseApp2)chooser.getApplication()).getClass();
      if (!TextUtils.isEmpty("https://partner-content-api.epidemicsound.com/v0/")) {
         chooser.showDialog(39222);
      } else {
         chooser.showDialog(38222);
      }

   }

   /**
    * Builds a MusicCatalog from the seven ProviderBundle slots in order, first through seventh,
    * casting each slot to the type the catalog takes.
    */
   public Object create() {
      ProviderBundle bundle = (ProviderBundle)this.target;
      return new MusicCatalog((ValueProvider)bundle.first, (ValueProvider)bundle.second, (ValueProvider)bundle.third, (ValueProvider)bundle.fourth, (CachedProvider)bundle.fifth, (CachedProvider)bundle.sixth, (OuterHolder)bundle.seventh);
   }

   /**
    * Request code 9391 lets the activity tell this picker's result apart from 9392 and 9393.
    */
   @Override
   public void startPickerForResult(Intent intent) {
      ((ReverseEditVideoActivity)this.target).startActivityForResult(intent, 9391);
   }

   @Override
   public void onHdOptionRequested() {
      FrameChooser chooser = (FrameChooser)this.target;
      ((ReverseApp2)chooser.getApplication()).getClass();
      // A pro week subscriber gets the pro dialog instead of HD options, and the opening is
      // logged.
      if (ReverseApp2.isProWeekSubscription()) {
         chooser.showProDialog(true, (String)null);
         ((ReverseApp2)chooser.getApplication()).logEvent(null, "opened_prodialog_options");
      } else if (chooser.canUnlockHdWithAd()) {
         // With lazy loading off, the ad unlock is offered only if at least one already loaded
         // rewarded ad is ready; with lazy loading on, it is offered without checking.
         if (!((ReverseApp2)chooser.getApplication()).isRewardedLazyLoad()) {
            Iterator ads = chooser.rewardedAds.iterator();

            boolean anyReady;
            while(true) {
               if (!ads.hasNext()) {
                  anyReady = false;
                  break;
               }

               // The loop stops at the first ready ad; an empty list counts as none ready, which
               // leads to plain options with null texts.
               if (((TimedAd)ads.next()).isReady()) {
                  anyReady = true;
                  break;
               }
            }

            if (!anyReady) {
               chooser.showHdOptions((String)null, (String)null, (ClickAction)null);
               return;
            }
         }

         chooser.showHdOptions(chooser.getString(R.string.options_hd_ad_unlock_info), chooser.getString(R.string.options_hd_ad_unlock_button), new ClickAction(this, 2));
         return;
      } else {
         chooser.showHdOptions((String)null, (String)null, (ClickAction)null);
      }
   }

   @Override
   public DataLoader createDataLoader(PlaybackController playback) {
      // Pairs the Resources target with a Uri to AssetFileDescriptor loader taken from the
      // playback controller.
      return new ResourceDataLoader((Resources)this.target, playback.createLoaderFor(Uri.class, AssetFileDescriptor.class));
   }

   /**
    * Matches getNextEventIndex: the whole kind 23 list from time 0 on, and an empty list before
    * that.
    */
   @Override
   public List getCues(long timeUs) {
      List cues;
      if (timeUs >= 0L) {
         cues = (List)this.target;
      } else {
         cues = Collections.emptyList();
      }

      return cues;
   }

   @Override
   public void setFlags(int flags) {
      ContentInfoApi31.setFlags((ContentInfo.Builder)this.target, flags);
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public void onOptionChosen() {
      ((FrameChooser)this.target).handleOptionsAction();
   }

   @Override
   public void onModeChanged(int mode) {
   }

   /**
    * Turns the permission grant map into parallel arrays for the fragment callback: true becomes 0
    * and false becomes -1, the platform's granted and denied values. keySet and values of the same
    * unchanged map iterate in the same order, so permissions[i] pairs with grantResults[i].
    */
   @Override
   public void onActivityResult(Object result) {
      Map grants = (Map)result;
      FragmentRegistry registry = (FragmentRegistry)this.target;
      String[] permissions = (String[])grants.keySet().toArray(new String[0]);
      ArrayList granted = new ArrayList(grants.values());
      int[] grantResults = new int[granted.size()];

      for(int i = 0; i < granted.size(); ++i) {
         byte grantResult;
         if ((Boolean)granted.get(i)) {
            grantResult = 0;
         } else {
            grantResult = -1;
         }

         grantResults[i] = grantResult;
      }

      // Results are matched to requests first in, first out. The oldest pending request is removed
      // even when its fragment can no longer be found, and in that case only a warning is logged.
      ChannelInfo request = (ChannelInfo)registry.pendingPermissionRequests.pollFirst();
      if (request == null) {
         StringBuilder message = new StringBuilder();
         message.append("No permissions were requested for ");
         message.append(this);
         Log.w("FragmentManager", message.toString());
      } else {
         String who = request.who;
         HostedFragment fragment = registry.store.findByWho(who);
         if (fragment == null) {
            StringBuilder message = new StringBuilder();
            message.append("Permission request result delivered for unknown Fragment ");
            message.append(who);
            Log.w("FragmentManager", message.toString());
            return;
         }
         fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
      }

   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      // Kind 3 posts an ActionTask of kind 3; every other kind posts an ActionTask of kind 8 and
      // logs the error.
      switch(this.kind) {
      case 3:
         UiThread.post(new ActionTask(this, 3));
         break;
      default:
         UiThread.post(new ActionTask(this, 8));
         Logger3.debug("AppOpenAdmobManager", "Ad failed to load: " + error.toString());
      }

   }

   /**
    * Kind 3 expects a RewardedAd. Every other kind expects an AppOpenAd.
    */
   @Override
   public void onAdLoaded(Object loaded) {
      switch(this.kind) {
      case 3:
         RewardedAd handle = (RewardedAd)loaded;
         // Both branches hand the loaded ad to the UI thread instead of handling it on the
         // callback's thread.
         UiThread.post(new PostTask(this, handle, false, 3));
         break;
      default:
         AppOpenAd ad = (AppOpenAd)loaded;
         UiThread.post(new TaskRunnable4(this, ad, false, 4));
      }

   }

   @Override
   public void onQueryPurchasesResponse(BillingResult result, List purchases) {
      SubscriptionQuery query = (SubscriptionQuery)this.target;
      BillingActivity activity = query.activity;
      // Response code 0 is the billing library's OK code. On failure only an error is logged and
      // no UI task is posted.
      if (result.getResponseCode() == 0) {
         query.purchases.addAll(purchases);
         int mode = BillingActivity.QUERY_MODE;
         if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
               ArrayList<String> skus = purchase.getSkus();
               int size = skus.size();
               int i = 0;
               while (i < size) {
                  String sku = skus.get(i);
                  i++;
                  // Each SKU of each purchase is indexed; a later purchase with the same SKU
                  // replaces an earlier one.
                  activity.purchasesBySku.put(sku, purchase);
               }
            }
         }
         // The ActionTask of kind 13 runs only after the SKU map is complete.
         activity.runOnUiThread(new ActionTask(this, 13));
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Querying sub purchases has failed. ");
         message.append(result.getDebugMessage());
         Logger3.error("BillingActivity", message.toString());
      }

   }

   public void parseToC(int fieldNumber, Object value, ProtoSchema schema) {
      com.google.crypto.tink.shaded.protobuf.a message = (com.google.crypto.tink.shaded.protobuf.a)value;
      com.google.crypto.tink.shaded.protobuf.f output = (com.google.crypto.tink.shaded.protobuf.f)this.target;
      // Wire type 2 marks a length-delimited protobuf field. The tag is followed by the value from
      // message.a(schema), and then the schema writes the body through this holder.
      output.t(fieldNumber, 2);
      output.v(message.a(schema));
      schema.writeTo(message, this);
   }

   @Override
   public void setOutputFile(Track track, File file) {
      ReverseEditVideoActivity activity = (ReverseEditVideoActivity)this.target;
      FileMusicEntry entry;
      // A null track or a null file clears the music entry; in both cases the controls are
      // refreshed.
      if (track != null && file != null) {
         entry = new FileMusicEntry(file, track.name);
      } else {
         entry = null;
      }

      activity.editSpec.musicEntry = entry;
      activity.updateControls();
   }

   @Override
   public void startSecondaryPickerForResult(Intent intent) {
      ((ReverseEditVideoActivity)this.target).startActivityForResult(intent, 9392);
   }

   @Override
   public long getEventTime(int index) {
      // Only index 0 exists; checkState rejects any other index.
      MiscUtils.checkState(index == 0);
      return 0L;
   }

   public void setFlag(int flag, boolean enabled) {
      FlagBuilder flags = (FlagBuilder)this.target;
      // Only sets flags: passing false leaves a flag that is already set unchanged.
      if (enabled) {
         flags.set(flag);
      }

   }

   @Override
   public void setExtras(Bundle extras) {
      ContentInfoApi31.setExtras((ContentInfo.Builder)this.target, extras);
   }

   public void onTimeSynced() {
      StreamSource source = (StreamSource)this.target;
      // C.TIME_UNSET (-9223372036854775807L) marks an unset time
      long offsetMs = SntpClient.getElapsedRealtimeOffsetMs();

      // The offset is stored before the manifest is reprocessed, so that processing uses the new
      // value.
      source.realtimeOffsetMs = offsetMs;
      source.processManifest(true);
   }

   @Override
   public Task then(Object result) {
      AppSettings settings = (AppSettings)result;
      CrashReportController controller = ((CrashTaskContext)this.target).controller;
      // Null settings still yield a task completed with null, so the chain goes on without sending
      // reports. Otherwise the returned task completes once both the pending flush and the report
      // send have finished.
      if (settings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
         return Tasks.forResult((Object)null);
      } else {
         return Tasks.whenAll(CrashReportController.flushPending(controller), controller.reportCoordinator.sendReports(null, (WorkerExecutor)controller.worker.executor));
      }
   }

   /**
    * Clamps downloaded/total to 0..1 and stores it scaled by 10000, so 250 of 1000 gives 2500. A
    * total of 0 gives Infinity, which clamps to 10000, or NaN for 0 of 0, which casts to 0.
    * Nothing happens when no listener is registered.
    */
   public void onDownloadProgress(long downloaded, long total) {
      ListenerHub hub = (ListenerHub)((EpidemicAuthManager)((OuterHolder)this.target).inner).downloadListener;
      if (hub != null) {
         EpidemicMusicDialog dialog = (EpidemicMusicDialog)hub.delegate;
         double ratio = (double)downloaded / (double)total;
         double progress = ratio;
         if (ratio < 0.0D) {
            progress = 0.0D;
         }

         if (progress > 1.0D) {
            progress = 1.0D;
         }

         dialog.downloadProgressRaw.set((int)(progress * 10000.0D));

         // A failure to post the redraw message is ignored; the stored progress has already been
         // updated.
         try {
            dialog.handler.sendEmptyMessage(0);
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Copies entries into the map target. null, boxed Boolean, Byte, Integer, Long, Float, Double,
    * String and their boxed arrays are kept as they are. Primitive arrays are boxed element by
    * element, so int[]{1, 2} becomes Integer[]{1, 2}.
    */
   public void putAll(HashMap values) {
      Iterator entries = values.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         HashMap stored = (HashMap)this.target;
         if (value == null) {
            stored.put(key, (Object)null);
         } else {
            Class type = value.getClass();
            if (type != Boolean.class && type != Byte.class && type != Integer.class && type != Long.class && type != Float.class && type != Double.class && type != String.class && type != Boolean[].class && type != Byte[].class && type != Integer[].class && type != Long[].class && type != Float[].class && type != Double[].class && type != String[].class) {
               if (type == boolean[].class) {
                  boolean[] source = (boolean[])value;
                  String tag = WorkData.TAG;
                  Boolean[] boxed = new Boolean[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               } else if (type == byte[].class) {
                  byte[] source = (byte[])value;
                  String tag = WorkData.TAG;
                  Byte[] boxed = new Byte[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               } else if (type == int[].class) {
                  int[] source = (int[])value;
                  String tag = WorkData.TAG;
                  Integer[] boxed = new Integer[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               } else if (type == long[].class) {
                  long[] source = (long[])value;
                  String tag = WorkData.TAG;
                  Long[] boxed = new Long[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               } else if (type == float[].class) {
                  float[] source = (float[])value;
                  String tag = WorkData.TAG;
                  Float[] boxed = new Float[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               } else {
                  if (type != double[].class) {
                     // Any other type, such as short[], char[] or a Short, goes to invalidType and
                     // ends the loop. Entries copied earlier stay in the map.
                     ArgumentErrors.invalidType("Key ", key, "has invalid type ", type);
                     return;
                  }

                  double[] source = (double[])value;
                  String tag = WorkData.TAG;
                  Double[] boxed = new Double[source.length];

                  for(int i = 0; i < source.length; ++i) {
                     boxed[i] = source[i];
                  }

                  stored.put(key, boxed);
               }
            } else {
               stored.put(key, value);
            }
         }
      }

   }

   @Override
   public int getEventTimeCount() {
      // A single event, whose time getEventTime gives for index 0.
      return 1;
   }

   public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) {
      com.google.crypto.tink.shaded.protobuf.a message = (com.google.crypto.tink.shaded.protobuf.a)value;
      com.google.crypto.tink.shaded.protobuf.f output = (com.google.crypto.tink.shaded.protobuf.f)this.target;
      // A tag with wire type 3 opens the group. The schema writes the body through output.a, the
      // holder linked by the kind 9 constructor. A tag with wire type 4 and the same field number
      // closes it.
      output.t(fieldNumber, 3);
      schema.writeTo(message, output.a);
      output.t(fieldNumber, 4);
   }
}
