/*
 * Collects static helpers that callers use independently: pixel and dp conversions based on the
 * context's display metrics, measurements of the activity's content view, building a
 * WebResourceResponse from a response object, suspending a coroutine on a Play services Task,
 * ASCII-only case handling, token-based date parsing, and a music list built from bundled assets
 * plus paths saved in the userMusic preferences. The date parser splits its input with
 * findTokenBoundary, and the music loader gets its user paths from getUserMusicPaths. The two
 * alpha helpers share the static transitionAlphaSupported flag, which they clear after the first
 * NoSuchMethodError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceResponse;

import dramerex.h81;
import dramerex.p53;

import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableSet;
import com.mobile.bizo.reverse.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class DisplayUtils {
   /**
    * Rounds the converted value up rather than to nearest, so a result of 4.5 becomes 5, and any
    * positive fraction adds a whole pixel.
    */
   public static int dpToPx(Context ctx, int dp) {
      return (int)(float)Math.ceil(TypedValue.applyDimension(1, dp, getDisplayMetrics2(ctx)));
   }

   /**
    * Reads the top and bottom of the view with that id in the activity's window and divides each
    * by the display density. With no window or no such view, both come back as 0. Example: a top
    * of 96 px at density 2.0 gives 48.
    */
   public static NumberPair getContentTopBottomDp(Activity act) {
      Integer zero = 0;
      Window window = act.getWindow();
      View content = window != null ? window.findViewById(16908290) : null;
      NumberPair bounds = content != null ? new NumberPair(content.getTop(), content.getBottom()) : new NumberPair(zero, zero);
      DisplayMetrics metrics = act.getResources().getDisplayMetrics();
      float density = metrics.density;
      return new NumberPair(Integer.valueOf(MathUtil.round((float)((Number)bounds.first).intValue() / density)),
                            Integer.valueOf(MathUtil.round((float)((Number)bounds.second).intValue() / density)));
   }

   /**
    * Divides each edge by the density on its own, so at density 2.0 a rect of (10, 20, 110, 220)
    * becomes (5, 10, 55, 110), subject to MathUtil.round.
    */
   public static Rect rectPxToDp(Context ctx, Rect rect) {
      return new Rect(MathUtil.round((float)rect.left / getDisplayMetrics2(ctx).density),
                      MathUtil.round((float)rect.top / ctx.getResources().getDisplayMetrics().density),
                      MathUtil.round((float)rect.right / ctx.getResources().getDisplayMetrics().density),
                      MathUtil.round((float)rect.bottom / ctx.getResources().getDisplayMetrics().density));
   }

   public static DisplayMetrics getDisplayMetrics2(Context ctx) {
      return ctx.getResources().getDisplayMetrics();
   }

   /**
    * Field c supplies the headers and the content type, field b the reason phrase, field a is
    * passed through, and the bytes in field a of d become the body stream. Example: a Content-Type
    * of "text/plain; Charset=utf-8" gives MIME type text/plain and encoding UTF-8, while a missing
    * Content-Type gives text/html and UTF-8.
    */
   public static final WebResourceResponse toWebResourceResponse(h81 resData) {
      String statusMessage = resData.b;
      Iterator headerIterator = resData.c.entrySet().iterator();
      ByteArrayInputStream noBody;
      Object header;
      // Linear search for the first header whose name equals Content-Type ignoring case. Later
      // duplicates are ignored, and header stays null when none matches.
      do {
         boolean hasNext = headerIterator.hasNext();
         noBody = null;
         if (!hasNext) {
            header = null;
            break;
         }
         header = headerIterator.next();
      } while (!StringsKt.equals((String)((Map.Entry)header).getKey(), "Content-Type", true));

      Map.Entry contentTypeHeader = (Map.Entry)header;
      String contentType = contentTypeHeader != null ? (String)contentTypeHeader.getValue() : null;
      String mimeType = "text/html";
      String encoding;
      if (contentType != null) {
         // Splits on every semicolon: the first piece is the MIME candidate and the rest are
         // parameters.
         List parts = StringsKt.split(contentType, new String[]{";"}, false, 0);
         String firstPart = (String)CollectionsKt.firstOrNull(parts);
         String candidate = firstPart != null ? StringsKt.trim((CharSequence)firstPart).toString() : null;
         // The first part is only used as the MIME type if it looks like "type/subtype"
         if (candidate != null && StringsKt.contains(candidate, "/", false)) {
            mimeType = candidate;
         }

         // Takes the first parameter that starts with charset= in any case after trimming. Its
         // value is everything after the first '=', uppercased with the root locale, so utf-8
         // becomes UTF-8.
         Iterator paramIterator = CollectionsKt.drop(parts, 1).iterator();
         Object param;
         do {
            if (!paramIterator.hasNext()) {
               param = null;
               break;
            }
            param = paramIterator.next();
         } while (!StringsKt.startsWith(StringsKt.trim((CharSequence)param).toString(), "charset=", true));

         String charsetParam = (String)param;
         if (charsetParam != null) {
            String charset = StringsKt.trim((CharSequence)StringsKt.substringAfter(charsetParam, "=", charsetParam)).toString();
            if (charset != null) {
               encoding = charset.toUpperCase(Locale.ROOT);
               // An empty value, as in "text/html; charset=", falls back to UTF-8.
               if (encoding.length() == 0) {
                  encoding = "UTF-8";
               }
            } else {
               encoding = "UTF-8";
            }
         } else {
            encoding = "UTF-8";
         }
      } else {
         encoding = "UTF-8";
      }

      // A null or blank reason phrase is replaced with OK.
      String reasonPhrase = statusMessage == null || StringsKt.isBlank(statusMessage) ? "OK" : statusMessage;
      p53 body;
      // Without a body, the stream argument is null.
      return new WebResourceResponse(mimeType, encoding, resData.a, reasonPhrase, resData.c,
                                     (body = resData.d) != null ? new ByteArrayInputStream(body.a) : noBody);
   }

   /**
    * When the task is already complete, the method rethrows its exception, throws a
    * CancellationException if it was cancelled, or returns its result, and the exception check
    * comes first. Otherwise it suspends the caller and returns whatever the continuation's
    * getResult yields; the completion listener resumes the continuation later.
    */
   public static final Object awaitTask(Task task, Continuation callback) {
      try {
         if (task.isComplete()) {
            Exception e = task.getException();
            if (e != null) {
               throw e;
            } else if (task.isCanceled()) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            } else {
               return task.getResult();
            }
         } else {
            CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(callback), 1);
            // Cancellability must be set up before the continuation goes to the listener and
            // before getResult is read.
            continuation.initCancellability();
            task.addOnCompleteListener(BoundedExecutor.DEFAULT, new ContinuationResumer(continuation, 3));
            return continuation.getResult();
         }
      } catch (Throwable thrown) {
         // Checked exceptions from the task leave undeclared through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Example: 300 px at density 2.0 gives 150 after MathUtil.round.
    */
   public static int pxToDp(Context ctx, int px) {
      return MathUtil.round((float)px / getDisplayMetrics2(ctx).density);
   }

   /**
    * Same lookup as getContentTopBottomDp, but it reads width and height. Both are 0 when the
    * window or the view is missing.
    */
   public static NumberPair getContentSizeDp(Activity act) {
      Integer zero = 0;
      Window window = act.getWindow();
      View content = window != null ? window.findViewById(16908290) : null;
      NumberPair size = content != null ? new NumberPair(content.getWidth(), content.getHeight()) : new NumberPair(zero, zero);
      DisplayMetrics metrics = act.getResources().getDisplayMetrics();
      float density = metrics.density;
      return new NumberPair(Integer.valueOf(MathUtil.round((float)((Number)size.first).intValue() / density)),
                            Integer.valueOf(MathUtil.round((float)((Number)size.second).intValue() / density)));
   }

   /**
    * Resolves the canonical path first, so relative and .. segments lead to the real parent. The
    * result of mkdirs is ignored and success is judged by isDirectory afterwards, so an existing
    * directory passes. Only a parent that is still not a directory goes to ErrorReporter.fail, and
    * a file with no parent does nothing.
    */
   public static void ensureParentDirs(File file) throws IOException {
      File parent = file.getCanonicalFile().getParentFile();
      if (parent != null) {
         parent.mkdirs();
         if (!parent.isDirectory()) {
            ErrorReporter.fail(FormatUtils.describe(file, "Unable to create parent directories of "));
         }
      }
   }

   /**
    * Returns the index of the first character in [pos, limit) that is a date token character,
    * or, when inverted, the first one that is not; returns limit if there is none.
    */
   public static int findTokenBoundary(String input, int pos, int limit, boolean invert) {
      // Example: in "Wed, 09" with invert false, a scan from 0 stops at once on W. With invert
      // true, a scan from 1 passes e and d and returns 3 at the comma.
      boolean stopValue = !invert;

      while(pos < limit) {
         char c = input.charAt(pos);
         boolean dateCharacter;
         // Control characters other than tab, everything from 127 up, digits, ASCII letters and
         // ':' count as token characters. Tab, space and other punctuation split tokens.
         if (c < 32 && c != 9) {
            dateCharacter = true;
         } else if (c >= 127) {
            dateCharacter = true;
         } else if ((c > '9' || '0' > c) && (c > 'z' || 'a' > c) && (c > 'Z' || 'A' > c) && c != ':') {
            dateCharacter = false;
         } else {
            dateCharacter = true;
         }

         if (dateCharacter == stopValue) {
            return pos;
         }

         ++pos;
      }

      return limit;
   }

   /**
    * The same reference returns true without checking, and different lengths return false.
    * Otherwise each differing pair must be the same ASCII letter in different case.
    */
   public static boolean equalsIgnoreAsciiCase(String first, String second) {
      int length = first.length();
      boolean result;
      if (first == second) {
         result = true;
      } else {
         boolean sameLength;
         if (length == second.length()) {
            sameLength = true;
         } else {
            sameLength = false;
         }

         if (sameLength) {
            int index = 0;

            while(true) {
               if (index >= length) {
                  result = true;
                  break;
               }

               char c = first.charAt(index);
               char other = second.charAt(index);
               if (c != other) {
                  // Offset from 'a' after folding to lower case; only letters may differ by case
                  c = (char)((c | 32) - 97);
                  // Non-letters land outside 0..25 after folding and fail. '@' gives -1, which
                  // wraps to 65535 as a char, and '[' gives 26, while 'A' and 'a' both give 0 and
                  // pass.
                  if (c >= 26 || c != (char)((other | 32) - 97)) {
                     result = false;
                     break;
                  }
               }

               ++index;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * An empty list returns normally. Otherwise it throws whatever IteratorUtils.unexpectedElement
    * builds from the iterator.
    */
   public static void requireEmpty(List list) {
      Iterator iterator = list.iterator();
      if (iterator.hasNext()) {
         throw IteratorUtils.unexpectedElement(iterator);
      }
   }

   /**
    * The result order is fixed: the no-music entry first, then assets from the music folder in
    * sorted file-name order, then user files in slot order. If listing the assets fails, the error
    * is logged and only the no-music and user entries remain.
    */
   public static ArrayList loadMusicEntries(Context ctx) {
      ArrayList entries = new ArrayList<>();
      String noMusicLabel = ctx.getString(R.string.options_music_list_no_music);
      entries.add(new NoMusicEntry(noMusicLabel));
      AssetManager assets = ctx.getAssets();
      ArrayList assetEntries = new ArrayList<>();
      String[] fileNames;
      try {
         fileNames = assets.list("music");
      } catch (IOException e) {
         LogWriter.error("MusicEntriesManager", "Error parsing assets music", e);
         fileNames = null;
      }

      // Only .mp3 and .ogg names are kept, and only when they split into three parts.
      if (fileNames != null && fileNames.length > 0) {
         Arrays.sort(fileNames);
         int count = fileNames.length;
         for (int index = 0; index < count; index++) {
            String fileName = fileNames[index];
            if (fileName.endsWith(".mp3") || fileName.endsWith(".ogg")) {
               // Names are split into three underscore-separated parts: prefix, length and title
               String[] parts = fileName.substring(0, fileName.lastIndexOf(".")).split("_", 3);
               // Example: 03_125_happy_day.mp3 splits into 03, 125 and happy_day, giving length
               // 125 and title Happy day. A name with fewer than two underscores is skipped.
               if (parts.length == 3) {
                  int length = -1;
                  try {
                     // A non-numeric middle part leaves length at -1.
                     length = Integer.parseInt(parts[1]);
                  } catch (Exception e) {
                     // the length stays unknown
                  }

                  String title = parts[2].replace("_", " ");
                  // Only the first character is uppercased, using the default locale.
                  String displayTitle = title.substring(0, 1).toUpperCase() + title.substring(1);
                  String assetPath = "music/".concat(fileName);
                  AssetMusicEntry entry = new AssetMusicEntry(displayTitle);
                  entry.assets = assets;
                  entry.path = assetPath;
                  entry.length = length;
                  assetEntries.add(entry);
               }
            }
         }
      }

      entries.addAll(assetEntries);
      ArrayList userEntries = new ArrayList<>();
      ArrayList userPaths = getUserMusicPaths(ctx);
      int size = userPaths.size();
      int index = 0;

      while(index < size) {
         Object item = userPaths.get(index);
         index++;
         String path = (String)item;
         File file = new File(path);
         String name = file.getName();
         MusicEntry entry = new FileMusicEntry(file, name);
         // The stored length is keyed by file name, so two user files with the same name share it.
         // It is -1 when absent.
         entry.length = ctx.getSharedPreferences("userMusic", 0).getInt("length_" + name, -1);
         userEntries.add(entry);
      }

      entries.addAll(userEntries);
      return entries;
   }

   /**
    * Reads slots 0 through 14, as string keys, from the userMusic preferences and keeps only paths
    * whose file still exists. Empty or stale slots are skipped, so the list can be shorter than
    * 15.
    */
   public static ArrayList getUserMusicPaths(Context ctx) {
      ArrayList paths = new ArrayList<>();

      for(int slot = 0; slot < 15; ++slot) {
         String path = ctx.getSharedPreferences("userMusic", 0).getString(String.valueOf(slot), null);
         if (path != null && (new File(path)).exists()) {
            paths.add(path);
         }
      }

      return paths;
   }

   /**
    * '[' directly follows 'Z', so the range is A to Z.
    */
   public static boolean isUpperAsciiLetter(char c) {
      boolean result;
      if ('A' <= c && c < '[') {
         result = true;
      } else {
         result = false;
      }
      return result;
   }

   /**
    * The first token that matches each pattern fills that field, trying time, day of month, month
    * and then year, and later matches for a filled field are ignored. A missing or out-of-range
    * field goes to Requirements.fail, and the method then returns 0.
    */
   public static long parseDateMillis(int limit, String input) {
      // Skips leading delimiters to reach the start of the first token.
      int pos = findTokenBoundary(input, 0, limit, false);
      Matcher matcher = DatePatterns.TIME_PATTERN.matcher(input);
      int year = -1;
      int hour = -1;
      int dayOfMonth = -1;
      int month = -1;
      int minute = -1;
      int second = -1;
      int end;

      for(; pos < limit; pos = findTokenBoundary(input, end, limit, false)) {
         // end is the first delimiter after the token, and the matcher is confined to that token.
         end = findTokenBoundary(input, pos + 1, limit, true);
         matcher.region(pos, end);
         token: {
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
               hour = Integer.parseInt(matcher.group(1));
               minute = Integer.parseInt(matcher.group(2));
               second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
               dayOfMonth = Integer.parseInt(matcher.group(1));
            } else {
               if (month == -1) {
                  Pattern monthPattern = DatePatterns.MONTH_PATTERN;
                  if (matcher.usePattern(monthPattern).matches()) {
                     String monthName = matcher.group(1).toLowerCase(Locale.US);
                     String monthNames = monthPattern.pattern();
                     // Month names are 4 characters apart in the pattern
                     month = StringsKt.indexOf(monthNames, monthName, 0, false) / 4;
                     break token;
                  }
               }

               if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                  year = Integer.parseInt(matcher.group(1));
               }
            }
         }

         // Steps past the delimiter before looking for the next token start.
         ++end;
      }

      // Two-digit years: 70-99 are 19xx, 0-69 are 20xx
      if (70 <= year && year < 100) {
         year += 1900;
      }

      // Example: 95 becomes 1995 and 23 becomes 2023. A year still at -1 stays -1 and fails the
      // check below.
      if (0 <= year && year < 70) {
         year += 2000;
      }

      if (year < 1601
            || month == -1
            || !(1 <= dayOfMonth && dayOfMonth < 32)
            || !(hour >= 0 && hour < 24)
            || !(minute >= 0 && minute < 60)
            || !(second >= 0 && second < 60)) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      Calendar calendar = new GregorianCalendar(TimeZones.UTC);
      // Non-lenient mode makes getTimeInMillis reject fields that do not form a real date, such as
      // a day past the end of its month, instead of rolling them over.
      calendar.setLenient(false);
      calendar.set(1, year);
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Stores the value under key, wrapped in a ParamValue with false as its second argument.
    */
   public static final void putBoolean(ParamMap paramMap, String key, Boolean paramBoolean) {
      ParamElement defaultElement = BooleanParam.DEFAULT;
      paramMap.put(
         key,
         new ParamValue(paramBoolean, false)
      );
   }

   /**
    * Same wrapping as putBoolean, for a number.
    */
   public static final void putNumber(ParamMap paramMap, String key, Number number) {
      ParamElement defaultElement = BooleanParam.DEFAULT;
      paramMap.put(key, new ParamValue(number, false));
   }

   /**
    * Returns the same string instance when it has no uppercase ASCII letter. Otherwise it copies
    * the characters once and, from the first uppercase letter on, flips bit 32 of each A-Z, so
    * only ASCII letters change.
    */
   public static String toLowerCaseAscii(String input) {
      String result = input;
      int index = 0;
      int length = input.length();

      while(true) {
         if (index < length) {
            char c = input.charAt(index);
            if (!isUpperAsciiLetter(c)) {
               ++index;
               continue;
            }

            char[] chars = input.toCharArray();

            for(int i = index; i < length; ++i) {
               c = chars[i];
               if (isUpperAsciiLetter(c)) {
                  chars[i] = (char)(c ^ 32);
               }
            }

            result = String.valueOf(chars);
         }

         return result;
      }
   }

   /**
    * Mirrors toLowerCaseAscii for a to z (97 to 122). The input itself comes back when nothing
    * needs changing, so callers may get the same instance.
    */
   public static String toUpperCaseAscii(String input) {
      int length = input.length();
      int index = 0;

      String result;
      while(true) {
         if (index >= length) {
            result = input;
            break;
         }

         char c = input.charAt(index);
         if (97 <= c && c < 123) {
            char[] chars = input.toCharArray();

            for(int i = index; i < length; ++i) {
               char current = chars[i];
               if (97 <= current && current < 123) {
                  chars[i] = (char)(current ^ 32);
               }
            }

            result = String.valueOf(chars);
            break;
         }

         ++index;
      }

      return result;
   }

   /**
    * Always overwrites, because the empty mode set never contains APPEND. The stream is registered
    * with the closer, which closes it on both paths: in the finally block after a failure, or
    * after a successful write.
    */
   public static void writeBytes(File file, byte[] bytes) {
      try {
         FileWriteMode[] modes = new FileWriteMode[0];
         ImmutableSet<FileWriteMode> options = ImmutableSet.copyOf(modes);
         RtspMessageSender closer = new RtspMessageSender();

         try {
            OutputStream stream = new FileOutputStream(file, options.contains(FileWriteMode.APPEND));
            ((ArrayDeque)closer.resource).addFirst(stream);
            stream.write(bytes);
            stream.flush();
         } catch (Throwable e) {
            try {
               // The failure is stored on the closer before it is rethrown. IOException,
               // RuntimeException and Error are rethrown as they are, and any other throwable is
               // wrapped in a RuntimeException.
               closer.state = e;
               Object support = ThrowableChecks.INSTANCE;
               if (IOException.class.isInstance(e)) {
                  throw IOException.class.cast(e);
               }
               if (e instanceof RuntimeException) {
                  throw (RuntimeException)e;
               }
               if (!(e instanceof Error)) {
                  throw new RuntimeException(e);
               }
               throw (Error)e;
            } finally {
               closer.close();
            }
         }

         closer.close();
      } catch (Throwable thrown) {
         // Lets the IOException leave undeclared.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns ordinal + 1 for ordinals 0 through 5 and 1 for anything else, so 4 gives 5, and -1 or
    * 6 give 1.
    */
   public static int mapOrdinalToValue(int ordinal) {
      int[] values = new int[]{1, 2, 3, 4, 5, 6};
      int index = 0;
      int count = values.length;
      int result;

      while(true) {
         if (index >= count) {
            result = 1;
            break;
         }

         int value = values[index];
         if (value == 0) {
            throw null;
         }

         if (value - 1 == ordinal) {
            result = value;
            break;
         }

         ++index;
      }

      return result;
   }

   /**
    * Prefers getTransitionAlpha and falls back to getAlpha after the first NoSuchMethodError. That
    * error also clears the shared flag, so later calls skip the attempt.
    */
   public float getViewAlpha(View view) {
      if (transitionAlphaSupported) {
         try {
            return view.getTransitionAlpha();
         } catch (NoSuchMethodError e) {
            transitionAlphaSupported = false;
         }
      }

      return view.getAlpha();
   }

   /**
    * Same fallback as getViewAlpha, sharing its flag.
    */
   public void setViewAlpha(View view, float alpha) {
      if (transitionAlphaSupported) {
         try {
            view.setTransitionAlpha(alpha);
            return;
         } catch (NoSuchMethodError e) {
            transitionAlphaSupported = false;
         }
      }

      view.setAlpha(alpha);
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static int pendingValue;

   public static Field reflectedField;

   public static boolean initialized;

   /**
    * Starts true and is cleared by the alpha helpers on the first NoSuchMethodError.
    */
   public static boolean transitionAlphaSupported = true;

   public static final BoundedExecutor primaryTaskQueue = new BoundedExecutor(4);

   public static final BoundedExecutor secondaryTaskQueue = new BoundedExecutor(5);

   public static final Object lock = new Object();

   public static final SizedCache largeCache = new SizedCache(8);
}
