/*
 * Builds a ColorStateList from a selector XML resource, with each item element giving one color
 * and one state spec, in document order. An item's color comes from its color attribute. If that
 * attribute refers to a resource whose value type is outside 28..31, the color is the default
 * color of that resource, parsed recursively as another selector. Alpha and L* modifiers are then
 * applied, and the item's other attributes become its state spec. One TypedValue per thread is
 * reused for resource lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.mobile.bizo.reverse.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListParser {
    /**
     * Fallback used when an item's color attribute yields no color.
     */
    private static final int DEFAULT_COLOR = -65281;
    /**
     * Holds one TypedValue per thread, created on first use and reused by later lookups on that
     * thread.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * The first start tag must be selector, or XmlPullParserException is thrown. Working arrays
     * start at 20 entries and are trimmed to the item count at the end, so a selector with no
     * items gives an empty ColorStateList.
     */
    public static ColorStateList parseColorStateList(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips events until the first start tag (2) or the end of the document (1).
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are read at the selector's child depth. Parsing stops at the end of the document
        // or at an end tag shallower than that depth, which is the closing selector tag.
        int innerDepth = parser.getDepth() + 1;
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type2 = parser.next();
            if (type2 == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type2 == 3) {
                break;
            }
            // Non-item tags and elements nested deeper than innerDepth are ignored.
            if (type2 == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = StyleableAttrs.colorStateListItem;
                TypedArray a;
                if (theme == null) {
                    a = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    a = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // -1 means the color attribute is not a resource reference.
                int resourceId = a.getResourceId(0, -1);
                int baseColor;
                if (resourceId != -1) {
                    ThreadLocal threadLocal = typedValueCache;
                    TypedValue value = (TypedValue) threadLocal.get();
                    if (value == null) {
                        value = new TypedValue();
                        threadLocal.set(value);
                    }
                    resources.getValue(resourceId, value, true);
                    // A resource whose value type is outside 28..31 is loaded as XML and parsed as
                    // a nested selector, and its default color is used. If that fails for any
                    // reason, the item falls back to the attribute's color or DEFAULT_COLOR.
                    if (value.type < 28 || value.type > 31) {
                        try {
                            baseColor = parseColorStateList(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            baseColor = a.getColor(0, DEFAULT_COLOR);
                        }
                    } else {
                        baseColor = a.getColor(0, DEFAULT_COLOR);
                    }
                } else {
                    baseColor = a.getColor(0, DEFAULT_COLOR);
                }
                float alphaMod = 1.0f;
                // Index 1 wins over index 3 as the alpha multiplier; if neither is present the
                // multiplier is 1, which leaves alpha unchanged.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else if (a.hasValue(3)) {
                    alphaMod = a.getFloat(3, 1.0f);
                }
                float lStarMod;
                // Index 2 is read only from SDK 31, otherwise index 4. A result of -1 means there
                // is no L* target.
                if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
                    lStarMod = a.getFloat(2, -1.0f);
                } else {
                    lStarMod = a.getFloat(4, -1.0f);
                }
                // Recycled before the state loop, which reads the AttributeSet directly.
                a.recycle();
                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                int j = 0;
                // Every attribute except color, alpha and lStar counts as a state: a true value
                // adds its resource id, and a false value adds the negated id. For example,
                // state_pressed=true and state_enabled=false give [pressed, -enabled].
                for (int i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                            && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                        stateSpec[j] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
                        j++;
                    }
                }
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, j);
                // L* targets outside 0..100 are ignored.
                boolean hasLStarMod = lStarMod >= 0.0f && lStarMod <= 100.0f;
                if (alphaMod != 1.0f || hasLStarMod) {
                    // Alpha is rounded and clamped: 255 * 0.5 + 0.5 gives 128. With only an L*
                    // target, the multiplier 1 keeps alpha as it was.
                    int scaledAlpha = (int) (Color.alpha(baseColor) * alphaMod + 0.5f);
                    int alpha = scaledAlpha < 0 ? 0 : Math.min(scaledAlpha, 255);
                    adjustLStar:
                    {
                        if (hasLStarMod) {
                            ColorAppearance hct = ColorAppearance.fromColor(baseColor);
                            float hue = hct.hue;
                            float high = hct.chroma;
                            ColorViewingConditions viewingConditions = ColorViewingConditions.DEFAULT;
                            // Near-gray colors (chroma below 1) and targets that round to 0 or 100
                            // skip the search and use the plain L* color.
                            if (!(high < 1.0) && !(Math.round(lStarMod) <= 0.0) && !(Math.round(lStarMod) >= 100.0)) {
                                // Binary search over chroma, and for each chroma over tone, for a color
                                // with the requested L* whose hue stays close to the original one
                                float hue2 = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                                float chroma = high;
                                float low = 0.0f;
                                boolean isFirstLoop = true;
                                ColorAppearance answer = null;
                                // Stops once the chroma interval is narrower than 0.4.
                                while (Math.abs(low - high) >= 0.4f) {
                                    float chosenDeltaLstar = 1000.0f;
                                    float toneHigh = 100.0f;
                                    float toneLow = 0.0f;
                                    float chosenDeltaE = 1000.0f;
                                    ColorAppearance chosenCandidate = null;
                                    // Bisects tone over 0..100, moving toward the target L*, until
                                    // the interval is at most 0.01.
                                    while (Math.abs(toneLow - toneHigh) > 0.01f) {
                                        float tone = (toneHigh - toneLow) / 2.0f + toneLow;
                                        int candidateColor = ColorAppearance.fromLightnessChromaHue(tone, chroma, hue2).toColor(viewingConditions);
                                        float red = ColorMath.linearize(Color.red(candidateColor));
                                        float green = ColorMath.linearize(Color.green(candidateColor));
                                        float blue = ColorMath.linearize(Color.blue(candidateColor));
                                        float[] luminanceRow = ColorMath.SRGB_TO_XYZ[1];
                                        float redPart = red * luminanceRow[0];
                                        float redGreenPart = green * luminanceRow[1] + redPart;
                                        // Relative luminance Y is computed from linearized sRGB
                                        // and then converted to CIE L*: linear below 0.008856452
                                        // and cube-root above. For example, Y = 1 gives 116 - 16 =
                                        // 100.
                                        float y = (blue * luminanceRow[2] + redGreenPart) / 100.0f;
                                        float lStar;
                                        if (y <= 0.008856452f) {
                                            lStar = y * 903.2963f;
                                        } else {
                                            lStar = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                        }
                                        float deltaLstar = Math.abs(lStarMod - lStar);
                                        // A candidate within 0.2 of the target L* is kept only if
                                        // its distance, 1.41 * d^0.63 over the J*, a* and b*
                                        // differences from the same lightness and chroma at the
                                        // original hue, is at most 1. A later acceptable candidate
                                        // replaces an earlier one.
                                        if (deltaLstar < 0.2f) {
                                            ColorAppearance candidate = ColorAppearance.fromColor(candidateColor);
                                            ColorAppearance reference = ColorAppearance.fromLightnessChromaHue(candidate.lightness, candidate.chroma, hue2);
                                            float deltaJ = candidate.jStar - reference.jStar;
                                            float deltaA = candidate.aStar - reference.aStar;
                                            float deltaB = candidate.bStar - reference.bStar;
                                            float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (deltaE <= 1.0f) {
                                                chosenDeltaE = deltaE;
                                                chosenDeltaLstar = deltaLstar;
                                                chosenCandidate = candidate;
                                            }
                                        }
                                        // Only an exact match on both measures ends the tone
                                        // search early.
                                        if (chosenDeltaLstar == 0.0f && chosenDeltaE == 0.0f) {
                                            break;
                                        }
                                        if (lStar < lStarMod) {
                                            toneLow = tone;
                                        } else {
                                            toneHigh = tone;
                                        }
                                    }
                                    // The first pass tries the original chroma, and a match there
                                    // ends the search at once. Later passes bisect: no match
                                    // lowers high, while a match is recorded and raises low, so
                                    // answer ends up as the highest-chroma match found.
                                    if (isFirstLoop) {
                                        if (chosenCandidate != null) {
                                            baseColor = chosenCandidate.toColor(viewingConditions);
                                            break adjustLStar;
                                        }
                                        chroma = (high - low) / 2.0f + low;
                                        isFirstLoop = false;
                                    } else {
                                        if (chosenCandidate == null) {
                                            high = chroma;
                                        } else {
                                            answer = chosenCandidate;
                                            low = chroma;
                                        }
                                        chroma = (high - low) / 2.0f + low;
                                    }
                                }
                                // No chroma produced a match, so the plain L* color is used
                                // instead.
                                if (answer == null) {
                                    baseColor = ColorMath.colorFromLStar(lStarMod);
                                } else {
                                    baseColor = answer.toColor(viewingConditions);
                                }
                            } else {
                                baseColor = ColorMath.colorFromLStar(lStarMod);
                            }
                        }
                    }
                    // Keeps the RGB bits and replaces the top byte with the computed alpha.
                    baseColor = (baseColor & 16777215) | (alpha << 24);
                }
                int newSize = listSize + 1;
                int grownSize = 8;
                // Both arrays grow to 8 when listSize is at most 4 and otherwise double. Starting
                // from 20, the first growth happens at the 21st item, to 40.
                if (newSize > colorList.length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = baseColor;
                if (newSize > stateSpecList.length) {
                    // Array.newInstance with the int[] component type keeps the grown array's
                    // runtime type int[][].
                    Class componentType = stateSpecList.getClass().getComponentType();
                    if (listSize > 4) {
                        grownSize = listSize * 2;
                    }
                    Object[] grownStateSpecs = (Object[]) Array.newInstance(componentType, grownSize);
                    System.arraycopy(stateSpecList, 0, grownStateSpecs, 0, listSize);
                    stateSpecList = grownStateSpecs;
                }
                stateSpecList[listSize] = trimmedStateSpec;
                listSize = newSize;
            }
        }
        // Trims both arrays to the item count before building the ColorStateList.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
