/*
 * Adds a column count and a row id to SupportSQLiteProgram's argument binding.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlStatement extends SupportSQLiteProgram {
    int getColumnCount();

    long getRowId();
}
