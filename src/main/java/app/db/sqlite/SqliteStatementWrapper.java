/*
 * Adds SupportSQLiteStatement's execution calls to SqliteProgramWrapper's binding calls for a
 * compiled SQLiteStatement, and SqliteDatabaseWrapper.compileStatement returns it.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {
    /**
     * This holds the same object as the superclass's program field, kept as an SQLiteStatement so
     * the execution calls need no cast.
     */
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final void execute() {
        this.statement.execute();
    }

    @Override
    public final long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows the UPDATE or DELETE changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the row ID of the inserted row, or -1 if the insert failed.
        return this.statement.executeInsert();
    }
}
