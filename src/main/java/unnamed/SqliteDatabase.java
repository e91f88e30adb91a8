/*
 * Declares a closeable SQLite database handle: transaction control, lock and open checks, compiled
 * statements, queries with or without a cancellation signal, and raw SQL execution.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
   void beginTransaction();

   void beginTransactionNonExclusive();

   void setTransactionSuccessful();

   void endTransaction();

   boolean inTransaction();

   boolean isDbLockedByCurrentThread();

   SqlStatement compileStatement(String sql);

   Cursor rawQueryWithSignal(SupportSQLiteQuery query, CancellationSignal signal);

   Cursor rawQuery(String sql);

   Cursor query(SupportSQLiteQuery query);

   void execSql(String sql);

   /**
    * Takes bind arguments only, unlike execSql, which takes a SQL string.
    */
   void executeSqlWithArgs(Object[] args);

   int updateWithArgs(ContentValues values, Object[] args);

   boolean isOpen();
}
