/*
 * Forwards each binding call of SupportSQLiteProgram to a wrapped SQLiteProgram, so support query
 * code can bind values into platform-compiled queries and statements. Both cursor factories wrap
 * an SQLiteQuery in it, and SqliteStatementWrapper extends it for compiled statements.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class SqliteProgramWrapper implements SupportSQLiteProgram {
    /**
     * Bind indexes are 1-based, as in SQLite, so index 1 fills the first ? in the SQL.
     */
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    /**
     * The argument order is index first, then array, as in SQLiteProgram.
     */
    @Override
    public final void bindBlob(int index, byte[] arr) {
        this.program.bindBlob(index, arr);
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void clearBindings() {
        // Resets every bound parameter so that a reused program can be bound again.
        this.program.clearBindings();
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }
}
