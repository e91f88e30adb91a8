package unnamed;

/**
 * One column pair of a table's foreign key; sorted by key id, then position.
 */
public class ForeignKeyEntry implements Comparable<ForeignKeyEntry> {

    public final int id;

    public final int sequence;

    public final String from;

    public final String to;

    public ForeignKeyEntry(int id, int sequence, String from, String to) {
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyEntry other) {
        int byId = this.id - other.id;
        return byId == 0 ? this.sequence - other.sequence : byId;
    }
}
