/*
 * Static helpers used across the app: boxing nullable values, Base64 decoding, building and
 * parsing pssh boxes, reading a metadata table from a mapped buffer, reading SQLite index and
 * foreign-key details from cursors, turning an HTTP request into JSON, and reading and writing
 * purchase and autoload flags in the "UsagePreferences" shared preferences. Most methods keep no
 * state. There are two exceptions: proOverride is computed once from a system property and reused
 * by isFullVersion, and suppressLayoutSupported is cleared by suppressLayoutCompat after the first
 * NoSuchMethodError. The pro-status methods all use the same preference file, so the value
 * setFullVersion stores is what isFullVersion later accepts or rejects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.io.Closeable;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

public abstract class AppUtils {
    /**
     * Null until the first isFullVersion call; once set to true, isFullVersion reports false
     * whatever the stored preferences say.
     */
    public static Boolean proOverride;
    /**
     * Starts true and is set to false for good once suppressLayout turns out to be missing at
     * runtime on a pre-29 device, so later calls stop trying.
     */
    public static boolean suppressLayoutSupported = true;
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final ProgressState noneState = new ProgressState("NONE", 3);
    public static final ProgressState pendingState = new ProgressState("PENDING", 3);
    public static final ObjectPool objectPool = new ObjectPool(5);

    /**
     * Null is replaced with the ParcelUtils3.INSTANCE object, so the returned box never holds a
     * null reference.
     */
    public static final NullableBox wrapNullable(Object value) {
        if (value == null) {
            value = ParcelUtils3.INSTANCE;
        }
        return new NullableBox(value);
    }

    /**
     * A null result is reported through ExceptionReporter.fail; a non-null result has no effect.
     */
    public static void requireNonNullProvide(Object result) {
        if (result == null) {
            ExceptionReporter.fail("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Decodes with the decoder that selectDecoder picks. An empty result from a non-empty string
     * counts as failure: it is logged and null is returned. An empty result from an empty string
     * is returned as it is.
     */
    public static byte[] decodeBase64(String value, boolean chunked) {
        byte[] decodedBytes = selectDecoder(chunked).decode(value);
        if (decodedBytes.length == 0 && value.length() > 0) {
            ArgumentChecks.logError("Unable to decode " + value);
            return null;
        }
        return decodedBytes;
    }

    /**
     * For chunked input this returns the registry's chunked decoder if it has no padding
     * character, or otherwise a new decoder over the same alphabet with no padding. Non-chunked
     * input gets the default decoder.
     */
    public static Base64Decoder selectDecoder(boolean chunked) {
        if (chunked) {
            Base64Decoder decoder = DecoderRegistry.chunkedDecoder;
            if (decoder.paddingChar == null) {
                return decoder;
            }
            // Same alphabet, without a padding character
            Base64Alphabet alphabet = decoder.alphabet;
            return new Base64Decoder(alphabet, null);
        }
        return DecoderRegistry.defaultDecoder;
    }

    /**
     * Writes a big-endian box in this order: total size, a type constant, a version/flags word
     * that is non-zero only when key IDs are given, the scheme UUID, then optionally the key-ID
     * count and the IDs, then the data length and the data bytes.
     */
    public static byte[] buildPsshBox(UUID schemeUuid, UUID[] keyIds, byte[] data) {
        int version;
        UUID uuid = schemeUuid;
        UUID[] uuidArr = keyIds;
        if (data != null) {
            version = data.length;
        } else {
            version = 0;
        }
        // The 32 fixed bytes include the 4-byte data-length field. For example, 2 key IDs and 10
        // data bytes give 10 + 32 + 2*16 + 4 = 78 bytes.
        int dataLength = version + 32;
        if (uuidArr != null) {
            dataLength += (keyIds.length * 16) + 4;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataLength);
        byteBuffer.putInt(dataLength);
        // This is the same constant that parsePsshAtom checks right after the size field.
        byteBuffer.putInt(1886614376);
        byteBuffer.putInt(uuidArr != null ? 16777216 : 0);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        if (uuidArr != null) {
            byteBuffer.putInt(keyIds.length);
            for (UUID keyId : uuidArr) {
                byteBuffer.putLong(keyId.getMostSignificantBits());
                byteBuffer.putLong(keyId.getLeastSignificantBits());
            }
        }
        // When data is null or empty, the length field is not written and stays zero from
        // allocate(), which still reads as length 0; a call with no key IDs and no data therefore
        // yields exactly 32 bytes.
        if (!(data == null || data.length == 0)) {
            byteBuffer.putInt(data.length);
            byteBuffer.put(data);
        }
        return byteBuffer.array();
    }

    /**
     * Builds {"firstline":{"uri","verb"},"headers":[{"name","value"}...],"body":base64}. "headers"
     * is present only when there is at least one header, and "body" only when the body is
     * non-null. Header pair elements are cast to String, so any other element type throws
     * ClassCastException.
     */
    public static final JsonMap toJson(HttpRequest responseInfo) {
        JsonMap resultObject = new JsonMap();
        JsonMap firstlineObject = new JsonMap();
        firstlineObject.putString("uri", responseInfo.url.value);
        firstlineObject.putString("verb", responseInfo.method);
        resultObject.put("firstline", firstlineObject);
        HeaderList headers = responseInfo.headers;
        if (headers.size() > 0) {
            JsonList headersArray = new JsonList();
            Iterator it = headers.iterator();
            while (it.hasNext()) {
                ValuePair header = (ValuePair) it.next();
                JsonMap headerObject = new JsonMap();
                headerObject.putString("name", (String) header.first);
                headerObject.putString("value", (String) header.second);
                headersArray.add(headerObject);
            }
            resultObject.put("headers", headersArray);
        }
        HttpBody body = responseInfo.body;
        if (body != null) {
            // The body is turned into text with toString(), encoded to bytes with
            // CharsetConstants.DEFAULT, and then Base64-encoded with flags 0.
            byte[] bytes = body.toString().getBytes(CharsetConstants.DEFAULT);
            resultObject.putString("body", Base64.encodeToString(bytes, 0));
        }
        return resultObject;
    }

    /**
     * Throws a malformed-container ParserException that carries the condition text when expr is
     * false; otherwise it returns normally.
     */
    public static void checkParse(String condition, boolean expr) throws ParserException {
        if (!expr) {
            throw ParserException.createForMalformedContainer(condition, null);
        }
    }

    /**
     * Works on a duplicate, so the caller's buffer position is left alone, and reads big-endian.
     * The walk: skip 4 bytes, read an unsigned 16-bit entry count (above 100 is rejected), skip 6,
     * then read 16-byte directory entries made of type, 4 skipped bytes, unsigned offset and 4
     * skipped bytes. The first entry of the wanted type gives an absolute offset. At that offset a
     * count of 12-byte records (type, offset, unused) is read, and the first record of either
     * accepted type locates the table. Logs and returns null when no entry or record matches.
     */
    public static MetadataBox parseMetadataBox(MappedByteBuffer metadataBoxBuffer) {
        ByteBuffer originalMetadataBoxBuffer = metadataBoxBuffer.duplicate();
        originalMetadataBoxBuffer.order(ByteOrder.BIG_ENDIAN);
        originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + 4);
        // Masking with 65535 reads the short as unsigned, so a raw 0xFFFF becomes 65535 rather
        // than -1.
        int itemCount = originalMetadataBoxBuffer.getShort() & 65535;
        if (itemCount > 100) {
            ErrorLog.logError("Cannot read metadata.");
            return null;
        }
        originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + 6);
        long metadataBoxOffset;
        int i2 = 0;
        while (true) {
            if (i2 >= itemCount) {
                // -1 marks "not found". Real offsets are masked to 0..4294967295, so they can
                // never equal it.
                metadataBoxOffset = -1;
                break;
            }
            int itemType = originalMetadataBoxBuffer.getInt();
            originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + 4);
            metadataBoxOffset = ((long) originalMetadataBoxBuffer.getInt()) & 4294967295L;
            originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + 4);
            if (1835365473 == itemType) {
                break;
            }
            i2++;
        }
        if (metadataBoxOffset != -1) {
            // Adding the offset minus the current position sets the position to the absolute
            // offset.
            originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + ((int) (metadataBoxOffset - ((long) originalMetadataBoxBuffer.position()))));
            originalMetadataBoxBuffer.position(originalMetadataBoxBuffer.position() + 12);
            long localItemType = ((long) originalMetadataBoxBuffer.getInt()) & 4294967295L;
            int i3 = 0;
            // Each record is 12 bytes; records of other types are passed over, and the first match
            // returns at once.
            while (i3 < localItemType) {
                int itemType2 = originalMetadataBoxBuffer.getInt();
                long localMetadataLocalItemHeaderOffset = ((long) originalMetadataBoxBuffer.getInt()) & 4294967295L;
                originalMetadataBoxBuffer.getInt();
                if (1164798569 != itemType2 && 1701669481 != itemType2) {
                    i3++;
                    continue;
                }
                // Record offsets are relative to the start of the entry found in the directory.
                originalMetadataBoxBuffer.position((int) (localMetadataLocalItemHeaderOffset + metadataBoxOffset));
                MetadataBox mp4MetadataBox = new MetadataBox();
                // From here the duplicate reads little-endian, and the returned box holds this
                // buffer in this byte order.
                originalMetadataBoxBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The int at the record start is a forward distance to the table: position 200
                // holding 16 puts the table at 216. The int at the table is then subtracted to
                // find the vtable, whose first short is stored as vtableSize. These absolute reads
                // do not move the position.
                int localItemBoxSize = originalMetadataBoxBuffer.getInt(originalMetadataBoxBuffer.position());
                int tableOffset = originalMetadataBoxBuffer.position() + localItemBoxSize;
                mp4MetadataBox.buffer = originalMetadataBoxBuffer;
                mp4MetadataBox.tableOffset = tableOffset;
                int localItemHeaderOffset = mp4MetadataBox.vtableOffset = tableOffset - originalMetadataBoxBuffer.getInt(tableOffset);
                mp4MetadataBox.vtableSize = ((ByteBuffer) mp4MetadataBox.buffer).getShort(localItemHeaderOffset);
                return mp4MetadataBox;
            }
        }
        ErrorLog.logError("Cannot read metadata.");
        return null;
    }

    /**
     * Returns null instead of throwing on any mismatch: fewer than 32 bytes, a size field that
     * differs from the array length, a wrong type constant, a version above 1, or a data-size
     * field that differs from the bytes left. A version 1 atom carries a key-ID list, which is
     * skipped; only the scheme UUID, the version and the data are kept.
     */
    public static PsshAtom parsePsshAtom(byte[] psshAtom) {
        ParsableByteArray psshData = new ParsableByteArray(psshAtom);
        if (psshData.limit() < 32) {
            return null;
        }
        psshData.setPosition(0);
        // After the first readInt the position is 4, so bytesLeft() + 4 is the full length; a
        // 78-byte array must start with 78. Because || short-circuits, the type is read only when
        // the size matched.
        if (psshData.readInt() != psshData.bytesLeft() + 4 || psshData.readInt() != 1886614376) {
            return null;
        }
        int psshAtomVersion = AtomUtil.parseFullAtomVersion(psshData.readInt());
        if (psshAtomVersion > 1) {
            LogHelper.logWarning(psshAtomVersion, "Unsupported pssh version: ", "PsshAtomUtil");
            return null;
        }
        UUID dataUuid = new UUID(psshData.readLong(), psshData.readLong());
        if (psshAtomVersion == 1) {
            psshData.skipBytes(psshData.readUnsignedIntToInt() * 16);
        }
        int dataSize = psshData.readUnsignedIntToInt();
        if (dataSize != psshData.bytesLeft()) {
            return null;
        }
        byte[] schemeData = new byte[dataSize];
        psshData.readBytes(schemeData, 0, dataSize);
        return new PsshAtom(dataUuid, psshAtomVersion, schemeData);
    }

    public static final IndexInfo readIndexInfo(SqliteDatabase database, String name, boolean unique) {
        Closeable closeable = (Closeable) database.rawQuery("PRAGMA index_xinfo(`" + name + "`)");
        IndexInfo indexInfo;
        try {
            Cursor cursor = (Cursor) closeable;
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                indexInfo = null;
            } else {
                // Keying both TreeMaps by seqno keeps the column names and their orders aligned
                // and in seqno order, whatever order the rows arrive in.
                TreeMap columns = new TreeMap();
                TreeMap orders = new TreeMap();
                while (cursor.moveToNext()) {
                    if (cursor.getInt(cidIndex) >= 0) {
                        int seqno = cursor.getInt(seqnoIndex);
                        String columnName = cursor.getString(nameIndex);
                        // Any desc value above 0 means descending; 0 gives ASC.
                        String order = cursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                        columns.put(Integer.valueOf(seqno), columnName);
                        orders.put(Integer.valueOf(seqno), order);
                    }
                }
                indexInfo = new IndexInfo(name, unique, CollectionUtils.toList((Iterable) columns.values()), CollectionUtils.toList((Iterable) orders.values()));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ObjectsUtil.closeFinally(closeable, e);
            }
        }
        ObjectsUtil.closeFinally(closeable, null);
        return indexInfo;
    }

    /**
     * Turns each remaining cursor row into a ForeignKeyEntry from its id, seq, from and to
     * columns, and returns the list in the order CollectionUtils.sortedList gives. A null from or
     * to value throws NullPointerException. The cursor is not closed here, so it stays the
     * caller's to close.
     */
    public static final List readForeignKeyInfos(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        MutableListBuilder result = ContinuationHelper.newListBuilder();
        while (cursor.moveToNext()) {
            result.add(new ForeignKeyEntry(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    Objects.requireNonNull(cursor.getString(fromIndex)),
                    Objects.requireNonNull(cursor.getString(toIndex))));
        }
        return CollectionUtils.sortedList(ContinuationHelper.build(result));
    }

    /**
     * A HandledFailure becomes Results.createFailure of its cause. Every other value, null
     * included, is returned unchanged.
     */
    public static final Object unwrapValue(Object result) {
        if (result instanceof HandledFailure) {
            return Results.createFailure(((HandledFailure) result).cause);
        }
        return result;
    }

    /**
     * Byte arrays are returned as copies, so callers cannot change the array stored in the bundle.
     * A missing or null value gives defaultObject.
     */
    public static final Object getOrDefault(DataBundle bundle, DataKey key, Serializable defaultObject) {
        Object value = bundle.values.get(key);
        if (value instanceof byte[]) {
            byte[] data = (byte[]) value;
            value = Arrays.copyOf(data, data.length);
        }
        return value == null ? defaultObject : value;
    }

    public static final ArrayIterator wrapArray(Object[] array) {
        return new ArrayIterator(array);
    }

    /**
     * From SDK 29 the call is made directly. On older releases it is tried only while
     * suppressLayoutSupported is true; the first NoSuchMethodError clears the flag, and later
     * calls then do nothing instead of throwing again.
     */
    public static void suppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * A stored 475931349 is never overwritten, so it survives setFullVersion(false). Otherwise
     * true stores 612379411 and false stores 0. isFullVersion treats both of those non-zero values
     * as full. commit() writes before returning.
     */
    public static void setFullVersion(Context context, boolean bn) {
        int resultVersion = context.getSharedPreferences("UsagePreferences", 0).getInt("fullVersion", 0);
        if (resultVersion != 475931349) {
            int newVersion = 0;
            SharedPreferences.Editor edit = context.getSharedPreferences("UsagePreferences", 0).edit();
            if (bn) {
                newVersion = 612379411;
            }
            edit.putInt("fullVersion", newVersion).commit();
        }
    }

    public static void setWatermarkAdUnlocked(Context context, boolean bn) {
        context.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("watermarkAdUnlocked", bn).commit();
    }

    public static SharedPreferences getUsagePreferences(Context context) {
        return context.getSharedPreferences("UsagePreferences", 0);
    }

    /** The preferences of the pro offer: the same "UsagePreferences" file. */
    public static SharedPreferences getPreferences(Context context) {
        return getUsagePreferences(context);
    }

    /** Whether pro is active for the user: the full version is bought (see isFullVersion). */
    public static boolean isProActive(Context context) {
        return isFullVersion(context);
    }

    /**
     * The system property is read once and cached in proOverride; while it is true this method
     * returns false even when a full value is stored. Otherwise only the two values written or
     * kept by setFullVersion count; 0 and any other number mean not full.
     */
    public static boolean isFullVersion(Context context) {
        if (proOverride == null) {
            proOverride = AppTracker.isSystemPropertyEnabled("debug.bizo.nopro");
        }
        if (proOverride) {
            return false;
        }
        int resultVersion = getUsagePreferences(context).getInt("fullVersion", 0);
        if (resultVersion == 475931349 || resultVersion == 612379411) {
            return true;
        }
        return false;
    }

    public static void setProBuyHandlingNeeded(BaseActivity activity, boolean bn) {
        activity.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("autoloadProBuyHandlingNeeded", bn).commit();
    }

    public static void setFreeTrialUsed(BaseActivity activity) {
        // Uses apply(), so unlike the other writers here it returns before the value reaches disk.
        // The flag is only ever set to true.
        activity.getSharedPreferences("UsagePreferences", 0).edit().putBoolean("subscriptionFreeTrialUsed", true).apply();
    }

    /**
     * Clears the pro-buy flag, then stores null for the three autoload strings, which removes
     * those keys. Each write is a separate commit().
     */
    public static void clearAutoloadPrefs(BaseActivity activity) {
        setProBuyHandlingNeeded(activity, false);
        activity.getSharedPreferences("UsagePreferences", 0).edit().putString("autoloadExampleVideoId", null).commit();
        activity.getSharedPreferences("UsagePreferences", 0).edit().putString("autoloadVideoUri", null).commit();
        activity.getSharedPreferences("UsagePreferences", 0).edit().putString("autoloadPage", null).commit();
    }

    /**
     * Creates extras if they are missing. It then stores a SpannableStringBuilder copy of the text
     * (null stays null) and the selection bounds under the EditorInfoCompat extras keys, so
     * readers see a snapshot that later edits to the caller's text do not change.
     */
    public static void setEditorSurroundingText(EditorInfo attribute, CharSequence surroundingText, int selectionStart, int selectionEnd) {
        if (attribute.extras == null) {
            attribute.extras = new Bundle();
        }
        CharSequence spannableStringBuilder = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        attribute.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        attribute.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        attribute.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
