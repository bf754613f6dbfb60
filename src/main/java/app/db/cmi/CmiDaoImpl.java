/*
 * Reads and writes visit records in the cmi table through Room's helpers. insert binds an entity's
 * key and is_visited into the REPLACE statement inside a transaction. getAll returns a Flow that
 * runs the select and runs it again whenever the invalidation tracker reports a change to cmi, so
 * inserts lead to a fresh list for collectors.
 */
package app.db.cmi;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lansavel.db.database.imp.tables.imp.cmi.CMIEntity;
import app.lansavel.db.database.imp.tables.imp.cmi.CmiDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the cmi table, written the way Room generates its DAOs (the project has no annotation
 * processing). A record inserted again under the same key replaces the stored one.
 */
public final class CmiDaoImpl implements CmiDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<CMIEntity> insertionAdapter;

    public CmiDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter reuses one compiled insert statement; its placeholders are 1-based, key
        // first and is_visited second, matching bind below.
        this.insertionAdapter = new EntityInsertionAdapter<CMIEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cmi` (`key`,`is_visited`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CMIEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, entity.isVisited());
            }
        };
    }

    @Override
    public Flow<List<CMIEntity>> getAll() {
        // The query is acquired once for the Flow's lifetime and released only when the Callable
        // is finalized, because every re-run reuses it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cmi", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"cmi"}, new Callable<List<CMIEntity>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CMIEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws instead of reading
                    // the wrong index; an empty table gives an empty list.
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int isVisitedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_visited");
                    List<CMIEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new CMIEntity(cursor.getString(keyIndex), cursor.getInt(isVisitedIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(CMIEntity cmiEntity) {
        // Room rejects this blocking insert when it is called inside a suspending transaction. The
        // finally block ends the transaction even if the insert throws, and without
        // setTransactionSuccessful the row is rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(cmiEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
