/*
 * Adapts an Android SQLiteDatabase to the SupportDatabase interface, mostly by forwarding each
 * call unchanged. Transactions follow the platform order: beginTransaction or
 * beginTransactionNonExclusive, then setTransactionSuccessful, then endTransaction, which commits
 * only when the success call came first. Queries go through rawQueryWithFactory with an empty
 * argument array, while a cursor factory binds the SupportQuery's own arguments as the SQL is
 * compiled. compileStatement wraps the compiled statement so callers see the SupportStatement
 * interface.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.appcompat.widget.f0_2;

import support.SupportDatabase;
import support.SupportQuery;
import support.SupportStatement;

import java.io.IOException;
import java.util.List;

public final class SqliteDatabaseWrapper implements SupportDatabase {
    /**
     * A single shared zero-length array is passed as the raw-query arguments, because the cursor
     * factories bind the real values.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public final void beginTransactionNonExclusive() {
        this.database.beginTransactionNonExclusive();
    }

    @Override
    public final Cursor query(String sql) {
        // Plain SQL is wrapped in f0_2 with null as its second argument and then sent through
        // queryWithQuery.
        f0_2 simpleQuery = new f0_2(sql, null);
        return queryWithQuery(simpleQuery);
    }

    @Override
    public final void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public final boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public final void close() throws IOException {
        this.database.close();
    }

    public final void execSQL(String sql, Object[] bindArgs) throws SQLException {
        this.database.execSQL(sql, bindArgs);
    }

    public final List<Pair<String, String>> getAttachedDbs() {
        return this.database.getAttachedDbs();
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return this.database.isWriteAheadLoggingEnabled();
    }

    public final String getPath() {
        return this.database.getPath();
    }

    @Override
    public final Cursor queryWithSignal(SupportQuery supportQuery, CancellationSignal cancellationSignal) {
        SQLiteDatabase db = this.database;
        String sqlStatement = supportQuery.getSql();
        String[] args = EMPTY_ARGS;
        // Works like queryWithQuery, but passes a CancellationSignal so that cancelling it aborts
        // the query; null is passed as the edit table.
        return db.rawQueryWithFactory(new QueryCursorFactory(supportQuery), sqlStatement, args, null, cancellationSignal);
    }

    @Override
    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public final boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public final void execSQL(String sql) throws SQLException {
        this.database.execSQL(sql);
    }

    @Override
    public final SupportStatement compileStatement(String sql) {
        // The platform statement is compiled once here, and the wrapper can be bound and executed
        // repeatedly.
        return new SqliteStatementWrapper(this.database.compileStatement(sql));
    }

    @Override
    public final Cursor queryWithQuery(SupportQuery supportQuery) {
        CallbackCursorFactory CallbackCursorFactory = new CallbackCursorFactory(supportQuery);

        String sqlStatement = supportQuery.getSql();
        String[] args = EMPTY_ARGS;
        // The four-argument rawQueryWithFactory is used, so this query takes no
        // CancellationSignal.
        return this.database.rawQueryWithFactory(CallbackCursorFactory, sqlStatement, args, null);
    }
}
