package unnamed;

/**
 * The outcome of one timestamp search. Type 0: the target was found at {@code bytePosition};
 * -1: every timestamp seen lies past the target; -2: every timestamp seen lies before it; -3:
 * no timestamp was found.
 */
public final class SeekResult {
    public static final SeekResult NOT_FOUND = new SeekResult(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestamp;
    public final long bytePosition;

    public SeekResult(int type, long timestamp, long bytePosition) {
        this.type = type;
        this.timestamp = timestamp;
        this.bytePosition = bytePosition;
    }
}
