/*
 * Collects a cue's text and placement fields, then build passes them into a CueItem; alignments
 * and bitmap stay null, and position anchor and bitmap height stay unset.
 */
package unnamed;

/**
 * Builds a text cue: its text and placement; unset values keep their defaults.
 */
public final class CueBuilder {
    /**
     * Marks a float field that was never set; build passes it through as is.
     */
    public static final float UNSET_FLOAT = -3.4028235E38F;
    public static final int UNSET_INT = Integer.MIN_VALUE;

    public CharSequence text;
    public float line = UNSET_FLOAT;
    public int lineType = UNSET_INT;
    public int lineAnchor = UNSET_INT;
    public float position = UNSET_FLOAT;
    public float size = UNSET_FLOAT;
    public int textSizeType = UNSET_INT;
    public float textSize = UNSET_FLOAT;
    public int verticalType = UNSET_INT;

    public CueItem build() {
        return new CueItem(text, null, null, null, line, lineType, lineAnchor, position, UNSET_INT, textSizeType, textSize,
                size, UNSET_FLOAT, false, -16777216, verticalType, 0.0F);
    }
}
