/*
 * Holds a position, a length and a fixed type tag, and maps the length to an integer code; only
 * type 0 gets a custom text form.
 */
package unnamed;

public final class AttributeInfo {
    public static final AttributeInfo DEFAULT = new AttributeInfo(0, 0, 0);
    public final int type;
    public int length;
    public int position;

    /**
     * Leaves position and length at 0.
     */
    public AttributeInfo() {
        type = 3;
    }

    public AttributeInfo(int position, int length, int type) {
        this.type = type;
        this.position = position;
        this.length = length;
    }

    /**
     * Looks the length up in a fixed table where lengths 2, 5, 22, 23, 42 and 29 each have their
     * own code and any other length, including 0 or a negative one, gives 0; for example, length
     * 23 returns 15.
     */
    public int getCode() {
        int length = this.length;
        if (length == 2) {
            return 10;
        }
        if (length == 5) {
            return 11;
        }
        if (length == 22) {
            return 1073741824;
        }
        if (length == 23) {
            return 15;
        }
        if (length == 42) {
            return 16;
        }
        else if (length != 29) {
            return 0;
        }
        else {
            return 12;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                return FrameNameFormat.format(new StringBuilder()
                        .append(AttributeInfo.class.getSimpleName()).append("[position = ")
                        .append(this.position)
                        .append(", length = "), length, "]");

            default:
                return super.toString();
        }
    }

}
