package unnamed;

/**
 * A subtitle region: where its cues are placed (line, position, anchors, size) and their text
 * size and writing direction.
 */
public final class TextRegion {
    public final String id;
    public float position;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float width;
    public float height;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38F;
    public int verticalType = Integer.MIN_VALUE;

    public TextRegion(String id) {
        this.id = id;
    }
}
