package unnamed;

public interface SqlStatement extends ValueSource {
    int getColumnCount();

    long getRowId();
}
