/*
 * Room-style access to the spot table: batch inserts of SpotEntity in one transaction, delete by
 * id, and reads by id, by id list, by ids combined with geo_cell_index values, or all rows not
 * marked deleted. Writes reuse two statements made in the constructor. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, maps the cursor by column name, and in finally closes the
 * cursor and releases the query. Every read maps the same eleven columns to SpotEntity in
 * constructor order and splits the comma-joined spot_types text back into a list. Each method
 * first asserts it is not inside a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.lansavel.db.database.imp.tables.imp.spot.SpotDao;
import app.lansavel.db.database.imp.tables.imp.spot.SpotEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpotDaoImpl implements SpotDao {

    /**
     * Database every statement and query runs against; it also owns the transactions that insert
     * and deleteById open.
     */
    public final RoomDatabase database;

    /**
     * Insert statement plus its binding; acquire and release hand out one compiled statement that
     * is reused.
     */
    public final SpotInsertionAdapter insertionAdapter;

    /**
     * Delete statement kept for reuse so the SQL is compiled once.
     */
    public final DeleteByIdStatement deleteAdapter;

    public SpotDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous subclass supplies the SQL and the column binding; SpotInsertionAdapter
        // supplies acquire and release.
        this.insertionAdapter = new SpotInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement instead of replacing the
                // stored row; the eleven placeholders follow the column list, matched by bind
                // positions 1 to 11.
                return "INSERT OR ABORT INTO `spot` (`id`,`name`,`name_for_search`,`lat`,`lon`,`favorite_count`,`is_deleted`,`geo_cell_index`,`is_private`,`spot_types`,`aliases`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement,
                                   SpotEntity entity) {
                // Positions follow the column list: 1 id, 2 name, 3 name_for_search, 4 lat, 5 lon,
                // 6 favorite_count, 7 is_deleted, 8 geo_cell_index, 9 is_private, 10 spot_types,
                // 11 aliases.
                statement.bindLong(1, entity.getId());
                // Null text is bound as SQL NULL instead of going through bindString; the readers
                // turn NULL back into null.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getNameForSearch() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNameForSearch());
                }
                statement.bindDouble(4, entity.getLat());
                statement.bindDouble(5, entity.getLon());
                statement.bindLong(6, entity.getFavoriteCount());
                // Flags are stored as integers; getAll only returns rows whose is_deleted is 0.
                statement.bindLong(7, entity.isDeleted());
                statement.bindLong(8, entity.getGeoCellIndex());
                statement.bindLong(9, entity.isPrivate());
                // Spot types are stored as one comma-separated string
                String tmp = String.join(",", entity.getTypes());
                // Example: types [park, beach] are stored as "park,beach"; an empty list is stored
                // as "", which the readers turn back into an empty list.
                statement.bindString(10, tmp);
                if (entity.getAliases() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAliases());
                }
            }
        };
        this.deleteAdapter = new DeleteByIdStatement(database);
    }

    @Override
    public final void insert(Iterable<SpotEntity> spots) {
        // Throws rather than running blocking database work inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                for (SpotEntity spot : spots) {
                    insertionAdapter.bind(statement, spot);
                    statement.executeInsert();
                }
            } finally {
                // Released in an inner finally so the shared statement goes back even when an
                // insert throws, before the transaction closes.
                insertionAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteById(long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        // Bound before the transaction opens; the statement is released in finally only after
        // endTransaction.
        statement.bindLong(1, id);
        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public final List<SpotEntity> findById(long id) {
        String sql = "SELECT * FROM spot WHERE id=?";
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Columns are found by name once, so the order of SELECT * columns does not matter,
            // and a missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameForSearchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_for_search");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int favoriteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_count");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int geoCellIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_cell_index");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            int typesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spot_types");
            int aliasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aliases");
            // Sized with the cursor's row count so adding rows never grows the list.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long entityId = cursor.getLong(idIndex);
                String name;
                // name, name_for_search and aliases are nullable; SQL NULL becomes null instead of
                // being read as text.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                String nameForSearch;
                if (cursor.isNull(nameForSearchIndex)) {
                    nameForSearch = null;
                } else {
                    nameForSearch = cursor.getString(nameForSearchIndex);
                }
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);
                int favoriteCount = cursor.getInt(favoriteCountIndex);
                int isDeleted = cursor.getInt(isDeletedIndex);
                int geoCellIndex = cursor.getInt(geoCellIndexIndex);
                int isPrivate = cursor.getInt(isPrivateIndex);
                String typesString;
                if (cursor.isNull(typesIndex)) {
                    typesString = null;
                } else {
                    typesString = cursor.getString(typesIndex);
                }
                // Example: "park,beach" gives [park, beach] and "" gives an empty list. The split
                // result comes from Arrays.asList and is fixed-size, while the empty case is a
                // growable ArrayList.
                List<String> types = typesString.isEmpty() ? new ArrayList<String>()
                        : java.util.Arrays.asList(typesString.split(","));
                String aliases;
                if (cursor.isNull(aliasesIndex)) {
                    aliases = null;
                } else {
                    aliases = cursor.getString(aliasesIndex);
                }
                // Arguments follow the table's column order, the same order bind uses.
                SpotEntity entity = new SpotEntity(entityId, name, nameForSearch, lat, lon, favoriteCount,
                        isDeleted, geoCellIndex, isPrivate, types, aliases);
                result.add(entity);
            }
        } finally {
            // The cursor is closed before the query goes back to the pool; both happen even when
            // mapping throws.
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public final List<SpotEntity> getAll() {
        String sql = "SELECT * FROM spot WHERE is_deleted = 0";
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Same column-by-name mapping as findById; any change to the columns has to be made in
            // all four readers.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameForSearchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_for_search");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int favoriteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_count");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int geoCellIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_cell_index");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            int typesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spot_types");
            int aliasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aliases");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                String nameForSearch;
                if (cursor.isNull(nameForSearchIndex)) {
                    nameForSearch = null;
                } else {
                    nameForSearch = cursor.getString(nameForSearchIndex);
                }
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);
                int favoriteCount = cursor.getInt(favoriteCountIndex);
                int isDeleted = cursor.getInt(isDeletedIndex);
                int geoCellIndex = cursor.getInt(geoCellIndexIndex);
                int isPrivate = cursor.getInt(isPrivateIndex);
                String typesIndexString;
                if (cursor.isNull(typesIndex)) {
                    typesIndexString = null;
                } else {
                    typesIndexString = cursor.getString(typesIndex);
                }
                List<String> types = typesIndexString.isEmpty() ? new ArrayList<String>()
                        : java.util.Arrays.asList(typesIndexString.split(","));
                String aliases;
                if (cursor.isNull(aliasesIndex)) {
                    aliases = null;
                } else {
                    aliases = cursor.getString(aliasesIndex);
                }
                SpotEntity entity = new SpotEntity(id, name, nameForSearch, lat, lon, favoriteCount,
                        isDeleted, geoCellIndex, isPrivate, types, aliases);
                result.add(entity);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public final List<SpotEntity> findByIds(List<Long> ids) {
        StringBuilder builder =
                StringUtil.newStringBuilder();
        builder.append("SELECT * FROM spot WHERE id IN (");
        int size = ids.size();
        // Writes size question marks separated by commas, so the SQL text changes with the list
        // length.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
        // The query is sized with the id count so every placeholder has a slot to bind.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, size + 0);
        int index = 1;
        // Positions start at 1, as SQLite parameters are 1-based, and advance for every element,
        // nulls included, so they line up with the placeholders.
        for (Iterator iter = ids.iterator(); iter.hasNext(); index += 1) {
            Long item = (Long) iter.next();
            if (item == null) {
                // A null id is bound as SQL NULL, and id IN (NULL) never matches, so it adds no
                // rows.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, item.longValue());
            }
        }
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameForSearchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_for_search");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int favoriteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_count");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int geoCellIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_cell_index");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            int typesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spot_types");
            int aliasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aliases");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                String nameForSearch;
                if (cursor.isNull(nameForSearchIndex)) {
                    nameForSearch = null;
                } else {
                    nameForSearch = cursor.getString(nameForSearchIndex);
                }
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);
                int favoriteCount = cursor.getInt(favoriteCountIndex);
                int isDeleted = cursor.getInt(isDeletedIndex);
                int geoCellIndex = cursor.getInt(geoCellIndexIndex);
                int isPrivate = cursor.getInt(isPrivateIndex);
                String typesIndexString = null;
                if (!cursor.isNull(typesIndex)) {
                    typesIndexString = cursor.getString(typesIndex);
                }
                List<String> types = typesIndexString.isEmpty() ? new ArrayList<String>()
                        : java.util.Arrays.asList(typesIndexString.split(","));
                String aliases;
                if (cursor.isNull(aliasesIndex)) {
                    aliases = null;
                } else {
                    aliases = cursor.getString(aliasesIndex);
                }
                SpotEntity entity = new SpotEntity(id, name, nameForSearch, lat, lon, favoriteCount,
                        isDeleted, geoCellIndex, isPrivate, types, aliases);
                result.add(entity);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public final List<SpotEntity> findByIdsAndIndexes(List<Long> ids,
                                                      List<Integer> indexes) {
        StringBuilder builder =
                StringUtil.newStringBuilder();
        builder.append("SELECT * FROM spot WHERE id IN (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append(" AND geo_cell_index in (");
        int indexesSize = indexes.size();
        StringUtil.appendPlaceholders(builder, indexesSize);
        builder.append(")");
        String sql = builder.toString();
        // Argument slots are the id count plus the index count; the index placeholders follow the
        // id ones.
        int totalSize = size + 0 + indexesSize;
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire(sql, totalSize);
        int index = 1;
        for (Iterator idIterator = ids.iterator(); idIterator.hasNext(); index += 1) {
            Long item = (Long) idIterator.next();
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, item);
            }
        }
        // index carries on from the id loop, so the first geo cell value lands right after the
        // last id.
        for (Iterator idIterator = indexes.iterator(); idIterator.hasNext(); index += 1) {
            Integer item = (Integer) idIterator.next();
            if (item == null) {
                statement.bindNull(index);
            } else {
                // The Integer is widened to long for binding; a null goes in as SQL NULL and
                // matches nothing.
                statement.bindLong(index, item.intValue());
            }
        }
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        // Mapping matches the other readers, so the rows have the same shape whatever filter
        // produced them.
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameForSearchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_for_search");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int favoriteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_count");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int geoCellIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_cell_index");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            int typesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spot_types");
            int aliasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aliases");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                String nameForSearch;
                if (cursor.isNull(nameForSearchIndex)) {
                    nameForSearch = null;
                } else {
                    nameForSearch = cursor.getString(nameForSearchIndex);
                }
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);
                int favoriteCount = cursor.getInt(favoriteCountIndex);
                int isDeleted = cursor.getInt(isDeletedIndex);
                int geoCellIndex = cursor.getInt(geoCellIndexIndex);
                int isPrivate = cursor.getInt(isPrivateIndex);
                String typesIndexString;
                if (cursor.isNull(typesIndex)) {
                    typesIndexString = null;
                } else {
                    typesIndexString = cursor.getString(typesIndex);
                }
                List<String> types = typesIndexString.isEmpty() ? new ArrayList<String>()
                        : java.util.Arrays.asList(typesIndexString.split(","));
                String aliases;
                if (cursor.isNull(aliasesIndex)) {
                    aliases = null;
                } else {
                    aliases = cursor.getString(aliasesIndex);
                }
                SpotEntity entity = new SpotEntity(id, name, nameForSearch, lat, lon, favoriteCount,
                        isDeleted, geoCellIndex, isPrivate, types, aliases);
                result.add(entity);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return result;
    }
}
