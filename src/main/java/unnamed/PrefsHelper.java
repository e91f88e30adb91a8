/*
 * Static helpers for several unrelated jobs: arithmetic on field elements held as ten signed limbs
 * of alternating 26 and 25 bits, with 32-byte encoding and decoding; probing and chunk seeking in
 * WAV data read through an ExtractorInput; building JSON error exceptions and messages; argument
 * and state checks that hand failures to other helper classes; padding and text auto-sizing for
 * TextViews; and typed reads of remote config strings that fall back to a caller default. Multiply
 * and square each build 19 wide partial products that reduceWide folds back to ten limbs and
 * carryPropagate normalizes. Add and subtract do no carrying, so their limbs can grow or go
 * negative until a later reduce or encode step handles them.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mobile.bizo.common.AppLibraryApp;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PrefsHelper {

    // Byte offsets and bit shifts of the ten 26/25-bit limbs inside the 32-byte encoding.
    public static final int[] BIT_OFFSETS = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Limb i starts at bit 0, 26, 51, 77, 102, 128, 153, 179, 204, 230; each entry here is that
     * position mod 8 and BIT_OFFSETS is the position divided by 8, e.g. bit 51 gives byte 6, shift
     * 3.
     */
    public static final int[] BIT_SHIFTS = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * Indexed by limb index & 1: even limbs hold 26 bits and odd limbs hold 25.
     */
    public static final int[] LIMB_MASKS = {(1 << 26) - 1, (1 << 25) - 1};
    public static final int[] LIMB_SHIFTS = {26, 25};
    public static final NullSerializer NULL_SERIALIZER = new NullSerializer(14);
    public static final TypeRegistry TYPE_CACHE = new TypeRegistry(KeyedSourceType.class, ValueBox.class, new ConverterFactory(28));
    public static final ObjectPool BUFFER_POOL = new ObjectPool(10);

    /**
     * With a null spec the view keeps its current padding; otherwise each side uses its own ratio
     * if set, else the shared ratio, else 0. Left and right scale by specW and top and bottom by
     * specH, truncated toward zero, e.g. a shared ratio of 0.1 with specW 200 gives 20 pixels on
     * each horizontal side.
     */
    public static void setPaddingFromSpec(TextView btn, int specW, int specH, PaddingSpec paddingSpec) {
        Float defaultPaddingRatio = paddingSpec == null ? null : paddingSpec.ratio;
        float defaultPaddingRatioOrZero = defaultPaddingRatio == null ? 0 : defaultPaddingRatio;
        int left = paddingSpec == null ? btn.getPaddingLeft() : paddingSpec.leftRatio == null ? (int) (defaultPaddingRatioOrZero * specW) : (int) (paddingSpec.leftRatio * specW);
        int top = paddingSpec == null ? btn.getPaddingTop() : paddingSpec.topRatio == null ? (int) (defaultPaddingRatioOrZero * specH) : (int) (paddingSpec.topRatio * specH);
        int right = paddingSpec == null ? btn.getPaddingRight() : paddingSpec.rightRatio == null ? (int) (defaultPaddingRatioOrZero * specW) : (int) (paddingSpec.rightRatio * specW);
        int bottom = paddingSpec == null ? btn.getPaddingBottom() : paddingSpec.bottomRatio == null ? (int) (defaultPaddingRatioOrZero * specH) : (int) (paddingSpec.bottomRatio * specH);
        Rect paddingRect = new Rect(left, top, right, bottom);
        btn.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
    }

    /**
     * Reads headers one after another until one has the wanted id, skipping each other chunk by
     * its declared size plus 8 bytes, so the loop ends only at a match or when a read or skip
     * fails.
     */
    public static WavChunkHeader findWavChunk(int id, ExtractorInput input, ParsableByteArray scratch) throws IOException {
        WavChunkHeader header = WavChunkHeader.read(input, scratch);
        while (header.id != id) {
            int chunkId = header.id;
            TextUtil.logWithValue(chunkId,"Ignoring unknown WAV chunk: ","WavHeaderReader");
            long bytesToSkip = header.size + 8L;

            // skipFully takes an int, so a size such that size plus 8 exceeds Integer.MAX_VALUE is
            // rejected rather than truncated by the cast.
            if (bytesToSkip > (long) Integer.MAX_VALUE) {
                throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: " + chunkId);
            }
            input.skipFully((int) bytesToSkip);
            header = WavChunkHeader.read(input, scratch);
        }
        return header;
    }

    // Squares a field element; the 19 partial products are then reduced into t.
    public static void squareFieldElement(long[] t, long[] a) {
        long a0 = a[0];
        long a1 = a[1];
        long a2 = a[2];
        long a3 = a[3];
        long a4 = a[4];
        long a5 = a[5];
        long a6 = a[6];
        long a7 = a[7];
        long a8 = a[8];
        long a9 = a[9];
        long[] prod = new long[]{
                a0 * a0,
                2 * a0 * a1,
                2 * (a0 * a2 + a1 * a1),
                2 * (a0 * a3 + a1 * a2),
                2 * a0 * a4 + 4 * a1 * a3 + a2 * a2,
                2 * (a0 * a5 + a1 * a4 + a2 * a3),
                2 * (a0 * a6 + 2 * a1 * a5 + a2 * a4 + a3 * a3),
                2 * (a0 * a7 + a1 * a6 + a2 * a5 + a3 * a4),
                2 * (a0 * a8 + a2 * a6 + 2 * (a1 * a7 + a3 * a5)) + a4 * a4,
                2 * (a0 * a9 + a1 * a8 + a2 * a7 + a3 * a6 + a4 * a5),
                2 * (2 * (a1 * a9 + a3 * a7) + a2 * a8 + a4 * a6 + a5 * a5),
                2 * (a2 * a9 + a3 * a8 + a4 * a7 + a5 * a6),
                2 * (2 * (a3 * a9 + a5 * a7) + a4 * a8) + a6 * a6,
                2 * (a4 * a9 + a5 * a8 + a6 * a7),
                2 * (2 * a5 * a9 + a6 * a8 + a7 * a7),
                2 * (a6 * a9 + a7 * a8),
                4 * a7 * a9 + a8 * a8,
                2 * a8 * a9,
                2 * a9 * a9
        };
        reduceWide(prod, t);
    }

    /**
     * Limb-wise difference with no borrow; limbs may become negative and are only normalized by
     * later reduction or encoding.
     */
    public static void subtractFieldElements(long[] result, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            result[i] = a[i] - b[i];
        }
    }

    /**
     * Limb-wise sum with no carry; each limb can grow by a bit per addition before a reduction is
     * needed.
     */
    public static void addFieldElements(long[] result, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            result[i] = a[i] + b[i];
        }
    }

    public final static void throwSpecialFloatError(JsonStreamReader reader, Number specialFloatingPointValue) {
        // The message names the rejected value, such as NaN or Infinity, and is passed to the
        // reader's failure helper.
        JsonStreamReader.failWithDefaults(reader, "Unexpected special floating-point value " + specialFloatingPointValue + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, 2);
        throw null;
    }

    /**
     * Fails with ClassCastException unless the builder is a JsonObjectBuilder.
     */
    public static void resetBuilder(JsonBuilderBase builder) {
        ((JsonObjectBuilder) builder).reset(null);
    }

    /**
     * Checks only the first size entries and reports just the first null index found, then stops.
     * The builder capacity is the digit count plus 9, the length of "at index ", e.g. index 12
     * gives 11, exactly the length of "at index 12".
     */
    public static void requireNonNullItems(int size, Object[] objArr) {
        for (int i = 0; i < size; i++) {
            if (objArr[i] == null) {
                ExceptionReporter.report(FrameNameFormat.appendValue(new StringBuilder(String.valueOf(i).length() + 9), "at index ", i));
                return;
            }
        }
    }

    /**
     * The caller's builder is appended to and its whole content returned, so any text already in
     * sb is part of the result.
     */
    public static String appendDecrypted(String protoKey, String payLoadKeyHash, String payLoadKey, StringBuilder sb) {
        sb.append(StringFog.decrypt(protoKey, payLoadKeyHash));
        sb.append(payLoadKey);
        return sb.toString();
    }

    public final static JsonEncodingException createNonFiniteException(String output, Number specialFloatingPointValue) {
        // Passing -1 to excerptJsonInput makes the excerpt show the end of the output written so
        // far.
        return new JsonEncodingException("Unexpected special floating-point value " + specialFloatingPointValue + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + excerptJsonInput(output, -1));
    }

    public final static JsonEncodingException createMapKeyException(TypeDescriptor keyDescriptor) {
        return new JsonEncodingException("Value of type '" + keyDescriptor.getTypeName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + keyDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public final static JsonDecodingException createUnexpectedTokenException(int offset, CharSequence inputExcerpt, String errorMessage) {
        String message = errorMessage + "\nJSON input: " + excerptJsonInput(inputExcerpt, offset);
        // A negative offset drops the offset prefix, though the excerpt is still built with that
        // offset.
        return new JsonDecodingException(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
    }

    /**
     * A missing entry becomes an exception, and every Throwable in the block, that one included,
     * leaves through sneakyThrow unchanged in type, so callers can see a checked Exception this
     * method does not declare.
     */
    public static dramerex.e2 enumFromValue(int value) {
        try {
            dramerex.e2 result = (dramerex.e2) dramerex.e2.c.get(value);
            if (result == null) {
                throw new Exception("Invalid value for enum " + PrefsHelper.class.getName() + ": " + value);
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            throw PrefsHelper.<RuntimeException>sneakyThrow(thrown);
        }
    }

    public static boolean isEmulator() {
        // From API 31 the check looks at the build fingerprint and hardware name; earlier releases
        // check only the device-name prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.FINGERPRINT.contains("generic") ||
                    Build.FINGERPRINT.contains("emulator") ||
                    Build.HARDWARE.contains("ranchu");
        }
        return Build.DEVICE.startsWith("generic");
    }


    /**
     * Matcher.find(offset) resets the matcher before searching; toMatchResult returns a snapshot
     * that later use of the matcher does not change. Returns null when there is no match at or
     * after offset.
     */
    public final static java.util.regex.MatchResult findMatch(Matcher matcher, int offset, CharSequence input) {
        if (!matcher.find(offset)) {
            return null;
        }
        return matcher.toMatchResult();
    }

    public static void checkWithMessage(String s, boolean b) {
        if (b) {
            return;
        }
        ArgumentChecks.failWithMessage(s);
    }

    public static void checkState(boolean b) {
        if (b) {
            return;
        }
        StateChecks.fail();
    }

    public static boolean isWavFile(ExtractorInput input) throws IOException {
        // Eight bytes of scratch are enough for one chunk header and are reused for the 4-byte
        // form type.
        ParsableByteArray scratch = new ParsableByteArray(8);
        int type = WavChunkHeader.read(input, scratch).id;
        // "RIFF" or "RF64"
        if (type != 1380533830 && type != 1380333108) {
            return false;
        }
        // The form type is peeked into the start of scratch, and the position is reset so readInt
        // decodes those four bytes big-endian.
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        // "WAVE"
        if (formType != 1463899717) {
            String formattedType = String.format("Unsupported form type: %s", formType);
            Logger2.log("WavHeaderReader", formattedType);
            return false;
        }
        return true;
    }

    /**
     * Valid only when 0 <= idx < size, so any idx fails when size is 0 or negative.
     */
    public static void checkIndex(int idx, int size) {
        boolean condition = false;
        if (-1 < idx && idx < size) {
            condition = true;
        }
        if (condition) {
            return;
        }
        AssertionHelper.fail();
    }


    public static void requireTrue(boolean b) {
        if (b) {
            return;
        }
        ArgumentChecks.fail();
    }

    public static void requireNonNull(Object o) {
        if (o != null) {
            return;
        }
        ArgumentChecks.fail();
    }

    public static void requireNonNullWithMessage(Object o, String s) {
        if (o != null) {
            return;
        }
        AssertionHelper.failWithMessage(s);
    }


    public static byte[] encodeFieldElement(long[] h) {
        // Works on a copy, so the caller's limbs stay unchanged.
        long[] g = Arrays.copyOf(h, 10);

        // Two rounds making the limbs non-negative by borrowing from the next limb.
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 9; ++j) {
                int lg = (j & 1);

                long lem = g[j];
                // For a negative limb below 2^31 in magnitude, lem >> 31 is all ones, so low26
                // becomes the number of whole limb units to borrow; a non-negative limb below 2^31
                // gives 0 and is left as is.
                int low26 = -(int) ((lem >> 31 & lem) >> LIMB_SHIFTS[lg]);
                g[j] = lem + (low26 << LIMB_SHIFTS[lg]);
                g[j + 1] -= low26;
            }
            long lem = g[9];
            int low25 = -(int) ((lem >> 31 & lem) >> 25);
            g[9] = lem + (low25 << 25);
            // A borrow out of limb 9 wraps to limb 0 times 19, because 2^255 is congruent to 19
            // modulo 2^255 - 19.
            g[0] -= low25 * 19L;
        }

        long lem = g[0];
        int low26 = -(int) ((lem >> 31 & lem) >> 26);
        g[0] = lem + (low26 << 26);
        g[1] -= low26;

        // Two rounds of carrying so that every limb fits its width.
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 9; ++j) {
                int lg = (j & 1);

                lem = g[j];
                g[j] = lem & LIMB_MASKS[lg];
                g[j + 1] += (int) (lem >> LIMB_SHIFTS[lg]);
            }
        }
        lem = g[9];
        g[9] = lem & LIMB_MASKS[1];
        // The carry out of limb 9 is folded back into limb 0 the same way, times 19.
        g[0] += (int) (lem >> 25) * 19L;

        // Work out if the number is at least 2^255 - 19
        int carry = ~((int) g[0] - ((1 << 26) - 19) >> 31);
        for (int i = 1; i < 10; ++i) {
            // All ones only if the limb equals its mask.
            int equal = ~((int) g[i] ^ LIMB_MASKS[i & 1]);
            // The AND-and-shift steps combine all 32 bits of the match mask into bit 31, so equal
            // >> 31 is -1 only when every bit matched; the result is found without branches.
            equal &= equal << 16;
            equal &= equal << 8;
            equal &= equal << 4;
            equal &= equal << 2;
            equal &= equal << 1;
            carry &= equal >> 31;
        }

        // If the number is large subtract out 2^255 - 19
        g[0] -= carry & ((1 << 26) - 19);
        g[1] -= (carry & ((1 << 25) - 1));
        for (int i = 2; i < 10; i += 2) {
            g[i] -= carry & ((1 << 26) - 1);
            g[i + 1] -= carry & ((1 << 25) - 1);
        }

        // Pack the 26/25-bit limbs into a 32-byte buffer
        for (int i = 0; i < 10; ++i) { // left shift to account for bit offset.
            g[i] <<= BIT_SHIFTS[i];
        }

        // Neighbouring limbs share bytes, so each limb is ORed into place; after shifting, limb 4
        // fills 32 bits and limb 9 fills 31, so four bytes per limb suffice and the top bit of
        // byte 31 stays zero.
        byte[] buffer = new byte[32];
        for (int i = 0; i < 10; ++i) {
            int offset = BIT_OFFSETS[i];
            buffer[offset] |= ((g[i] >> 0) & 0xff);
            buffer[offset + 1] |= ((g[i] >> 8) & 0xff);
            buffer[offset + 2] |= ((g[i] >> 16) & 0xff);
            buffer[offset + 3] |= ((g[i] >> 24) & 0xff);
        }

        return buffer;
    }


    /**
     * Reads four little-endian bytes at each limb's offset, shifts out the earlier limb's bits and
     * masks to 26 or 25 bits; for limb 9 the mask drops bit 255 of the input.
     */
    public static long[] decodeFieldElement(byte[] f) {
        long[] g = new long[10];
        for (int i = 0; i < 10; ++i) {
            int offset = BIT_OFFSETS[i];
            g[i] = (f[offset] & 0xffL);
            g[i] |= (f[offset + 1] & 0xffL) << 8;
            g[i] |= (f[offset + 2] & 0xffL) << 16;
            g[i] |= (f[offset + 3] & 0xffL) << 24;

            int shift = BIT_SHIFTS[i];
            g[i] >>= shift;
            g[i] &= LIMB_MASKS[i & 1];
        }
        return g;
    }

    // Folds the upper limbs back with factor 19 and copies the reduced ten limbs into ref.
    public static void reduceWide(long[] hh, long[] ref) {
        // A 19-element input is modified in place; any other length is copied with zero fill up to
        // 19.
        long[] h = (hh.length == 19) ? hh : Arrays.copyOf(hh, 19);

        // Each triple adds 16x, 2x and x, that is 19 times h[i+10], into h[i]: limb i+10 weighs
        // 2^255 times limb i, e.g. limb 10 sits at bit 255 and limb 11 at bit 281.
        h[8] += h[18] << 4;
        h[8] += h[18] << 1;
        h[8] += h[18];
        h[7] += h[17] << 4;
        h[7] += h[17] << 1;
        h[7] += h[17];
        h[6] += h[16] << 4;
        h[6] += h[16] << 1;
        h[6] += h[16];
        h[5] += h[15] << 4;
        h[5] += h[15] << 1;
        h[5] += h[15];
        h[4] += h[14] << 4;
        h[4] += h[14] << 1;
        h[4] += h[14];
        h[3] += h[13] << 4;
        h[3] += h[13] << 1;
        h[3] += h[13];
        h[2] += h[12] << 4;
        h[2] += h[12] << 1;
        h[2] += h[12];
        h[1] += h[11] << 4;
        h[1] += h[11] << 1;
        h[1] += h[11];
        h[0] += h[10] << 4;
        h[0] += h[10] << 1;
        h[0] += h[10];
        carryPropagate(h);

        System.arraycopy(h, 0, ref, 0, 10);
    }

    /**
     * Needs at least 11 limbs, since limb 9 carries into h[10].
     */
    public static void carryPropagate(long[] h) {
        h[10] = 0;
        long carry;
        for (int i = 0; i < 10; i += 2) {
            // Java division truncates toward zero, so a negative limb keeps a negative remainder
            // of magnitude below the limb width instead of borrowing.
            carry = h[i] / (1 << 26);
            h[i] -= carry << 26;
            h[i + 1] += carry;

            carry = h[i + 1] / (1 << 25);
            h[i + 1] -= carry << 25;
            h[i + 2] += carry;
        }

        // The carry collected in h[10] weighs 2^255 and is folded into limb 0 times 19, then
        // cleared.
        h[0] += h[10] << 4;
        h[0] += h[10] << 1;
        h[0] += h[10];
        h[10] = 0;

        // One more carry from limb 0, since the fold can push it past 26 bits.
        carry = h[0] / (1 << 26);
        h[0] -= carry << 26;
        h[1] += carry;
    }

    public static void autoSizeText(TextView tv, float maxSize, int maxLines, boolean fillHeight, AutoSizeCallback autoSizeCallback) {
        String text = tv.getText().toString();
        // Inner height and width exclude padding, and the width is cut to 95% to leave room.
        Integer tvHeight = Integer.valueOf(tv.getHeight() - tv.getPaddingTop() - tv.getPaddingBottom());
        Integer tvWidth = Integer.valueOf((int) ((tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight()) * 0.95f));
        // When either inner size is not positive there is nothing to measure and the view's text
        // size is not changed.
        if (tvHeight.intValue() <= 0 || tvWidth.intValue() <= 0) {
            if (autoSizeCallback != null && maxSize != maxSize) {
                ButtonArranger buttonArranger = (ButtonArranger) ((WrappingDelegate) autoSizeCallback).target;
                float textSizeValue = maxSize;
                if (textSizeValue < buttonArranger.textSize) {
                    buttonArranger.textSize = textSizeValue;
                    for (AutoFitView autoFitView : (HashSet<AutoFitView>) buttonArranger.views) {
                        autoFitView.setMaxSize(buttonArranger.textSize);
                        autoFitView.setTextSize(buttonArranger.textSize);
                    }
                    return;
                }
                return;
            }
            return;
        }

        float minimumTextSize = 1.0f;
        float maximumTextSize = maxSize;
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(tv.getTypeface());

        // Binary search for the largest size that fits.
        while (Math.abs(maximumTextSize - minimumTextSize) > 0.1f) {
            float targetSize = (float) Math.ceil((maximumTextSize + minimumTextSize) / 2.0f);

            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, matching the sp unit that
            // TextView.setTextSize(float) uses when the result is applied.
            textPaint.setTextSize(TypedValue.applyDimension(2, targetSize, tv.getResources().getDisplayMetrics()));
            StaticLayout staticLayout = new StaticLayout(text, textPaint, tvWidth.intValue(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

            // A size fits when the top of line min(lineCount, maxLines) is within the inner
            // height, i.e. the shown lines fit, and, unless fillHeight is set, the text needs no
            // more than maxLines lines.
            if (staticLayout.getLineTop(Math.min(staticLayout.getLineCount(), maxLines)) <= tvHeight.intValue() && (fillHeight || staticLayout.getLineCount() <= maxLines)) {
                minimumTextSize = Math.min(targetSize, maximumTextSize);
            } else {
                maximumTextSize = Math.max(targetSize - 1.0f, minimumTextSize);
            }
        }
        float autoSizedTextSize = minimumTextSize;
        tv.setTextSize(autoSizedTextSize);

        // The arranger keeps the smallest size any of its views reached and pushes it to all of
        // them as both maximum and current size, so its views end up sharing one size.
        if (autoSizeCallback != null && maxSize != autoSizedTextSize) {
            ButtonArranger buttonArranger = (ButtonArranger) ((WrappingDelegate) autoSizeCallback).target;

            if (autoSizedTextSize < buttonArranger.textSize) {
                buttonArranger.textSize = autoSizedTextSize;

                for (AutoFitView autoFitView : (HashSet<AutoFitView>) buttonArranger.views) {
                    autoFitView.setMaxSize(buttonArranger.textSize);
                    autoFitView.setTextSize(buttonArranger.textSize);
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the application context is not an AppLibraryApp.
     */
    public static Boolean getBooleanConfig(Context context, String keyConfig, Boolean defaultValueConfig) {
        ((AppLibraryApp) context.getApplicationContext()).getClass();
        // The caller's default is used only when the remote string is empty; otherwise the result
        // comes from the config source's own values.
        if (!TextUtils.isEmpty(RemoteConfig.getInstance().getString(keyConfig))) {
            ConfigSource configSource = RemoteConfig.getInstance().configSource;
            Pattern falsePattern = ConfigSource.FALSE_PATTERN;
            Pattern truePattern = ConfigSource.TRUE_PATTERN;
            ConfigValue activeConfig = configSource.activeValues;
            boolean booleanValue = true;
            String value = ConfigSource.getValue(activeConfig, keyConfig);
            if (value != null) {
                String activateInfoMessage = value;
                // A matching active value records the access and returns; a value matching neither
                // pattern falls through to the source's defaults.
                if (truePattern.matcher(activateInfoMessage).matches()) {
                    configSource.recordAccess(keyConfig, activeConfig.current());
                    return booleanValue;
                }
                if (falsePattern.matcher(activateInfoMessage).matches()) {
                    configSource.recordAccess(keyConfig, activeConfig.current());
                    booleanValue = false;
                    return booleanValue;
                }
            }
            String defaultValue = ConfigSource.getValue(configSource.defaultValues, keyConfig);
            if (defaultValue != null) {
                String defaultValueString = defaultValue;
                // A default matching the true pattern keeps true; one matching the false pattern
                // gives false; anything else is logged and also gives false.
                if (!truePattern.matcher(defaultValueString).matches()) {
                    if (!falsePattern.matcher(defaultValueString).matches()) {
                        ConfigSource.logNoValue(keyConfig, "Boolean");
                    }
                    booleanValue = false;
                }
            } else {
                ConfigSource.logNoValue(keyConfig, "Boolean");
                booleanValue = false;
            }
            return booleanValue;
        }
        return defaultValueConfig;
    }


    public static Double getDoubleConfig(ContextWrapper contextWrapper, String keyConfig, Double defaultValueConfig) {
        ((AppLibraryApp) contextWrapper.getApplicationContext()).getClass();
        String stringValue = RemoteConfig.getInstance().getString(keyConfig);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                // Malformed numbers raise NumberFormatException, a RuntimeException, so they fall
                // back to the caller's default instead of failing.
                return Double.parseDouble(stringValue);
            } catch (RuntimeException e) {
                return defaultValueConfig;
            }
        }
        return defaultValueConfig;
    }

    public static Long getLongConfig(Context context, String keyConfig, Long defaultValueConfig) {
        ((AppLibraryApp) context.getApplicationContext()).getClass();

        String stringValue = RemoteConfig.getInstance().getString(keyConfig);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Long.parseLong(stringValue);
            } catch (RuntimeException e) {
                return defaultValueConfig;
            }
        }
        return defaultValueConfig;
    }

    public static String getStringConfig(ContextWrapper contextWrapper, String keyConfig, String defaultValueConfig) {
        ((AppLibraryApp) contextWrapper.getApplicationContext()).getClass();

        String stringValue = RemoteConfig.getInstance().getString(keyConfig);
        // TextUtils.isEmpty treats null and "" alike, so both return the caller's default.
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue;
        }
        return defaultValueConfig;
    }


    public final static void throwTrailingComma(JsonStreamReader reader, String lastToken) {
        // The reported position is one character before the reader's current position.
        reader.fail(reader.position - 1, "Trailing comma before the end of JSON ".concat(lastToken), "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
        throw null;
    }

    public final static CharSequence excerptJsonInput(CharSequence json, int errorPosition) {
        int nBefore = 30;
        int nAfter = 30;
        int windowSize = nBefore + nAfter;
        // Inputs under 200 characters are returned whole.
        if (json.length() < 200) {
            return json;
        }
        if (errorPosition != -1) {
            String str = ".....";
            String str2 = ".....";

            // With a position, a window of 30 characters either side is taken, clamped to the
            // input, with "....." only on sides that were cut, e.g. length 500 and position 10
            // give characters 0 to 40 plus a trailing ".....".
            int left = errorPosition - nBefore;
            int right = errorPosition + nAfter;
            if (left <= 0) {
                str2 = "";
            }
            String startEllipsis = str2;
            if (right >= json.length()) {
                str = "";
            }
            String endEllipsis = str;

            return TextUtil.builderOf(startEllipsis).append(json.subSequence(left < 0 ? 0 : left, right > json.length() ? json.length() : right).toString()).append(endEllipsis).toString();
        }
        // Without a position, the last 60 characters are shown with a leading ".....".
        int left2 = json.length() - windowSize;
        if (left2 <= 0) {
            return json;
        }
        return "....." + json.subSequence(left2, json.length()).toString();
    }

    // Multiplies two field elements; the 19 partial products are then reduced into t.
    public static void multiplyFieldElements(long[] t, long[] a, long[] b) {
        long a0 = a[0];
        long b0 = b[0];
        long a1 = a[1];
        long b1 = b[1];
        long a2 = a[2];
        long b2 = b[2];
        long a3 = a[3];
        long b3 = b[3];
        long a4 = a[4];
        long b4 = b[4];
        long a5 = a[5];
        long b5 = b[5];
        long a6 = a[6];
        long b6 = b[6];
        long a7 = a[7];
        long b7 = b[7];
        long a8 = a[8];
        long b8 = b[8];
        long a9 = a[9];
        long b9 = b[9];

        // Limb i weighs 2^ceil(25.5 * i), so a product of two odd limbs lands one bit above the
        // even limb it adds to, hence the factor 2, e.g. a1*b1 weighs 2^52 while limb 2 weighs
        // 2^51.
        long[] result = {
                a0 * b0,
                a0 * b1 + a1 * b0,
                a0 * b2 + 2 * a1 * b1 + a2 * b0,
                a0 * b3 + a1 * b2 + a2 * b1 + a3 * b0,
                a0 * b4 + 2 * (a1 * b3 + a3 * b1) + a2 * b2 + a4 * b0,
                a0 * b5 + a1 * b4 + a2 * b3 + a3 * b2 + a4 * b1 + a5 * b0,
                a0 * b6 + 2 * (a1 * b5 + a3 * b3 + a5 * b1) + a2 * b4 + a4 * b2 + a6 * b0,
                a0 * b7 + a1 * b6 + a2 * b5 + a3 * b4 + a4 * b3 + a5 * b2 + a6 * b1 + a7 * b0,
                a0 * b8 + 2 * (a1 * b7 + a3 * b5 + a5 * b3 + a7 * b1) + a2 * b6 + a4 * b4 + a6 * b2 + a8 * b0,
                a0 * b9 + a1 * b8 + a2 * b7 + a3 * b6 + a4 * b5 + a5 * b4 + a6 * b3 + a7 * b2 + a8 * b1 + a9 * b0,
                2 * (a1 * b9 + a3 * b7 + a5 * b5 + a7 * b3 + a9 * b1) + a2 * b8 + a4 * b6 + a6 * b4 + a8 * b2,
                a2 * b9 + a3 * b8 + a4 * b7 + a5 * b6 + a6 * b5 + a7 * b4 + a8 * b3 + a9 * b2,
                2 * (a3 * b9 + a5 * b7 + a7 * b5 + a9 * b3) + a4 * b8 + a6 * b6 + a8 * b4,
                a4 * b9 + a5 * b8 + a6 * b7 + a7 * b6 + a8 * b5 + a9 * b4,
                2 * (a5 * b9 + a7 * b7 + a9 * b5) + a6 * b8 + a8 * b6,
                a6 * b9 + a7 * b8 + a8 * b7 + a9 * b6,
                2 * (a7 * b9 + a9 * b7) + a8 * b8,
                a8 * b9 + a9 * b8,
                2 * a9 * b9
        };
        reduceWide(result, t);
    }

    public abstract void apply(ApplyTarget target, float first, float second);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast is unchecked and the original throwable
        // propagates as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end a method.
        throw (T) thrown;
    }
}
