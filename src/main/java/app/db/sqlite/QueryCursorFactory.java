/*
 * Cursor factory used by SqliteDatabaseWrapper.queryWithSignal that lets a SupportSQLiteQuery bind
 * its arguments into the compiled SQLiteQuery inside newCursor before a plain SQLiteCursor is
 * returned.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery callback;

    public QueryCursorFactory(SupportSQLiteQuery supportQuery) {
        this.callback = supportQuery;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String str, SQLiteQuery query) {
        SqliteProgramWrapper program = new SqliteProgramWrapper(query);
        // Values are bound here, before the SQLiteCursor is built, so they are in place before any
        // row is read.
        this.callback.bindTo(program);
        return new SQLiteCursor(driver, str, query);
    }
}
