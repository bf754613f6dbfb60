/*
 * Cursor factory that lets a SupportSQLiteQuery bind its own arguments. When rawQueryWithFactory
 * compiles the SQL, it calls newCursor, which wraps the SQLiteQuery, asks the held query to bind
 * into it, and then builds a plain SQLiteCursor.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class CallbackCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery callback;

    public CallbackCursorFactory(SupportSQLiteQuery q) {
        this.callback = q;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String str, SQLiteQuery query) {
        SqliteProgramWrapper bindingStream = new SqliteProgramWrapper(query);
        // Binding happens here, before the cursor is built, so callers pass an empty argument
        // array to rawQueryWithFactory.
        this.callback.bindTo(bindingStream);
        return new SQLiteCursor(driver, str, query);
    }
}
