package unnamed;

/**
 * A table of the emoji metadata read from a font (see AppUtils.parseMetadataBox): the buffer, where the table starts and where its vtable is.
 */
public class MetadataBox {

    /** The ByteBuffer the table is read from. */
    public Object buffer;

    public int tableOffset;

    public int vtableOffset;

    public int vtableSize;
}
