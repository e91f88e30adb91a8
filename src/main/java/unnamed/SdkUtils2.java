/*
 * Gathers unrelated static helpers: argument, state and thread checks that throw through helper
 * classes, a tiled Base64 background, a video share intent, host canonicalization built on an IPv6
 * text parser, and coroutine start-and-complete logic. It also holds continuation reuse, colour
 * conversion between sRGB, XYZ and L*, and a layout step that pins a child widget to fixed parent
 * edges. canonicalizeHost relies on parseInetAddress, createShareVideoIntent on canResolveIntent,
 * and lstarToArgb on D65_WHITE_POINT. The only mutable shared state is the pair of feature caches
 * filled by isCnGoogleDevice.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.mobile.bizo.reverse.R;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Locale;

import kotlinx.coroutines.DispatchException;
import okio.Buffer;
import kotlinx.coroutines.TimeoutCancellationException;

public abstract class SdkUtils2 {
    /**
     * Filled on the first isCnGoogleDevice call and null until then; once set, it is never
     * re-queried for the life of the process.
     */
    public static Boolean watchFeatureCache;
    public static Boolean cnGoogleFeatureCache;
    public static Boolean spareFlagOne;
    public static Boolean spareFlagTwo;
    /**
     * Maps XYZ to cone-response LMS space; LMS_TO_XYZ below holds the inverse matrix.
     */
    public static final float[][] XYZ_TO_LMS = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] LMS_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * Reference white in XYZ with Y scaled to 100; lstarToArgb multiplies its normalized values by
     * these.
     */
    public static final float[] D65_WHITE_POINT = {95.047f, 100f, 108.883f};
    /**
     * Each row turns linear sRGB (r, g, b) into one of X, Y, Z; the middle row gives luminance.
     */
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };
    public static final boolean[] scratchFlags = new boolean[3];
    public static final LazyHolder pool = new LazyHolder(19);

    /**
     * The layout is made non-clickable and non-focusable before any early return, so that happens
     * even when no background is set. The method returns quietly on an empty or null string,
     * missing resources or metrics, or Base64 that fails to decode.
     */
    public static void setBase64Background(Context context, FrameLayout layout, String base64Background) {
        layout.setClickable(false);
        layout.setFocusable(false);

        if (TextUtils.isEmpty(base64Background)) return;

        Context app = context.getApplicationContext();
        // Resources come from the application context when there is one, otherwise from the given
        // context.
        Resources res = (app != null ? app : context).getResources();
        if (res == null) return;

        DisplayMetrics metrics = res.getDisplayMetrics();
        if (metrics == null) return;

        byte[] bitmapBytes;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // swallowed so the layout simply keeps its old background.
            bitmapBytes = Base64.decode(base64Background, 0);
        } catch (IllegalArgumentException e1) {
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        // Targeting the display's density scales each tile to the screen, and REPEAT on both axes
        // tiles the image over the whole layout.
        drawable.setTargetDensity(metrics.densityDpi);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        layout.setBackground(drawable);
    }

    public static void logInfo(String message) {
        dramerex.m.b("4: " + message, null);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null intent gives false; otherwise the result is true only when the package manager
        // finds an activity for it.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void checkArgument(String msg, boolean cond) {
        if (!cond) {
            ArgumentChecks.throwIllegalArgument(msg);
        }
    }

    public static void checkPrecondition(boolean cond) {
        if (!cond) {
            StateChecks.throwIllegalState();
        }
    }

    /**
     * Throws unless the calling thread's looper is the handler's looper; a thread with no looper
     * always fails, and the message then says "null current looper".
     */
    public static void checkSameLooper(Handler expectedHandler) {
        Looper current = Looper.myLooper();
        Looper handlerLooper = expectedHandler.getLooper();
        if (current != handlerLooper) {
            throw new IllegalStateException("Must be called on " + expectedHandler.getLooper().getThread().getName() + " thread, but got " + (current != null ? current.getThread().getName() : "null current looper") + ".");
        }
    }

    /**
     * For each axis, the child is pinned only when the parent's behaviour on that axis is not 2
     * and the child's is 4. The two child anchors on that axis are fixed by equalities in the
     * solver, and the position and size are written directly with the resolution marker set to 2.
     * Both markers start at -1, so an axis that is not pinned stays marked unresolved. Example:
     * parent width 500, left margin 10, right margin 20 gives left 10, right 480, x 10 and width
     * 470. With minWidth 600 the width becomes 600 while the right anchor stays at 480.
     */
    public static void applyWrapContentConstraints(ContainerWidget parent, LinearSolver solver, LayoutWidget child) {
        child.horizontalResolution = -1;
        WidgetAnchor baseline = child.baselineAnchor;
        int[] heightBehaviores = child.dimensionBehaviors;
        WidgetAnchor bottom = child.bottomAnchor;
        WidgetAnchor top = child.topAnchor;
        WidgetAnchor right = child.rightAnchor;
        WidgetAnchor left = child.leftAnchor;
        child.verticalResolution = -1;

        // Index 0 of each dimensionBehaviors array is the horizontal axis and index 1 is the
        // vertical axis, both for the parent and for the child.
        int[] parentArray = parent.dimensionBehaviors;
        if (parentArray[0] != 2) {
            if (heightBehaviores[0] == 4) {
                int leftMargin = left.margin;
                int rightMargin = parent.getWidth() - right.margin;
                left.solverVariable = solver.createObjectVariable(left);
                right.solverVariable = solver.createObjectVariable(right);
                solver.addEquality(left.solverVariable, leftMargin);
                solver.addEquality(right.solverVariable, rightMargin);
                child.horizontalResolution = 2;
                child.x = leftMargin;
                int totalWidth = rightMargin - leftMargin;
                child.width = totalWidth;
                int minWidth = child.minWidth;
                if (totalWidth < minWidth) {
                    child.width = minWidth;
                }
            }
        }

        if (parentArray[1] != 2) {
            if (heightBehaviores[1] == 4) {
                int topMargin = top.margin;
                int bottomMargin = parent.getHeight() - bottom.margin;
                top.solverVariable = solver.createObjectVariable(top);
                bottom.solverVariable = solver.createObjectVariable(bottom);
                solver.addEquality(top.solverVariable, topMargin);
                solver.addEquality(bottom.solverVariable, bottomMargin);
                // The baseline anchor is pinned at topMargin plus baselineDistance only when the
                // child has a positive baseline or its visibility is 8; otherwise no baseline
                // variable is created.
                if (child.baselineDistance > 0 || child.visibility == 8) {
                    WidgetAnchor baselineAnchor = baseline;
                    baselineAnchor.solverVariable = solver.createObjectVariable(baselineAnchor);
                    solver.addEquality(baselineAnchor.solverVariable, child.baselineDistance + topMargin);
                }
                child.verticalResolution = 2;
                child.y = topMargin;
                int totalHeight = bottomMargin - topMargin;
                child.height = totalHeight;
                int minHeight = child.minHeight;
                if (totalHeight < minHeight) {
                    child.height = minHeight;
                }
            }
        }
    }

    /**
     * Null and "" are treated alike, since TextUtils.isEmpty is true for both.
     */
    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            ArgumentChecks.throwIllegalArgument("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String message) {
        if (TextUtils.isEmpty(str)) {
            ArgumentChecks.throwIllegalArgument(message);
        }
    }

    /**
     * Throws when called on the main thread, meaning the caller is expected to be on a background
     * thread.
     */
    public static void checkNotOnMainThread(String description) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AssertionHelper.throwIllegalState(description);
        }
    }

    public static void checkNotNull(Object ref) {
        if (ref == null) {
            // Throws with a fixed text; use checkNotNullWithMessage when the caller needs its own
            // message.
            ExceptionReporter.throwNullPointer("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object ref, String message) {
        if (ref == null) {
            ExceptionReporter.throwNullPointer(message);
        }
    }

    public static void checkState(String msg, boolean cond) {
        if (!cond) {
            AssertionHelper.throwIllegalState(msg);
        }
    }

    /**
     * Parses IPv6 text in input[pos, limit) into 16 bytes and returns null on any syntax error.
     * Each group has 1 to 4 hex digits, groups are separated by ':', at most one "::" is allowed,
     * and a dotted IPv4 quad may replace the last two groups. Example "1::2": group 1 fills bytes
     * 0-1, and "::" moves the index to 4 with compress set to 4. Group 2 fills bytes 4-5, giving
     * an index of 6. The tail of 2 bytes is moved to 14-15 and bytes 4-13 are zeroed, giving
     * 1:0:0:0:0:0:0:2.
     */
    public static final InetAddress parseInetAddress(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int addressIndex = 0;
            int compress = -1;
            int groupOffset = -1;

            while (pos < limit) {
                // A 17th byte would be needed, so the text has too many groups.
                if (addressIndex == 16) {
                    return null;
                }

                int afterColons = pos + 2;
                if (afterColons <= limit && StringMatching.regionStartsWith(pos, input, "::", false)) {
                    if (compress != -1) {
                        return null;
                    }
                    // The "::" reserves one zero group at once and records where the compressed
                    // run starts; a second "::" is rejected above.
                    addressIndex += 2;
                    compress = addressIndex;
                    // A trailing "::" ends the text, so parsing stops with the zero run at the
                    // end.
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    if (addressIndex != 0) {
                        if (!StringMatching.regionStartsWith(pos, input, ":", false)) {
                            if (StringMatching.regionStartsWith(pos, input, ".", false)) {
                                // Embedded IPv4 address: reparse the last group as dotted decimal.
                                int groupIndex;
                                // On a '.', the digits just read as a hex group are re-read as the
                                // first IPv4 octet, so the quad overwrites that group's two bytes
                                // and adds two more.
                                int quadLow = groupIndex = addressIndex - 2;
                                int digitEnd;
                                for (; groupOffset < limit; groupOffset = digitEnd) {
                                    if (groupIndex == 16) {
                                        return null;
                                    }

                                    if (groupIndex != quadLow) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }

                                    int value = 0;
                                    for (digitEnd = groupOffset; digitEnd < limit; digitEnd++) {
                                        char cx = input.charAt(digitEnd);
                                        if (ObjectsUtil.compare(cx, 48) < 0 || ObjectsUtil.compare(cx, 57) > 0) {
                                            break;
                                        }
                                        // A digit following a leading 0 is rejected, so an octet
                                        // such as "01" fails while "0" alone passes.
                                        if (value == 0 && groupOffset != digitEnd) {
                                            return null;
                                        }
                                        value = value * 10 + cx - 48;
                                        if (value > 255) {
                                            return null;
                                        }
                                    }

                                    if (digitEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[groupIndex] = (byte) value;
                                    groupIndex++;
                                }

                                // Success needs exactly four octets, ending two bytes past the old
                                // group; three or five octets fall through to the null return.
                                if (groupIndex == addressIndex + 2) {
                                    addressIndex += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }

                int groupValue = 0;
                for (pos = groupOffset; pos < limit; pos++) {
                    int hexDigit = TimeZones.hexDigitValue(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }

                int groupLength = pos - groupOffset;
                // An empty group (such as ":::") or one longer than four hex digits is rejected.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }

                int lowByteIndex = addressIndex + 1;
                address[addressIndex] = (byte) (0xff & groupValue >>> 8);
                addressIndex += 2;
                address[lowByteIndex] = (byte) (groupValue & 0xff);
            }

            // Fewer than 16 bytes is valid only with a "::". The bytes written after it slide to
            // the end, and the gap is filled with zeros.
            if (addressIndex != 16) {
                if (compress == -1) {
                    return null;
                }

                int tailSize = addressIndex - compress;
                System.arraycopy(address, compress, address, 16 - tailSize, tailSize);
                Arrays.fill(address, compress, 16 - addressIndex + compress, (byte) 0);
            }

            // A 16-byte IPv4-mapped address comes back from getByAddress as a 4-byte Inet4Address,
            // which is why canonicalizeHost also checks for length 4.
            return InetAddress.getByAddress(address);
        } catch (Throwable th) {
            // getByAddress declares a checked exception; it is rethrown unchanged rather than
            // wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * True only when every bit of flag is set in value; a flag of 0 always gives true. Example:
     * value 0b1011 with flag 0b0011 gives true, and with flag 0b0110 gives false.
     */
    public static final boolean hasBits(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Runs block with scope as receiver and coroutine as completion, then tries to complete the
     * coroutine with the outcome. COROUTINE_SUSPENDED is returned when the block suspended or the
     * completion must wait (waitingMarker). A failure from the block becomes a HandledFailure. A
     * DispatchException instead completes the coroutine with its cause and rethrows that cause at
     * once. The final state is unboxed and returned, or its failure is thrown.
     */
    public static final Object runCoroutineOrSuspend(ScopedCoroutine coroutine, boolean normalCompletion, ScopedCoroutine scope, ContinuationFactory block) {
        Object result;
        try {
            try {
                // Lets the checked DispatchException be caught below.
                if (false) {
                    throw (DispatchException) null;
                }
                if (!(block instanceof DelegateFactory)) {
                    result = ContinuationHelper.startWrapped(block, scope, coroutine);
                } else {
                    // DelegateFactory blocks are invoked directly, after checking they take two
                    // arguments; any other block goes through startWrapped.
                    StorageDirs.checkFunctionArity(2, block);
                    result = ((ContinuationFactory) block).invoke(scope, coroutine);
                }
            } catch (DispatchException e) {
                Throwable th = e.getCause();
                coroutine.completeWith(new HandledFailure(false, th));
                throw th;
            } catch (Throwable e) {
                result = new HandledFailure(false, e);
            }

            SuspensionMarker sanitized = SuspensionMarker.COROUTINE_SUSPENDED;
            if (result == sanitized) {
                return sanitized;
            }

            Object completedState = coroutine.tryCompleteWith(result);
            if (completedState == JobStates.waitingMarker) {
                return sanitized;
            }

            coroutine.afterCompletion();
            if (completedState instanceof HandledFailure) {
                // When normalCompletion is false and the failure is a timeout raised by this same
                // coroutine, the block's own outcome wins. A plain result is returned, and a
                // failure from the block is thrown in place of the timeout.
                if (!normalCompletion) {
                    Throwable targetEarly = ((HandledFailure) completedState).cause;
                    if (targetEarly instanceof TimeoutCancellationException && ((TimeoutCancellationException) targetEarly).coroutine == coroutine) {
                        if (result instanceof HandledFailure) {
                            throw ((HandledFailure) result).cause;
                        }
                        return result;
                    }
                }
                throw ((HandledFailure) completedState).cause;
            }

            result = JobStates.unboxState(completedState);
            return result;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds a video ACTION_SEND intent carrying the stream URI. A null text is sent as "", and a
     * null subject is left out. The intent targets pkg when it is installed, otherwise
     * fallbackPkg. Null is returned when no activity can handle the resulting intent.
     */
    public static Intent createShareVideoIntent(Context context, Uri videoUri, boolean addEmptyEmail, String subject, String text, String pkg, String fallbackPkg) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("video/*");

        if (addEmptyEmail) {
            i.putExtra(Intent.EXTRA_EMAIL, "");
        }

        if (subject != null) {
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (text == null) {
            text = "";
        }
        i.putExtra(Intent.EXTRA_TEXT, text);

        i.putExtra(Intent.EXTRA_STREAM, videoUri);

        try {
            // getPackageInfo throws NameNotFoundException when pkg is not installed, which is the
            // only path to fallbackPkg.
            context.getPackageManager().getPackageInfo(pkg, 0);
            i.setPackage(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            i.setPackage(fallbackPkg);
        }

        if (!canResolveIntent(context, i)) {
            return null;
        }

        return i;
    }

    /**
     * Folds the high 32 bits onto the low 32 bits, giving the same value as Long.hashCode.
     * Example: 0x1_00000002 gives 1 ^ 2 = 3.
     */
    public static int hashLong(long x) {
        return (int)(x ^ (x >>> 32));
    }

    public static float labEpsilon() {
        // Evaluates to about 18.42.
        return (float) Math.pow(0.5689655172413793, 3.0) * 100f;
    }

    /**
     * L* below 1 gives opaque black (0xFF000000) and above 99 gives opaque white (0xFFFFFFFF). fx
     * and fz are both derived from fy, so the result is always a neutral grey. Example L* 50: fy
     * is about 0.5690 and its cube about 0.1842, above the 0.008856 split. That gives Y about
     * 18.42, X about 17.51 and Z about 20.05 before conversion.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }

        float fx, fy = (lstar + 16f) / 116f;
        float fz;
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;

        float cubeSplit = fy * fy * fy;
        boolean splitHigh = cubeSplit > 0.008856452f;
        // Equals lstar again, since fy times 116 minus 16 undoes the step above; this is the
        // linear branch used for dark values.
        float cubeYields = (fy * 116f) - 16f;

        fx = splitHigh ? cubeSplit : cubeYields / 903.2963f;
        fz = splitHigh ? cubeSplit : cubeYields / 903.2963f;

        float xWithScale = D65_WHITE_POINT[0] * fx;
        float yWithScale = D65_WHITE_POINT[1] * y;
        float zWithScale = D65_WHITE_POINT[2] * fz;

        return ColorConversions.argbFromXyz(xWithScale, yWithScale, zWithScale);
    }

    /**
     * Returns true only when the "cn.google" system feature is present and either
     * Util.requiresNewerSdk() is false or the device runs API 30 or higher. Feature lookups are
     * cached on the first call, so later calls never query the context's package manager.
     */
    public static boolean isCnGoogleDevice(Context context) {
        final PackageManager pm = context.getPackageManager();

        if (watchFeatureCache == null) {
            watchFeatureCache = pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        watchFeatureCache.booleanValue();

        if (cnGoogleFeatureCache == null) {
            cnGoogleFeatureCache = context.getPackageManager().hasSystemFeature("cn.google");
        }

        return cnGoogleFeatureCache && (!Util.requiresNewerSdk() || Build.VERSION.SDK_INT >= 30);
    }

    /**
     * A continuation that is not a DispatchingContinuation always gets a new wrapper with mode 1.
     * A dispatching one first offers its claimed wrapper, which is reused only if tryResetForReuse
     * succeeds. Otherwise a new wrapper with mode 2 is made.
     */
    public static final ReusableContinuation toResultWrapper(CompletionContinuation continuation) {

        if (!(continuation instanceof DispatchingContinuation)) {
            return new ReusableContinuation(1, continuation);
        }

        ReusableContinuation state = ((DispatchingContinuation) continuation).claimReusableContinuation();
        if (state != null) {
            if (!state.tryResetForReuse()) {
                state = null;
            }

            if (state != null) {
                return state;
            }
        }

        return new ReusableContinuation(2, continuation);
    }

    /**
     * Applies the sRGB transfer curve and scales to 0-100. Example: channel 10 gives 0.0392, which
     * is at most 0.04045, so the linear branch gives about 0.30. Channel 128 gives 0.502, so the
     * power branch gives about 21.59, and 255 gives 100.
     */
    public static float srgbChannelToLinear(int channel8) {
        float normalized = channel8 / 255.0f;
        float linear;
        if (normalized <= 0.04045f) {
            linear = normalized / 12.92f;
        } else {
            linear = (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316);
        }
        return linear * 100.0f;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without being declared.
     * The method never returns, and its return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns a canonical host or null when the host is invalid. Text with ':' is parsed as IPv6,
     * with square brackets stripped, and printed as lowercase hex. The longest run of at least two
     * zero groups is replaced by "::", and the first run wins a tie. Example "[0:0:0:0:0:0:0:1]"
     * has a zero run covering bytes 0-13 and gives "::1". Other hosts go through IDN.toASCII and
     * US-locale lowercasing, and are then screened character by character.
     */
    public static final String canonicalizeHost(String host) {
        int index = 0;
        int bestStart = -1;
        if (SerialNames.containsText(host, ":", false)) {
            InetAddress address;
            if (StringMatching.startsWith(host, "[", false) && StringMatching.endsWith(host, "]", false)) {
                address = parseInetAddress(host, 1, host.length() - 1);
            } else {
                address = parseInetAddress(host, 0, host.length());
            }
            if (address == null) {
                return null;
            }

            byte[] bytes = address.getAddress();
            if (bytes.length == 16) {
                // Find the longest run of zero groups to collapse into "::".
                int bestLen = 0;
                int groupEnd;
                for (int groupStart = 0; groupStart < bytes.length; groupStart = groupEnd + 2) {
                    for (groupEnd = groupStart; groupEnd < 16 && bytes[groupEnd] == 0 && bytes[groupEnd + 1] == 0; groupEnd += 2) {
                    }
                    int groupLen = groupEnd - groupStart;
                    // Runs are measured in bytes, so groupLen >= 4 means a single zero group is
                    // never collapsed.
                    if (groupLen > bestLen && groupLen >= 4) {
                        bestStart = groupStart;
                        bestLen = groupLen;
                    }
                }

                Buffer out = new Buffer();
                while (index < bytes.length) {
                    // At the run start one ':' is written and the run is skipped; a second ':'
                    // follows only when the run reaches the end, so a trailing run prints as "::".
                    if (index == bestStart) {
                        out.writeByte(58);
                        index += bestLen;
                        if (index == 16) out.writeByte(58);
                        continue;
                    }
                    if (index > 0) out.writeByte(58);

                    byte high = bytes[index];
                    byte[] hexDigitBytes = TimeZones.hexDigitBytes;
                    out.writeHexadecimalUnsignedLong((high & 0xff) << 8 | bytes[index + 1] & 0xff);
                    index += 2;
                }

                return out.readUtf8();
            }

            if (bytes.length == 4) {
                return address.getHostAddress();
            }

            // A parse giving neither 16 nor 4 bytes is reported through AssertionFailures.raise,
            // with the host quoted in the message.
            AssertionFailures.raise(TextUtil.join('\'', "Invalid IPv6 address: '", host));
            return null;
        }
        try {
            String ascii = IDN.toASCII(host);
            Locale locale = Locale.US;
            String result = ascii.toLowerCase(locale);
            if (result.length() == 0) {
                return null;
            }

            int len = result.length();
            for (int i = 0; i < len; i++) {
                char ch = result.charAt(i);
                // Control characters (31 and below), 127 and above, and characters that
                // SerialNames.indexOf finds in the listed set all make the host invalid.
                if (ObjectsUtil.compare(ch, 31) <= 0 || ObjectsUtil.compare(ch, 127) >= 0 || SerialNames.indexOf(" #%/:?@[\\]", ch, 0, 6) != -1) {
                    return null;
                }
            }
            return result;
        } catch (IllegalArgumentException e) {
            // Not a valid internationalized host name.
            return null;
        }
    }

    /**
     * Finds the package that owns a known string resource, falling back to the context's own
     * package name when that resource is not found.
     */
    public static String resolveResourcePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

}
