/*
 * Holds a schema, an info string and objects, decoding an integer flags value from the head of
 * info; getSyntax reads that value.
 */
package unnamed;

public final class PackedMessageInfo {
    public final MessageInstance schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public PackedMessageInfo(MessageInstance schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // info must be non-empty; charAt(0) throws on an empty string.
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        // Chars at or above 0xD800 carry 13 bits each; the first char below it ends the value
        int value = first & 0x1fff;
        int index = 1;
        int shift = 13;
        char next;
        while ((next = info.charAt(index++)) >= '\ud800') {
            value |= (next & 0x1fff) << shift;
            shift += 13;
        }
        this.flags = value | next << shift;
    }

    /**
     * Bit 1 wins: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
     */
    public final int getSyntax() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return 1;
        }
        if ((flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
