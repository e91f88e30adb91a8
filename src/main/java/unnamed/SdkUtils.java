/*
 * A set of static helpers with a few abstract hooks left for subclasses. The helpers map enum
 * codes and launch coroutines. They fetch text or download files over URLConnection with progress
 * and cancellation, escape protobuf strings and reach WebView provider classes by reflection. They
 * also parse JSON through Gson, read ID3 tags and seek points for ExoPlayer, and open a URL in an
 * activity. The rest run reduce and filter for a script interpreter's arrays and decode Base64.
 * The static helpers read none of the three static fields, which are created once in the class
 * initializer.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.protobuf.ByteString;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class SdkUtils {
    public static final BufferPool sharedLock;
    public static final LazyHolder defaultHandler;
    public static final LazyHolder fallbackHandler;

    static {
        sharedLock = new BufferPool(28);
        defaultHandler = new LazyHolder(2);
        fallbackHandler = new LazyHolder(0);
    }

    /**
     * Maps each j53 constant by ordinal to a fixed code: for example, ordinal 1 gives 6 and
     * ordinal 3 gives 8, and codes 1 to 9 are each used once. Any other ordinal goes to
     * ArgumentChecks.unreachable, and 0 is returned if that call comes back.
     */
    public static final int toCode(dramerex.j53 value) {
        switch (value.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 9;
            default:
                ArgumentChecks.unreachable();
                return 0;
        }
    }

    public void postToMainThread(int i) {
        // The MainRunnable is built from the given value and this instance, and it runs later on
        // the main thread rather than inside the caller's frame.
        new Handler(Looper.getMainLooper()).post(new MainRunnable(i, 4, this));
    }

    public static final void launchUndispatched(CoroutineScope coroutineScope, dramerex.fa suspendFunction, ContinuationFactory scopeCoroutines) {
        // CoroutineStart.UNDISPATCHED runs the new coroutine on the caller's thread until its
        // first suspension point, and the empty context adds no elements to the scope's own.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new dramerex.mq(suspendFunction, scopeCoroutines, null, 2));
    }

    /**
     * Reads the whole response body as text, using the same timeout for connecting and for each
     * read. Connection and read failures are thrown as IOException to the caller.
     */
    public static String fetchText(int timeout, String url) throws IOException {
        StringBuffer text = new StringBuffer();
        BufferedReader buffer = null;
        try {
            URLConnection openConnection = new URL(url).openConnection();
            openConnection.setConnectTimeout(timeout);
            openConnection.setReadTimeout(timeout);
            openConnection.connect();
            buffer = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
            boolean empty = true;
            while (true) {
                String line = buffer.readLine();
                if (line == null) {
                    break;
                }
                // The flag puts a separator only between lines, so a body with lines a and b gives
                // a, newline, b, with no trailing newline; readLine has already removed CR or CRLF
                // endings.
                if (empty) {
                    empty = false;
                } else {
                    text.append("\n");
                }
                text.append(line);
            }
        } finally {
            try {
                buffer.close();
            } catch (Throwable ignored) {
            }
        }
        return text.toString();
    }

    /**
     * One fold step: the operation receives the running value first and this element second, and
     * its result is the new running value.
     */
    public static Object foldElement(KeyProvider keyProvider, Object initial, ContinuationFactory operation) {
        return operation.invoke(initial, keyProvider);
    }

    /**
     * When file is a directory, the target is named after the URI's last path segment. Its
     * canonical path must stay inside that directory, so a segment that resolves elsewhere is
     * rejected with IOException before any connection is opened.
     */
    public static File downloadToFile(Uri uri, File file, CancelToken cancelToken, DelegateHolder listener) throws IOException {
        File target;
        if (file.isDirectory()) {
            target = new File(file, uri.getLastPathSegment());
            String basePath = file.getCanonicalPath();
            // The trailing separator stops a sibling path such as /data/dl2 from passing the
            // prefix check against /data/dl.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!target.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name: " + uri.getLastPathSegment());
            }
        } else {
            target = file;
        }
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL downloadUrl = new URL(uri.toString());
            URLConnection openConnection = downloadUrl.openConnection();
            openConnection.setConnectTimeout(5000);
            openConnection.setReadTimeout(5000);
            openConnection.connect();
            openConnection.getContentLength();
            // getContentLengthLong returns -1 when the server gives no length, and that value is
            // passed to the listener unchanged.
            long contentLengthLong = openConnection.getContentLengthLong();
            inputStream = new BufferedInputStream(openConnection.getInputStream());
            outputStream = new FileOutputStream(target);
            byte[] chunk = new byte[10240];
            long downloaded = 0;
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                }
                // Progress is reported before the chunk is counted, so each call gives the bytes
                // written before this chunk. The call after the loop reports the full total.
                if (listener != null) {
                    listener.onDownloadProgress(downloaded, contentLengthLong);
                }
                downloaded += (long) read;
                outputStream.write(chunk, 0, read);
                // Cancellation is checked after each chunk is written, by following the token's
                // holder to the dialog's downloadCancelled flag. A null listener hub counts as not
                // cancelled.
                if (cancelToken != null) {
                    boolean cancelled = false;
                    ListenerHub hub = (ListenerHub) ((EpidemicAuthManager) ((OuterHolder) cancelToken.holder).inner).downloadListener;
                    if (hub != null) {
                        cancelled = ((EpidemicMusicDialog) hub.delegate).downloadCancelled;
                    }
                    if (cancelled) {
                        throw new IOException("Downloading cancelled");
                    }
                }
            }
            if (listener != null) {
                listener.onDownloadProgress(downloaded, contentLengthLong);
            }
            outputStream.flush();
        } catch (Throwable th) {
            try {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
                outputStream.close();
            } catch (Throwable ignored) {
            }
            target.delete();
            throw th;
        }
        // Errors while closing after a successful copy are ignored, and the finished target file
        // is returned.
        try {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            outputStream.close();
        } catch (Throwable ignored) {
        }
        return target;
    }

    /**
     * Builds a quoted-string form of the bytes. Double quote, single quote and backslash get a
     * leading backslash, and bytes 32 to 126 are copied as characters.
     */
    public static String escapeProtoString(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte current = bytes.byteAt(i);
            switch (current) {
                case 7:
                    sb.append("");
                    continue;
                case 8:
                    sb.append("");
                    continue;
                case 9:
                    sb.append("");
                    continue;
                case 10:
                    sb.append("");
                    continue;
                case 11:
                    sb.append("");
                    continue;
                case 12:
                    sb.append("");
                    continue;
                case 13:
                    sb.append("");
                    continue;
                case 34:
                    sb.append("\\\"");
                    continue;
                case 39:
                    sb.append("\\'");
                    continue;
                case 92:
                    sb.append("\\\\");
                    continue;
                default:
                    if (!(current < 32 || current > 126)) {
                        sb.append((char) current);
                        break;
                    } else {
                        // Non-printable bytes are written as a three-digit octal escape
                        sb.append('\\');
                        // Bytes are signed, so a byte such as 0xC8 is negative and takes this
                        // branch. The shifts and masks keep only its low eight bits as three octal
                        // digits, giving 3, 1, 0.
                        sb.append((char) ((((current >>> 6) & 3) + 48)));
                        sb.append((char) ((((current >>> 3) & 7) + 48)));
                        sb.append((char) ((((current >>> 0) & 7) + 48)));
                        break;
                    }
            }
        }
        return sb.toString();
    }

    public static KeyProvider keepIfKeyMatches(KeyProvider keyProvider, ContextKey key) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so a null key
        // matches an element whose key is null.
        if (Intrinsics.areEqual(keyProvider.getKey(), key)) {
            return keyProvider;
        }
        return null;
    }

    /**
     * From API 28 the public WebView.getWebViewClassLoader is used. Earlier versions call
     * WebView's non-public static getFactory by reflection and take the class loader of the
     * factory it returns. Reflection failures are logged and give null.
     */
    public static ClassLoader webViewClassLoader() {
        if (Build.VERSION.SDK_INT >= 28) {
            return WebView.getWebViewClassLoader();
        }
        try {
            Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            ErrorLogger2.log(e);
            return null;
        }
    }

    public static InvocationHandler createProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The glue class is loaded through the WebView class loader without being initialized, and
        // then its static factory method is invoked. Reflection errors, including a missing class,
        // go to the caller.
        Class cls = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader());
        return (InvocationHandler) cls.getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    public static ContextElement emptyIfKeyMatches(KeyProvider keyProvider, ContextKey key) {
        // Removing by key: an element whose key matches becomes EmptyContext.INSTANCE, and any
        // other element is returned unchanged.
        if (Intrinsics.areEqual(keyProvider.getKey(), key)) {
            return EmptyContext.INSTANCE;
        }
        return (ContextElement) keyProvider;
    }

    public static JsonElement parseJsonReader(JsonReader jsonReader) {
        // Strict parsing is relaxed to lenient while parsing and restored afterwards
        boolean lenient = jsonReader.isLenient();
        jsonReader.setLenient(true);
        try {
            return Streams.parse(jsonReader);
        } catch (StackOverflowError | OutOfMemoryError e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed parsing JSON source: ");
            sb.append(jsonReader);
            sb.append(" to Json");
            throw new JsonParseException(sb.toString(), e);
        } finally {
            // Restoring in finally returns the caller's leniency setting on every exit path,
            // including the thrown ones.
            jsonReader.setLenient(lenient);
        }
    }

    /**
     * Parses a whole string as one JSON value. Unless that value is JSON null, any token after it
     * fails, so the input 1 2 is rejected while 1 alone is accepted.
     */
    public static JsonElement parseJsonString(String source) {
        StringReader reader = new StringReader(source);
        try {
            JsonReader jsonReader = new JsonReader(reader);
            JsonElement parse = parseJsonReader(jsonReader);
            if (parse == null) {
                throw null;
            }
            if (!(parse instanceof JsonNull)) {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            }
            return parse;
        } catch (MalformedJsonException | NumberFormatException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        }
    }

    /**
     * Scans consecutive ID3 tags at the start of the input and decodes only the first one. It then
     * leaves the read position at startPosition, the total size of all tags seen. withoutFlags
     * true gives the decoder a null predicate, and false gives it NO_FRAMES_PREDICATE.
     */
    public static Metadata readId3Tag(ExtractorInput input, boolean withoutFlags) throws IOException {
        Id3Decoder.FramePredicate id3FrameFlags;
        if (withoutFlags) {
            id3FrameFlags = null;
        } else {
            id3FrameFlags = Id3Decoder.NO_FRAMES_PREDICATE;
        }
        ParsableByteArray header = new ParsableByteArray(10);
        Metadata metadata = null;
        int startPosition = 0;
        while (true) {
            try {
                // Running out of input while peeking a header ends the scan instead of failing it.
                input.peekFully(header.getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            header.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (header.readUnsignedInt24() != 4801587) {
                break;
            }
            header.skipBytes(3);
            // The stored size is a syncsafe integer that excludes the 10-byte header, so a stored
            // size of 100 gives id3Size 110.
            int readSynchSafeInt = header.readSynchSafeInt();
            int id3Size = readSynchSafeInt + 10;
            if (metadata == null) {
                byte[] id3Data = new byte[id3Size];
                System.arraycopy(header.getData(), 0, id3Data, 0, 10);
                input.peekFully(id3Data, 10, readSynchSafeInt);
                metadata = new Id3Decoder(id3FrameFlags).decode(id3Data, id3Size);
            } else {
                input.skipFully(readSynchSafeInt);
            }
            startPosition += id3Size;
        }
        // The peek position is reset and the input is then skipped by startPosition. For two tags
        // of 110 and 60 bytes, that skip is 170.
        input.resetPeekPosition();
        input.skipFully(startPosition);
        // A tag that decodes to no entries is reported the same way as no tag at all, as null.
        if (metadata == null || metadata.length() == 0) {
            return null;
        }
        return metadata;
    }

    public static ContextElement foldContext(KeyProvider keyProvider, ContextElement contextElement) {
        ContextElement context = (ContextElement) keyProvider;
        // Joining with an empty context returns the element alone. Otherwise the other context is
        // folded, starting from this element, using FoldOperation(2) as the step.
        if (contextElement == EmptyContext.INSTANCE) {
            return context;
        }
        return (ContextElement) contextElement.fold(context, new FoldOperation(2));
    }

    /**
     * Reads a seek table block. It skips one byte, reads a 24-bit length, and then reads points of
     * 18 bytes each: an 8-byte time, an 8-byte offset and 2 skipped bytes.
     */
    public static ExecutorHolder parseSeekPoints(ParsableByteArray byteArraySupport) {
        byteArraySupport.skipBytes(1);
        int commentSize = byteArraySupport.readUnsignedInt24();
        long endPosition = ((long) byteArraySupport.getPosition()) + commentSize;
        // Example: a length of 54 gives 3 points; a leftover of fewer than 18 bytes is not read as
        // a point and is skipped at the end.
        int pointCount = commentSize / 18;
        long[] timesUs = new long[pointCount];
        long[] offsets = new long[pointCount];
        int i = 0;
        while (i < pointCount) {
            long timeUs = byteArraySupport.readLong();
            // A time of -1 ends the table early. The arrays are cut to the points already read, so
            // a -1 at index 1 leaves one point.
            if (timeUs == -1L) {
                timesUs = Arrays.copyOf(timesUs, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            timesUs[i] = timeUs;
            offsets[i] = byteArraySupport.readLong();
            byteArraySupport.skipBytes(2);
            i++;
        }
        // Skipping to endPosition leaves the reader just past the block, whether or not the loop
        // stopped early.
        byteArraySupport.skipBytes((int) (endPosition - byteArraySupport.getPosition()));
        return new ExecutorHolder(timesUs, offsets, false, 18);
    }

    public static void showPage(Context context, String url) {
        Uri parse = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // The activity is started only when at least one activity can handle the VIEW intent. A
        // SecurityException is logged and ActivityNotFoundException is ignored, so the caller sees
        // neither.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            try {
                context.startActivity(intent);
            } catch (SecurityException e) {
                Logger3.error("NetHelper", "showPage exception", e);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Runs the script array reduce, or its right-to-left form when leftToRight is false. The
     * callback is required, and an optional second argument is resolved as the initial value.
     * Without one, the first element visited becomes the accumulator and the walk starts at the
     * next index, and an empty array reports an error and returns null.
     */
    public static JsValue reduceArray(JsArray jsArray, InterpreterContext interpreterContext, ArrayList arrayList, boolean leftToRight) {
        Assertions.assertMinArgs(1, "reduce", arrayList);
        Assertions.assertMaxArgs("reduce", 2, arrayList);
        JsValue jsValue = (JsValue) arrayList.get(0);
        JsValue callableFunction = ((ValueResolver) interpreterContext.caller).resolve(interpreterContext, jsValue);
        if (!(callableFunction instanceof JsFunction)) {
            ArgumentChecks.fail("Callback should be a method");
            return null;
        }
        JsValue initialValue;
        if (arrayList.size() == 2) {
            JsValue initialArgument = (JsValue) arrayList.get(1);
            initialValue = ((ValueResolver) interpreterContext.caller).resolve(interpreterContext, initialArgument);
            if (initialValue instanceof JsError) {
                ArgumentChecks.fail("Failed to parse initial value");
                return null;
            }
        } else {
            if (jsArray.length() == 0) {
                AssertionHelper.report("Empty array with no initial value error");
                return null;
            }
            initialValue = null;
        }
        JsFunction callbackFunction = (JsFunction) callableFunction;
        int length = jsArray.length();
        // Example: length 3 with leftToRight false starts at 2 and ends at 0 with step -1. With no
        // initial value, the accumulator starts as element 2 and the callback sees indices 1 and
        // then 0.
        int index = leftToRight ? 0 : length - 1;
        int last = leftToRight ? length - 1 : 0;
        int step = leftToRight ? 1 : -1;
        JsValue currentValue = initialValue;
        if (currentValue == null) {
            currentValue = jsArray.get(index);
            index += step;
        }
        // (last - index) * step stays at or above zero while index has not passed last in the
        // walking direction, which works for both step signs.
        while ((last - index) * step >= 0) {
            if (jsArray.has(index)) {
                JsValue currentItem = jsArray.get(index);
                Double position = (double) index;
                // The callback receives the accumulator, the item, the index as a number and the
                // array, and its result becomes the new accumulator. Indices without an element
                // are skipped, and a JsError result ends the reduce with null.
                currentValue = callbackFunction.call(interpreterContext, Arrays.asList(new JsValue[]{currentValue, currentItem, new JsNumber(position), jsArray}));
                if (currentValue instanceof JsError) {
                    AssertionHelper.report("Reduce operation failed");
                    return null;
                }
            }
            index += step;
        }
        return currentValue;
    }

    /**
     * Shared walker for filter-like array methods. The first callback result equal to stopOn ends
     * the walk. When keepOnly is not null, only elements whose result equals it are kept and the
     * original value is stored; when keepOnly is null, the callback result itself is stored. Each
     * stored value goes at its source index i. For example, with keepOnly true, items 5 and 7, and
     * a callback that is true only for 7, only 7 is set, at index 1.
     */
    public static JsArray filterArray(JsArray jsArray, InterpreterContext interpreterContext, JsCallback jsCallback, Boolean stopOn, Boolean keepOnly) {
        JsArray result = new JsArray();
        Iterator iterator = jsArray.indexIterator();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            if (!jsArray.has(i)) {
                continue;
            }
            JsValue value = jsArray.get(i);
            Double index = (double) i;
            JsValue itemResult = jsCallback.call(interpreterContext, Arrays.asList(new JsValue[]{value, new JsNumber(index), jsArray}));
            // equals(null) is false, so a null stopOn never stops the walk.
            if (itemResult.asBoolean().equals(stopOn)) {
                break;
            }
            if (keepOnly != null && !itemResult.asBoolean().equals(keepOnly)) {
                continue;
            }
            result.set(i, keepOnly != null ? value : itemResult);
        }
        return result;
    }

    /**
     * Decodes Base64 text with a state machine. state counts the 6-bit digits collected in the
     * current group, from 0 to 3. State 4 means one padding character has been seen after two
     * digits, and state 5 means padding is complete. Table entries below -2 are invalid characters
     * and end the decode with an error.
     */
    public static byte[] decodeBase64(String s) {
        byte[] src = s.getBytes();
        int length = src.length;
        // Capacity is three bytes for every four characters, so 8 characters give 6. Skipped
        // characters or padding make the output shorter, and the result is then trimmed.
        int capacity = length * 3 / 4;
        byte[] dst = new byte[capacity];
        int[] decodeTable = Base64Tables.DECODE_TABLE;
        int pos = 0;
        int state = 0;
        int value = 0;
        int written = 0;
        while (true) {
            input: {
                if (pos < length) {
                    if (state == 0) {
                        // Fast path: decode whole groups of four valid characters at once
                        while (true) {
                            int quadEnd = pos + 4;
                            if (quadEnd <= length) {
                                // OR-ing the four shifted entries gives a negative value if any
                                // entry is negative. One check therefore sends a group containing
                                // a skippable, padding or invalid character to the per-character
                                // path.
                                value = decodeTable[src[pos] & 0xff] << 18 | decodeTable[src[pos + 1] & 0xff] << 12
                                        | decodeTable[src[pos + 2] & 0xff] << 6 | decodeTable[src[pos + 3] & 0xff];
                                if (value >= 0) {
                                    dst[written + 2] = (byte) value;
                                    dst[written + 1] = (byte) (value >> 8);
                                    dst[written] = (byte) (value >> 16);
                                    written += 3;
                                    pos = quadEnd;
                                    continue;
                                }
                            }
                            if (pos >= length) {
                                break input;
                            }
                            break;
                        }
                    }
                    int next = pos + 1;
                    // -1 marks skippable characters, -2 the padding character
                    int digit = decodeTable[src[pos] & 0xff];
                    if (state == 0) {
                        if (digit >= 0) {
                            state++;
                            value = digit;
                        } else if (digit != -1) {
                            break;
                        }
                    } else if (state == 1) {
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            state++;
                        } else if (digit != -1) {
                            break;
                        }
                    } else if (state == 2) {
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            state++;
                        } else if (digit == -2) {
                            // Padding after two digits: 12 bits are held, the top 8 form one byte
                            // and the low 4 are dropped.
                            dst[written] = (byte) (value >> 4);
                            state = 4;
                            written++;
                        } else if (digit != -1) {
                            break;
                        }
                    } else if (state == 3) {
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            dst[written + 2] = (byte) value;
                            dst[written + 1] = (byte) (value >> 8);
                            dst[written] = (byte) (value >> 16);
                            written += 3;
                            state = 0;
                        } else if (digit == -2) {
                            // Padding after three digits: 18 bits are held, giving two bytes, and
                            // the low 2 bits are dropped.
                            dst[written + 1] = (byte) (value >> 2);
                            dst[written] = (byte) (value >> 10);
                            written += 2;
                            state = 5;
                        } else if (digit != -1) {
                            break;
                        }
                    } else if (state == 4) {
                        if (digit == -2) {
                            state++;
                        } else if (digit != -1) {
                            break;
                        }
                    } else if (state == 5 && digit != -1) {
                        break;
                    }
                    pos = next;
                    continue;
                }
            }
            // Input that ends after one digit cannot form a byte and is rejected. Input that ends
            // after two or three unpadded digits is accepted and flushed as one or two bytes,
            // while one dangling padding character in state 4 is rejected.
            if (state == 1) {
                break;
            }
            if (state == 2) {
                dst[written] = (byte) (value >> 4);
                written++;
            } else if (state == 3) {
                dst[written] = (byte) (value >> 10);
                dst[written + 1] = (byte) (value >> 2);
                written += 2;
            } else if (state == 4) {
                break;
            }
            // When no characters were skipped, the full buffer is returned as it is; otherwise it
            // is copied down to the written length.
            if (written == capacity) {
                return dst;
            }
            byte[] temp = new byte[written];
            System.arraycopy(dst, 0, temp, 0, written);
            return temp;
        }
        // Every invalid path ends here: ArgumentChecks.fail is called, and null is returned if
        // that call comes back.
        ArgumentChecks.fail(StringFog.decrypt("", ""));
        return null;
    }

    public abstract String getTag();

    public abstract Intent createIntent();

    public abstract void onStatusChanged(int i);

    public abstract void onTypefaceChanged(Typeface typeface);
}
