package app.db.favorite;

import android.database.Cursor;

import androidx.fragment.app.x0_2;
import androidx.room.n_2;
import androidx.room.p_2;
import androidx.room.r_2;

import support.SupportStatement;
import util.ColumnIndexUtil;
import util.DbQueryUtil;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.f_2;

public final class FavoriteDaoImpl implements FavoriteDao {

    public final n_2 database;
    public final FavoriteInsertAdapter insertAdapter;
    public final FavoriteDeleteQuery deleteAdapter;

    public FavoriteDaoImpl(n_2 imp) {
        this.database = imp;
        this.insertAdapter = new FavoriteInsertAdapter(imp);
        this.deleteAdapter = new FavoriteDeleteQuery(imp);
    }

    /**
     * Returns the number of rows removed, which is 0 when the id is absent.
     */
    @Override
    public final int deleteById(String id) {
        n_2 imp = this.database;
        imp.assertNotSuspendingTransaction();
        r_2 query = this.deleteAdapter;
        SupportStatement acquire = query.a();
        // A null id binds NULL. Since NULL never equals anything under id=?, the call then deletes
        // nothing and returns 0.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        imp.beginTransaction();
        try {
            int result = acquire.executeUpdateDelete();
            // Skipped when the update throws, so the transaction ends without being marked
            // successful.
            imp.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on every path, before query.c, so the statement is handed back even after a
            // failure.
            imp.endTransaction();
            query.c(acquire);
        }
    }

    @Override
    public final f_2<FavoriteEntity> findById(long id) {
        p_2 statement = p_2.f(1, "SELECT * FROM favorite WHERE id=? AND is_deleted=0");
        statement.D(1, id);
        return x0_2.f(this.database, new String[]{"favorite"}, new Callable<FavoriteEntity>() {

            // The statement is released only here, not after call(). This lets call() run more
            // than once with the same bound id.
            @Override
            public final void finalize() {
                statement.g();
            }

            @Override
            public final FavoriteEntity call() throws Exception {
                Cursor query = DbQueryUtil.query(FavoriteDaoImpl.this.database, statement, false);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    int columnIndex = ColumnIndexUtil.getColumnIndex(query, "id");
                    int columnIndex2 = ColumnIndexUtil.getColumnIndex(query, "is_deleted");
                    int columnIndex3 = ColumnIndexUtil.getColumnIndex(query, "modification_timestamp");
                    int columnIndex4 = ColumnIndexUtil.getColumnIndex(query, "type");
                    FavoriteEntity favoriteEntity = null;
                    // Only the first matching row is read, and any others are ignored.
                    if (query.moveToFirst()) {
                        // Only id is checked for NULL. A NULL in the int or long columns would
                        // come back as 0.
                        String entityId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        int isDeleted = query.getInt(columnIndex2);
                        long modificationTimestamp = query.getLong(columnIndex3);
                        int type = query.getInt(columnIndex4);
                        favoriteEntity = new FavoriteEntity(entityId, isDeleted, modificationTimestamp, type);
                    }
                    return favoriteEntity;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final f_2<List<FavoriteEntity>> getAll() {
        p_2 statement = p_2.f(0, "SELECT * FROM favorite WHERE is_deleted = 0");
        return x0_2.f(this.database, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {

            @Override
            public final void finalize() {
                statement.g();
            }

            @Override
            public final List<FavoriteEntity> call() throws Exception {
                Cursor query = DbQueryUtil.query(FavoriteDaoImpl.this.database, statement, false);
                try {
                    int columnIndex = ColumnIndexUtil.getColumnIndex(query, "id");
                    int columnIndex2 = ColumnIndexUtil.getColumnIndex(query, "is_deleted");
                    int columnIndex3 = ColumnIndexUtil.getColumnIndex(query, "modification_timestamp");
                    int columnIndex4 = ColumnIndexUtil.getColumnIndex(query, "type");

                    // The list is sized from getCount, which runs the query once before the loop
                    // reads the rows.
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
        n_2 imp = this.database;
        imp.assertNotSuspendingTransaction();
        imp.beginTransaction();
        try {
            this.insertAdapter.e(favoriteEntity);
            imp.setTransactionSuccessful();
        } finally {
            imp.endTransaction();
        }
    }
}
