/*
 * Implements the favorite table's data access on a Room database. deleteById and insert run
 * synchronously, each inside its own transaction. findById and getAll return Flows that rerun
 * their query whenever Room reports a change to the favorite table. The constructor builds one
 * insert adapter and one shared delete statement on the same database, and every call reuses them.
 * Reads map each cursor row to a FavoriteEntity by looking up the id, is_deleted,
 * modification_timestamp and type columns by name, and both read queries skip rows whose
 * is_deleted is not 0.
 */
package app.db.favorite;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class FavoriteDaoImpl implements FavoriteDao {

    public final RoomDatabase database;
    public final FavoriteInsertAdapter insertAdapter;
    /**
     * This is a shared statement, so each acquire must be paired with a release, as deleteById
     * does in its finally block.
     */
    public final FavoriteDeleteQuery deleteAdapter;

    public FavoriteDaoImpl(RoomDatabase imp) {
        this.database = imp;
        this.insertAdapter = new FavoriteInsertAdapter(imp);
        this.deleteAdapter = new FavoriteDeleteQuery(imp);
    }

    @Override
    public final int deleteById(String id) {
        RoomDatabase imp = this.database;
        // Room's check that this blocking call is not made from within a suspending transaction.
        imp.assertNotSuspendingTransaction();
        SharedSQLiteStatement query = this.deleteAdapter;
        SupportSQLiteStatement acquire = query.acquire();
        // A null id binds SQL NULL, and id=NULL never matches in SQLite, so the delete then
        // removes nothing and returns 0.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        imp.beginTransaction();
        try {
            // The result is the count of rows whose id matched, or 0 when none did.
            int result = acquire.executeUpdateDelete();
            imp.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on every path, before query.release, so the statement is handed back even after a
            // failure.
            imp.endTransaction();
            query.release(acquire);
        }
    }

    @Override
    public final Flow<FavoriteEntity> findById(long id) {
        // The query has one bound argument and is held for the whole life of the Flow; it is
        // released only in finalize below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE id=? AND is_deleted=0", 1);
        statement.bindLong(1, id);
        // false means the query is not wrapped in a transaction, and the table array tells Room
        // that each invalidation of favorite should run the callable again and emit its new
        // result.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"favorite"}, new Callable<FavoriteEntity>() {

            // The Flow may run call many times, so the pooled query cannot be released after each
            // run and is released when the callable is garbage-collected.
            @Override
            public final void finalize() {
                statement.release();
            }

            @Override
            public final FavoriteEntity call() throws Exception {
                Cursor query = DBUtil.query(FavoriteDaoImpl.this.database, statement, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "is_deleted");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "modification_timestamp");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    FavoriteEntity favoriteEntity = null;
                    // Only the first row is read; when no row matches, null is emitted, including
                    // when the row exists but has a non-zero is_deleted.
                    if (query.moveToFirst()) {
                        // id is the only column checked for NULL before reading.
                        String entityId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        int isDeleted = query.getInt(columnIndex2);
                        long modificationTimestamp = query.getLong(columnIndex3);
                        int type = query.getInt(columnIndex4);
                        favoriteEntity = new FavoriteEntity(entityId, isDeleted, modificationTimestamp, type);
                    }
                    return favoriteEntity;
                } finally {
                    // The cursor is closed after every run, even when a column lookup throws.
                    query.close();
                }
            }
        });
    }

    @Override
    public final Flow<List<FavoriteEntity>> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE is_deleted = 0", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {

            @Override
            public final void finalize() {
                statement.release();
            }

            @Override
            public final List<FavoriteEntity> call() throws Exception {
                Cursor query = DBUtil.query(FavoriteDaoImpl.this.database, statement, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "is_deleted");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "modification_timestamp");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");

                    // The list is presized to the cursor's row count; an empty result emits an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String entityId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        int isDeleted = query.getInt(columnIndex2);
                        long modificationTimestamp = query.getLong(columnIndex3);
                        int type = query.getInt(columnIndex4);
                        arrayList.add(new FavoriteEntity(entityId, isDeleted, modificationTimestamp, type));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final void insert(FavoriteEntity favoriteEntity) {
        RoomDatabase imp = this.database;
        imp.assertNotSuspendingTransaction();
        imp.beginTransaction();
        try {
            // The adapter's INSERT OR ABORT throws on a constraint conflict, which skips
            // setTransactionSuccessful so that endTransaction rolls the insert back.
            this.insertAdapter.insert(favoriteEntity);
            imp.setTransactionSuccessful();
        } finally {
            imp.endTransaction();
        }
    }
}
