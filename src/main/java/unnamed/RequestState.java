/*
 * Holds one of several unrelated roles in five untyped slots, `first` to `fifth`, chosen by the
 * constructor and recorded in `kind`. The roles include an authorization service configuration
 * with a JSON round trip, a font request descriptor, a persisted string queue, an HTTP request
 * builder, a timed-text subtitle document, and a tracker of per-service readiness reports that
 * releases or cancels queued requests. Others are a provider factory, a banner loader, a
 * consent-update callback and an event transport sender. Callers must only use the methods that
 * match the constructor they used, because each method casts the slots to the types that role
 * stores.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.AppLovinUtils;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.content.ContentDownloadingService;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.text.StringsKt;

import net.openid.appauth.AuthorizationServiceDiscovery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces at once. get() and toString() branch on `kind`, while the
 * other methods simply assume that their own constructor filled the slots.
 */
public final class RequestState implements InitializationListener, ValueProvider, ValueFactory, TimedCueSource, EventTransport, ErrorCallback {
   /**
    * Role code fixed at construction: 1 authorization configuration, 2 download, 3 registry, 5
    * font request, 7 HTTP builder, 9 queue, 11 timed text, 13 tracker. get() also switches on 4
    * and 6, which arrive through the generic constructors.
    */
   public final int kind;
   /**
    * The type held in each slot depends on the role. For example, `first` is the parsed URL for
    * the HTTP builder, the report map for the tracker and the root node for timed text.
    */
   public Object first;
   public Object second;
   public Object third;
   public Object fourth;
   public Object fifth;

   /**
    * Stores the five values in argument order. The flag is not used.
    */
   public RequestState(Object state, Object state2, Object state3, Object state4, Object state5, int code, boolean flag) {
      this.kind = code;
      this.first = state;
      this.second = state2;
      this.third = state3;
      this.fourth = state4;
      this.fifth = state5;
   }

   /**
    * Keeps the registry and sets up two empty hash maps and an empty hash set in the remaining
    * slots.
    */
   public RequestState(ComponentRegistry registry) {
      this.kind = 3;
      this.first = registry;
      this.second = new HashMap<>();
      this.third = new HashSet<>();
      this.fourth = new HashMap<>();
   }

   /**
    * Builder defaults are method GET, an empty header builder, an empty insertion-ordered tag map
    * and no URL, so buildRequest reaches illegalState until setUrl has run.
    */
   public RequestState() {
      this.kind = 7;
      this.fifth = new LinkedHashMap<>();
      this.second = "GET";
      this.third = new HeaderListBuilder(0);
   }

   /**
    * Sets only the kind. Every slot stays null.
    */
   public RequestState(boolean flag) {
      this.kind = 7;
   }

   /**
    * Tracker role: `first` maps service ids to ServiceReport entries read by getEntry, and `third`
    * holds the listener.
    */
   public RequestState(TrackingListener listener) {
      this.kind = 13;
      this.third = listener;
      this.first = new HashMap<>();
      new Handler(Looper.getMainLooper());
   }

   /**
    * Each getClass() call is a null check, so a null authority, package or certificate list throws
    * NullPointerException, while the query may be null. `fifth` holds the three strings joined by
    * hyphens, e.g. "auth", "pkg", "q" give "auth-pkg-q".
    */
   public RequestState(String providerAuthority, String providerPackage, String query, List certificates) {
      this.kind = 5;
      providerAuthority.getClass();
      this.first = providerAuthority;
      providerPackage.getClass();
      this.second = providerPackage;
      this.third = query;
      certificates.getClass();
      this.fourth = (List) certificates;
      this.fifth = providerAuthority + "-" + providerPackage + "-" + query;
   }

   /**
    * `second` is the preferences key and `third` the item separator, both read by restoreQueue.
    * `fourth` is the in-memory deque it fills.
    */
   public RequestState(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
      this.kind = 9;
      this.fourth = new ArrayDeque<>();
      this.first = preferences;
      this.second = "topic_operation_queue";
      this.third = ",";
      this.fifth = executor;
   }

   /**
    * Takes every endpoint from the discovery document and keeps the document in `fifth` so toJson
    * can write it back. `third` holds the end-session endpoint and `fourth` the registration
    * endpoint, and either may be null.
    */
   public RequestState(AuthorizationServiceDiscovery document) {
      this.kind = 1;
      this.fifth = document;
      this.first = document.getAuthorizationEndpoint();
      this.second = document.getTokenEndpoint();
      this.fourth = document.getRegistrationEndpoint();
      this.third = document.getEndSessionEndpoint();
   }

   /**
    * Authorization and token endpoints must be non-null, enforced by the getClass() checks.
    * Registration and end-session endpoints may be null, and no discovery document is kept.
    */
   public RequestState(Uri authorizationEndpoint, Uri tokenEndpoint, Uri registrationEndpoint, Uri endSessionEndpoint) {
      this.kind = 1;
      authorizationEndpoint.getClass();
      this.first = authorizationEndpoint;
      tokenEndpoint.getClass();
      this.second = tokenEndpoint;
      this.fourth = registrationEndpoint;
      this.third = endSessionEndpoint;
      this.fifth = null;
   }

   /**
    * A TreeSet sorts the event times ascending and drops duplicates, so times {0, 500, 500, 1000}
    * become the array [0, 500, 1000] in `second`. indexForTime, getTime and size read that array,
    * and the styles map is wrapped read-only.
    */
   public RequestState(TimedTextNode root, HashMap styles, HashMap regions, HashMap images) {
      this.kind = 11;
      this.first = root;
      this.fourth = regions;
      this.fifth = images;
      this.third = Collections.unmodifiableMap(styles);
      TreeSet eventTimes = new TreeSet();
      root.collectEventTimes(eventTimes, false);
      long[] times = new long[eventTimes.size()];
      Iterator iterator = eventTimes.iterator();

      int index;
      // Copies the sorted times in order. Each Long is unboxed into the primitive array.
      for (index = 0; iterator.hasNext(); ++index) {
         Long time = (Long)iterator.next();
         times[index] = time;
      }

      this.second = times;
   }

   /**
    * Works like the generic constructor, except that the value for `fifth` comes first in the
    * argument list.
    */
   public RequestState(Object fifthValue, Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, int code) {
      this.kind = code;
      this.fifth = fifthValue;
      this.first = firstValue;
      this.second = secondValue;
      this.third = thirdValue;
      this.fourth = fourthValue;
   }

   /**
    * Download role: the service goes in `fifth`, the context in `first`, and the two helpers and
    * the future in the middle slots.
    */
   public RequestState(ContentDownloadingService service, ContentHelper download, SettableFuture future, ContentHelper scheduler, Context context) {
      this.kind = 2;
      this.fifth = service;
      this.second = download;
      this.third = future;
      this.fourth = scheduler;
      this.first = context;
   }

   /**
    * Example: with required ids [a] and reports {a: READY, b: READY}, the result is true, while
    * {a: READY} alone gives false. A missing or empty report map always gives false. The method is
    * synchronized on this instance.
    */
   public synchronized boolean allPermissionsGranted(boolean ignoreDynamicPermissions) {
      // The required ids are lower-cased, so report map keys have to be lower case to match them.
      ArrayList requiredIds = RequestState.scopeList(ignoreDynamicPermissions);
      Iterator iterator = requiredIds.iterator();

      while(iterator.hasNext()) {
         String id = (String)iterator.next();
         ServiceReport report = this.getEntry(id);
         // A required id with no report counts as not ready.
         if (report == null || report.state != TrackingState.READY) {
            return false;
         }
      }

      // Every required entry is ready; at least one further entry must be ready as well
      HashMap reports = (HashMap)this.first;
      if (reports != null && !reports.isEmpty()) {
         Iterator keys = reports.keySet().iterator();

         while(keys.hasNext()) {
            String key = (String)keys.next();
            // Required ids are skipped here, because only an extra ready entry can produce true.
            if (!requiredIds.contains(key)) {
               ServiceReport report = this.getEntry(key);
               if (report != null && report.state == TrackingState.READY) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Runs after a service report changes. It first feeds the session watchdog held in `second`.
    * Then, if a pending-request queue exists in `fourth` and the id is one of the watched ids in
    * `fifth`, it either releases or cancels the queued requests.
    */
   public static void onEntryUpdated(RequestState tracker, String serviceId, ServiceReport report) {
      SessionWatchdog watchdog = (SessionWatchdog)tracker.second;
      int index = 0;
      checkWatchdog: {
         if (watchdog != null) {
            TrackingState state = report.state;
            // Only a settled state counts as an event, meaning any state other than STARTED,
            // IN_PROGRESS or NOT_STARTED. A stopped watchdog ignores updates.
            if (state != TrackingState.STARTED && state != TrackingState.IN_PROGRESS && state != TrackingState.NOT_STARTED && !watchdog.stopped) {
               watchdog.lastEventTime = SystemClock.elapsedRealtime();
               watchdog.connectionState = NetworkStatus.read(watchdog.environment.context);
               // Restarts the timeout by clearing the handler's queued callbacks and then posting
               // a new TimeoutTask after timeoutMillis. The timeout is therefore measured from the
               // most recent settled event.
               if (watchdog.timerEnabled && !watchdog.timerPaused) {
                  Handler handler = watchdog.handler;
                  if (handler != null) {
                     handler.removeCallbacksAndMessages(null);
                  }

                  Handler delayHandler = watchdog.handler;
                  if (delayHandler != null) {
                     delayHandler.postDelayed(new TimeoutTask(watchdog), watchdog.timeoutMillis);
                  }
               }

               if (watchdog.autoFinish) {
                  // Reads the reports through the watchdog's own session tracker, not through the
                  // `tracker` argument.
                  HashMap reports = (HashMap)((RequestState)watchdog.session.tracker).first;
                  ArrayList entries;
                  if (reports != null && !reports.isEmpty()) {
                     entries = new ArrayList<>(reports.values());
                  } else {
                     entries = new ArrayList<>();
                  }

                  int count = entries.size();
                  int position = 0;

                  // Finish only once no entry is still pending
                  while(position < count) {
                     Object item = entries.get(position);
                     position++;
                     TrackingState itemState = ((ServiceReport)item).state;
                     if (itemState == TrackingState.STARTED || itemState == TrackingState.IN_PROGRESS || itemState == TrackingState.NOT_STARTED) {
                        // Leaving the labelled block skips only finish(). The pending-request
                        // handling below still runs.
                        break checkWatchdog;
                     }
                  }

                  watchdog.finish(false);
               }
            }
         }
      }

      // `fifth` is dereferenced only after `fourth` is known to be non-null.
      if (tracker.fourth != null && ((ArrayList)tracker.fifth).contains(serviceId)) {
         ArrayList ids = (ArrayList)tracker.fifth;
         int count = ids.size();
         int position = 0;

         // Looks for a watched id that is not READY. If every watched id is READY, the loop ends
         // and the release path below runs.
         while(position < count) {
            Object id = ids.get(position);
            position++;
            ServiceReport entry = tracker.getEntry((String)id);
            if (entry != null && entry.state == TrackingState.READY) {
               continue;
            }

            // Not everything is ready yet: cancel the pending requests once any entry has failed
            ArrayList allIds = (ArrayList)tracker.fifth;
            int allCount = allIds.size();
            int next = 0;

            // Cancels the queue only when some watched entry has FAILED or TIMED_OUT. If the other
            // ids are merely still pending, the method returns and leaves the queue for a later
            // update to release.
            while(next < allCount) {
               Object otherId = allIds.get(next);
               next++;
               ServiceReport other = tracker.getEntry((String)otherId);
               if (other != null) {
                  TrackingState otherState = other.state;
                  if (otherState != TrackingState.FAILED && otherState != TrackingState.TIMED_OUT) {
                     continue;
                  }

                  PendingRequests pending = (PendingRequests)tracker.fourth;
                  pending.failed = true;
                  // Iterates a copy of the entries. Requests that are already cancelled are
                  // skipped, so each request is reported as CANCELLED only once.
                  ArrayList requests = new ArrayList<>((ArrayList)pending.entries);
                  int requestCount = requests.size();

                  while(index < requestCount) {
                     Object item = requests.get(index);
                     index++;
                     PendingRequest request = (PendingRequest)item;
                     if (!request.cancelled) {
                        request.cancelled = true;
                        RequestState owner = (RequestState)pending.tracker;
                        String requestId = request.serviceId;
                        FailureReason reason = FailureReason.CANCELLED;
                        owner.getClass();
                        // The failure report is posted to run on the main thread.
                        MainThread.post(new ReportFailureTask(owner, requestId, reason));
                     }
                  }

                  return;
               }
            }

            return;
         }

         // Everything is ready: release the pending requests
         PendingRequests pending = (PendingRequests)tracker.fourth;
         // Sets the flags and clears the shared list before any action runs, so the actions run
         // only from this snapshot.
         pending.released = true;
         ArrayList entries = (ArrayList)pending.entries;
         pending.failed = false;
         ArrayList requests = new ArrayList<>(entries);
         entries.clear();
         long now = System.currentTimeMillis();
         int requestCount = requests.size();

         while(index < requestCount) {
            Object item = requests.get(index);
            index++;
            PendingRequest request = (PendingRequest)item;
            RequestState owner = (RequestState)pending.tracker;
            String requestId = request.serviceId;
            // The wait is wall-clock milliseconds since the request was queued. For example,
            // queued at 1000 and released at 1450 gives 450, which is stored on the report for
            // toReportJson.
            long waited = now - request.enqueuedAt;
            ServiceReport entry = owner.getEntry(requestId);
            if (entry != null) {
               entry.waitDuration = waited;
            }

            MainThread.run((Runnable)request.request.action);
         }
      }
   }

   /**
    * Reverses toJson. A stored discovery document takes precedence and rebuilds every endpoint.
    * Without one, the authorization and token endpoints are required and the other two are
    * optional.
    */
   public static RequestState fromJson(JSONObject json) throws JSONException {
      Preconditions2.checkNotNull(json, "json object cannot be null");
      if (json.has("discoveryDoc")) {
         try {
            AuthorizationServiceDiscovery document = new AuthorizationServiceDiscovery(json.optJSONObject("discoveryDoc"));
            return new RequestState(document);
         } catch (AuthorizationServiceDiscovery.MissingArgumentException e) {
            // A required field missing from the discovery document is rethrown as a JSONException
            // that names the field.
            throw new JSONException("Missing required field in discovery doc: " + e.getMissingField());
         }
      } else {
         Preconditions2.checkArgument("missing authorizationEndpoint", json.has("authorizationEndpoint"));
         Preconditions2.checkArgument("missing tokenEndpoint", json.has("tokenEndpoint"));
         return new RequestState(JsonUtil.getUri("authorizationEndpoint", json), JsonUtil.getUri("tokenEndpoint", json), JsonUtil.getUriIfDefined("registrationEndpoint", json), JsonUtil.getUriIfDefined("endSessionEndpoint", json));
      }
   }

   /**
    * Loads the stored string into the deque while holding the deque's lock. A stored value without
    * any separator is treated as empty, so a single item saved without a trailing separator is not
    * restored.
    */
   public static RequestState restoreQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executorService) {
      RequestState queue = new RequestState(preferences, executorService);
      synchronized ((ArrayDeque)queue.fourth) {
         ((ArrayDeque)queue.fourth).clear();
         String stored = ((SharedPreferences)queue.first).getString((String)queue.second, "");
         if (TextUtils.isEmpty(stored) || !stored.contains((String)queue.third)) {
            return queue;
         }

         // A limit of -1 keeps trailing empty strings. For example, "a,b," splits into [a, b, ""],
         // and the loop below keeps only a and b.
         String[] items = stored.split((String)queue.third, -1);
         if (items.length == 0) {
            Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
         }

         for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
               ((ArrayDeque)queue.fourth).add(item);
            }
         }
      }

      return queue;
   }

   /**
    * Appends the value and keeps any existing values of the same name, unlike setHeader. A null
    * name or value throws.
    */
   public void addHeader(String name, String value) {
      name.getClass();
      value.getClass();
      ((HeaderListBuilder)this.third).add(name, value);
   }

   /**
    * The tag map is copied into an unmodifiable map, or replaced by the shared empty map when
    * there are no tags, so later tag changes on this builder do not reach the returned request.
    */
   public HttpRequest buildRequest() {
      ParsedUrl url = (ParsedUrl)this.first;
      if (url != null) {
         String method = (String)this.second;
         HeaderList headers = ((HeaderListBuilder)this.third).build();
         HttpBody body = (HttpBody)this.fourth;
         Map tags = (LinkedHashMap)this.fifth;
         tags.getClass();
         Map immutableTags;
         if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
         } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            immutableTags.getClass();
         }

         return new HttpRequest(url, method, headers, body, immutableTags);
      } else {
         AssertionHelper.illegalState("url == null");
         return null;
      }
   }

   @Override
   public Object get() {
      switch(this.kind) {
      case 4:
         return new ScheduledDispatcher((Executor)((ScopedProvider)this.first).get(), (BackendLookup)((ScopedProvider)this.second).get(), (OuterHolder)((ValueProvider)this.third).get(), (SyncStore)((ScopedProvider)this.fourth).get(), (SyncStore)((ScopedProvider)this.fifth).get());
      case 6:
         return new SessionComponent((Clock)((ScopedProvider)this.first).get(), (TimeSource)((ScopedProvider)this.second).get(), (AppSessionInfo)((ScopedProvider)this.third).get(), (SessionRepository)((ScopedProvider)this.fourth).get(), (SessionNotifier)((LazyProvider)this.fifth).get());
      default:
         return new SessionCoordinator((AppContextHolder)((InstanceHolder)this.first).instance, (TimeSource)((ScopedProvider)this.second).get(), (SessionSettings)((ScopedProvider)this.third).get(), (DeferredDispatcher)((LazyProvider)this.fourth).get(), (ContextElement)((ScopedProvider)this.fifth).get());
      }
   }

   @Override
   public List getCues(long timeUs) {
      TimedTextNode root = (TimedTextNode)this.first;
      Map styles = (Map)this.third;
      HashMap regions = (HashMap)this.fourth;
      HashMap images = (HashMap)this.fifth;
      ArrayList imageEntries = new ArrayList();
      root.collectImageCues(timeUs, root.regionId, imageEntries);
      TreeMap textCues = new TreeMap();
      root.collectTextCues(timeUs, false, root.regionId, textCues);
      root.applyStyles(timeUs, styles, regions, root.regionId, textCues);
      ArrayList cues = new ArrayList();
      int count = imageEntries.size();

      for(int index = 0; index < count; ++index) {
         Pair entry = (Pair)imageEntries.get(index);
         // Images with no encoded data are skipped. The data is Base64-decoded into a bitmap, and
         // a missing region throws NullPointerException through getClass().
         String encoded = (String)images.get(entry.second);
         if (encoded != null) {
            byte[] bytes = Base64.decode(encoded, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            TextRegion region = (TextRegion)regions.get(entry.first);
            region.getClass();
            cues.add(new CueItem(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0, Integer.MIN_VALUE, -3.4028235E38F, region.width, region.height, false, -16777216, region.verticalType, 0.0F));
         }
      }

      Iterator entries = textCues.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         TextRegion region = (TextRegion)regions.get(entry.getKey());
         region.getClass();
         CueBuilder builder = (CueBuilder)entry.getValue();
         CharSequence text = builder.text;
         text.getClass();
         SpannableStringBuilder spanned = (SpannableStringBuilder)text;
         // Deleted-text spans are removed before the whitespace rules below, so their text never
         // affects the spacing.
         DeletedTextSpan[] spans = spanned.getSpans(0, spanned.length(), DeletedTextSpan.class);

         for(int index = 0; index < spans.length; ++index) {
            DeletedTextSpan span = spans[index];
            spanned.replace(spanned.getSpanStart(span), spanned.getSpanEnd(span), "");
         }

         // Collapse runs of spaces into a single space
         for(int index = 0; index < spanned.length(); ++index) {
            if (spanned.charAt(index) == 32) {
               int start = index + 1;

               int end;
               for(end = start; end < spanned.length() && spanned.charAt(end) == 32; ++end) {
               }

               // Example: in "a   b", the space at index 1 is followed by two more, so extra is 2
               // and deleting 1 to 3 leaves "a b".
               int extra = end - start;
               if (extra > 0) {
                  spanned.delete(index, index + extra);
               }
            }
         }

         // After collapsing, at most one leading space can remain, and it is removed.
         if (spanned.length() > 0 && spanned.charAt(0) == 32) {
            spanned.delete(0, 1);
         }

         // Drop spaces after line breaks
         for(int index = 0; index < spanned.length() - 1; ++index) {
            if (spanned.charAt(index) == 10 && spanned.charAt(index + 1) == 32) {
               spanned.delete(index + 1, index + 2);
            }
         }

         if (spanned.length() > 0 && spanned.charAt(spanned.length() - 1) == 32) {
            spanned.delete(spanned.length() - 1, spanned.length());
         }

         // Drop spaces before line breaks
         for(int index = 0; index < spanned.length() - 1; ++index) {
            if (spanned.charAt(index) == 32 && spanned.charAt(index + 1) == 10) {
               spanned.delete(index, index + 1);
            }
         }

         // The trailing line break is removed after the space rules. For example, "hi \n" first
         // loses the space before the break, giving "hi\n", and then becomes "hi".
         if (spanned.length() > 0 && spanned.charAt(spanned.length() - 1) == 10) {
            spanned.delete(spanned.length() - 1, spanned.length());
         }

         // Copies the region's position, size, text size and vertical type onto the builder before
         // it is built.
         float line = region.line;
         int lineType = region.lineType;
         builder.line = line;
         builder.lineType = lineType;
         builder.lineAnchor = region.lineAnchor;
         builder.position = region.position;
         builder.size = region.width;
         float textSize = region.textSize;
         int textSizeType = region.textSizeType;
         builder.textSize = textSize;
         builder.textSizeType = textSizeType;
         builder.verticalType = region.verticalType;
         cues.add(builder.build());
      }

      return cues;
   }

   @Override
   public int indexForTime(long timeUs) {
      long[] times = (long[])this.second;
      int index = ArrayUtil.ceilIndex(times, timeUs, false);
      if (index < times.length) {
         return index;
      } else {
         return -1;
      }
   }

   @Override
   public void loadBanner() {
      BannerAdLoader loader = (BannerAdLoader)this.fifth;
      SdkInitializer initializer = loader.initializer;
      Context context = (Context)this.first;
      // A null initializer, requested size or context throws NullPointerException here.
      initializer.getClass();
      loader.sdk = AppLovinSdk.getInstance(context);
      loader.zoneId = AppLovinUtils.retrieveZoneId((Bundle)this.second);
      AppLovinAdSize adSize = (AppLovinAdSize)this.third;
      StringBuilder message = new StringBuilder();
      message.append("Requesting banner of size ");
      message.append(adSize);
      message.append(" for zone: ");
      message.append(loader.zoneId);
      Log.d("ei", message.toString());
      AdViewFactory factory = loader.adViewFactory;
      AppLovinSdk sdk = loader.sdk;
      AdSize requestedSize = (AdSize)this.fourth;
      factory.getClass();
      requestedSize.getClass();
      context.getClass();
      int width = requestedSize.getWidthInPixels(context);
      int height = requestedSize.getHeightInPixels(context);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      FrameLayout layout = new FrameLayout(context);
      layout.setLayoutParams(params);
      ((AppLovinAdView)(loader.adViewHolder = new TokenCallback(sdk, adSize, layout, context)).adView).setAdDisplayListener(loader);
      ((AppLovinAdView)loader.adViewHolder.adView).setAdClickListener(loader);
      ((AppLovinAdView)loader.adViewHolder.adView).setAdViewEventListener(loader);
      // An empty or null zone id falls back to loading by size alone.
      if (!TextUtils.isEmpty(loader.zoneId)) {
         loader.sdk.getAdService().loadNextAdForZoneId(loader.zoneId, loader);
      } else {
         loader.sdk.getAdService().loadNextAd(adSize, loader);
      }

   }

   @Override
   public void onError(Object value, Exception e) {
      ValueCaller caller = (ValueCaller)this.fourth;
      TaskRunnable2 timeoutTask = (TaskRunnable2)this.second;
      Boolean result = (Boolean)value;
      VideoEditor editor = (VideoEditor)this.third;
      ConsentManager manager = (ConsentManager)this.fifth;
      boolean[] finished = (boolean[])this.first;
      if (finished[0]) {
         return;
      }

      boolean succeeded = Boolean.TRUE.equals(result);
      LaunchResult allowed = LaunchResult.ADS_ALLOWED;
      // Even when the update fails, ADS_ALLOWED is reported if ads can already be requested.
      // Otherwise FLOW_FAILED_OR_TIMED_OUT is reported, and the exception is passed along.
      if (!succeeded) {
         finished[0] = true;
         manager.mainHandler.removeCallbacks(timeoutTask);
         manager.onLaunchResult(editor, !manager.canRequestAds(editor) ? LaunchResult.FLOW_FAILED_OR_TIMED_OUT : allowed, e, caller);
         return;
      }

      Handler handler = manager.mainHandler;
      boolean finishing = editor.isFinishing();
      LaunchResult blocked = LaunchResult.ADS_STILL_BLOCKED;
      // An editor that is finishing or destroyed skips every form and reports immediately at the
      // end of the method.
      if (!finishing && !editor.isDestroyed()) {
         // When a form is already in progress, the current ad state is reported without starting
         // another form.
         if (manager.formRequired) {
            handler.removeCallbacks(timeoutTask);
            manager.onLaunchResult(editor, !manager.canRequestAds(editor) ? blocked : allowed, null, caller);
            return;
         }

         if (!ConsentManager.isConsentRequired(editor)) {
            if (UserMessagingPlatform.getConsentInformation(editor).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
               // The privacy options form is shown at most once
               if (!editor.getApplicationContext().getSharedPreferences("CookiesPreferences", 0).getBoolean("umpPrivacyFormEverShowed", false) && !manager.formRequired) {
                  manager.formRequired = true;
                  editor.getApplicationContext().getSharedPreferences("CookiesPreferences", 0).edit().putBoolean("umpPrivacyFormEverShowed", true).apply();
                  ConsentManager.logEvent(editor, "ump_launch_us_form_show", "Launch US states privacy options form showed");
                  handler.removeCallbacks(timeoutTask);
                  // The dismiss listener receives a deadline 6000 ms after now on the
                  // elapsed-realtime clock. The timeout task was removed just before.
                  long deadline = SystemClock.elapsedRealtime() + 6000L;
                  UserMessagingPlatform.showPrivacyOptionsForm(editor, new PrivacyFormDismissListener(manager, finished, deadline, editor, caller));
                  return;
               }
            }

            // No form is needed, so the flow ends with ADS_ALLOWED or ADS_STILL_BLOCKED, depending
            // on canRequestAds.
            finished[0] = true;
            handler.removeCallbacks(timeoutTask);
            manager.onLaunchResult(editor, !manager.canRequestAds(editor) ? blocked : allowed, null, caller);
            return;
         }

         // Consent is required, so the form is loaded and its listeners decide the result. The
         // finished flag stays unset, and the timeout task stays posted.
         manager.formRequired = true;
         ConsentManager.logEvent(editor, "ump_launch_form_required", "Launch consent form is required");
         ConsentManager.logEvent(editor, "ump_launch_form_check", "Launch consent form check started");
         UserMessagingPlatform.loadConsentForm(editor, new ConsentFormLoadedListener(manager, finished, timeoutTask, editor, caller), new ConsentFormLoadFailedListener(manager, finished, timeoutTask, editor, caller));
         return;
      }

      finished[0] = true;
      handler.removeCallbacks(timeoutTask);
      manager.onLaunchResult(editor, !manager.canRequestAds(editor) ? blocked : allowed, null, caller);
   }

   /**
    * With false, only the primary service id is returned. With true, every id in allServiceIds is
    * returned in source order. Both paths lower-case the ids.
    */
   public static ArrayList scopeList(boolean ignoreDynamicPermissions) {
      ArrayList ids = new ArrayList();
      Iterator iterator;
      if (!ignoreDynamicPermissions) {
         ids.add(TrackedServices.primaryServiceId.toLowerCase());
      } else {
         iterator = ((List<String>)TrackedServices.allServiceIds).iterator();

         while(iterator.hasNext()) {
            String id = (String)iterator.next();
            ids.add(id.toLowerCase());
         }
      }

      return ids;
   }

   /**
    * Checks the name and value, then replaces all existing values for the name with this single
    * one. For example, two existing values become one.
    */
   public void setHeader(String name, String value) {
      value.getClass();
      HeaderListBuilder headers = (HeaderListBuilder)this.third;
      headers.getClass();
      HeaderValidator.checkName(name);
      HeaderValidator.checkValue(value, name);
      headers.removeAll(name);
      headers.addUnchecked(name, value);
   }

   /**
    * Rejects an empty method, a POST, PUT, PATCH, PROPPATCH or REPORT without a body, and a body
    * on any method that permitsRequestBody refuses. Method and body are replaced together only
    * when every check passes.
    */
   public void setMethod(String method, HttpBody requestBody) {
      method.getClass();
      StringBuilder message;
      if (method.length() > 0) {
         if (requestBody == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
               message = new StringBuilder();
               message.append("method ");
               message.append(method);
               message.append(" must have a request body.");
               AssertionHelper.illegalArgument(message.toString());
               return;
            }
         } else if (!Preconditions2.permitsRequestBody(method)) {
            message = new StringBuilder();
            message.append("method ");
            message.append(method);
            message.append(" must not have a request body.");
            AssertionHelper.illegalArgument(message.toString());
            return;
         }

         this.second = method;
         this.fourth = requestBody;
      } else {
         ArgumentChecks.illegalArgument("method.isEmpty() == true");
      }
   }

   /**
    * Scheme matching ignores case. The 3- or 4-character ws: or wss: prefix is cut off, and the
    * rest is passed to prefixed with http: or https:.
    */
   public void setUrl(String url) {
      url.getClass();
      // Web socket schemes are mapped to their HTTP counterparts
      if (StringsKt.startsWith(url, "ws:", true)) {
         url = ObjectsUtil.prefixed(url.substring(3), "http:");
      } else if (StringsKt.startsWith(url, "wss:", true)) {
         url = ObjectsUtil.prefixed(url.substring(4), "https:");
      }

      UrlBuilder builder = new UrlBuilder();
      builder.parse(null, url);
      // The built URL replaces any earlier one.
      this.first = builder.build();
   }

   @Override
   public int size() {
      return ((long[])this.second).length;
   }

   /**
    * Transforms the event payload with `fourth` and wraps the bytes with the encoding in `third`.
    * The event is stamped with the uptime and wall-clock times and the transport name, then handed
    * to the dispatcher's executor along with the destination at the event's priority. A null
    * transform goes to throwNullPointer instead.
    */
   public void transformAndSend(TransportEvent pendingEvent, ScheduleCallback callback) {
      TransportRuntime runtime = (TransportRuntime)this.fifth;
      DestinationContext destination = (DestinationContext)this.first;
      String transportName = (String)this.second;
      Transform transform = (Transform)this.fourth;
      if (transform != null) {
         PayloadEncoding encoding = (PayloadEncoding)this.third;
         ScheduledDispatcher dispatcher = runtime.dispatcher;
         DestinationContext prioritized = destination.withPriority(pendingEvent.priority);
         EventBuilder builder = new EventBuilder();
         builder.metadata = new HashMap();
         builder.uptimeMillis = runtime.uptimeClock.currentTime();
         builder.wallTimeMillis = runtime.wallClock.currentTime();
         builder.transportName = transportName;
         builder.encodedPayload = new EncodedPayload(encoding, (byte[])transform.apply(pendingEvent.payload));
         builder.code = null;
         EventContext context = pendingEvent.eventContext;
         if (context != null) {
            // The product id is copied only when the pending event carries a context.
            builder.productId = context.productId;
         }

         TransportEventData event = builder.build();
         dispatcher.executor.execute(new ScheduleTask(dispatcher, prioritized, callback, event, 0));
      } else {
         ExceptionReporter.throwNullPointer("Null transformer");
      }
   }

   @Override
   public String toString() {
      StringBuilder builder;
      switch(this.kind) {
      case 5:
         List<List<byte[]>> certificates = (List<List<byte[]>>)this.fourth;
         builder = new StringBuilder();
         StringBuilder header = new StringBuilder();
         header.append("FontRequest {mProviderAuthority: ");
         header.append((String)this.first);
         header.append(", mProviderPackage: ");
         header.append((String)this.second);
         header.append(", mQuery: ");
         header.append((String)this.third);
         header.append(", mCertificates:");
         builder.append(header.toString());

         for(int setIndex = 0; setIndex < certificates.size(); ++setIndex) {
            builder.append(" [");
            List<byte[]> certificateSet = certificates.get(setIndex);

            for(int index = 0; index < certificateSet.size(); ++index) {
               builder.append(" \"");
               builder.append(Base64.encodeToString(certificateSet.get(index), 0));
               builder.append("\"");
            }

            builder.append(" ]");
         }

         builder.append("}");
         builder.append("mCertificatesArray: 0");
         return builder.toString();
      default:
         return super.toString();
      }
   }

   public JSONObject toJson() {
      // Writes the two required endpoints, the optional ones only when they are set, and the
      // discovery document's JSON when one is held, so fromJson can rebuild from it.
      JSONObject json = new JSONObject();
      JsonUtil.putString(json, "authorizationEndpoint", ((Uri)this.first).toString());
      JsonUtil.putString(json, "tokenEndpoint", ((Uri)this.second).toString());
      Uri endpoint = (Uri)this.fourth;
      if (endpoint != null) {
         JsonUtil.putString(json, "registrationEndpoint", endpoint.toString());
      }

      endpoint = (Uri)this.third;
      if (endpoint != null) {
         JsonUtil.putString(json, "endSessionEndpoint", endpoint.toString());
      }

      AuthorizationServiceDiscovery document = (AuthorizationServiceDiscovery)this.fifth;
      if (document != null) {
         JsonUtil.putJson(json, "discoveryDoc", document.docJson);
      }

      return json;
   }

   /**
    * Builds one object per report, keyed by report id, in HashMap iteration order. A JSONException
    * while filling an entry is swallowed, and the partly filled entry is still added.
    */
   public JSONObject toReportJson() throws JSONException {
      JSONObject result = new JSONObject();
      HashMap reports = (HashMap)this.first;
      ArrayList entries;
      if (reports != null && !reports.isEmpty()) {
         entries = new ArrayList<>(reports.values());
      } else {
         entries = new ArrayList<>();
      }

      int count = entries.size();
      int index = 0;

      while(index < count) {
         Object item = entries.get(index);
         index++;
         ServiceReport report = (ServiceReport)item;
         String id = report.id;
         JSONObject entryJson = new JSONObject();

         try {
            entryJson.put(TrackingKeys.LABEL, report.label);
            if (report.cached) {
               entryJson.put(StringFog.decrypt("", ""), true);
            }

            entryJson.put(StringFog.decrypt("", ""), report.state.name());
            if (report.reason != FailureReason.NONE) {
               // The reason name is written only for FAILED. Other states put null, which
               // JSONObject.put treats as removing the key.
               entryJson.put(StringFog.decrypt("", ""), report.state == TrackingState.FAILED ? report.reason.name() : null);
               FailureReason reason = report.reason;
               // The error code is written for ERROR and DETAILED_ERROR, and the message only for
               // DETAILED_ERROR.
               if (reason == FailureReason.ERROR || reason == FailureReason.DETAILED_ERROR) {
                  entryJson.put(TrackingKeys.ERROR_CODE, report.errorCode);
                  if (report.reason == FailureReason.DETAILED_ERROR) {
                     entryJson.put(StringFog.decrypt("", ""), report.errorMessage);
                  }
               }
            }

            // The start delay is skipped for cached entries. For example, requested at 100 and
            // started at 250 gives 150.
            if (report.startedAt > 0L && !report.cached) {
               entryJson.put(StringFog.decrypt("", ""), report.startedAt - report.requestedAt);
            }

            if (report.finishedAt > 0L) {
               entryJson.put(StringFog.decrypt("", ""), report.finishedAt - report.startedAt);
            }

            // A negative wait means the request was never released through onEntryUpdated, so it
            // is left out.
            if (report.waitDuration >= 0L) {
               entryJson.put(StringFog.decrypt("", ""), report.waitDuration);
            }
         } catch (JSONException e) {
         }

         result.put(id, entryJson);
      }

      return result;
   }

   /**
    * Returns null when the report map is null or has no entry for the id.
    */
   public ServiceReport getEntry(String serviceId) {
      HashMap reports = (HashMap)this.first;
      ServiceReport report;
      if (reports != null) {
         report = (ServiceReport)reports.get(serviceId);
      } else {
         report = null;
      }

      return report;
   }

   @Override
   public long getTime(int index) {
      return ((long[])this.second)[index];
   }
}
