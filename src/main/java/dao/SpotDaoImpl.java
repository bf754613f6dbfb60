package dao;

import app.text.SmsEncoder;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.lansavel.db.database.imp.tables.imp.spot.SpotDao;
import app.lansavel.db.database.imp.tables.imp.spot.SpotEntity;

import util.TimeUnits;

import strings.ToStringHelper;

import dbutil.ColumnIndexUtil;
import dbutil.DbQueryUtil;

import sqlite.SupportStatement;

import yo.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the spot table. Rows are mapped by column name into SpotEntity, and only getAll hides
 * rows whose is_deleted is nonzero.
 */
public final class SpotDaoImpl implements SpotDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SpotEntity> insertionAdapter;

    public final SmsEncoder converter = new SmsEncoder();

    public final DeleteByIdStatement deleteAdapter;

    public SpotDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions are 1-based and follow the column order in the INSERT text, so the two
        // must change together.
        this.insertionAdapter = new EntityInsertionAdapter<SpotEntity>(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a duplicate id fail with a constraint error instead of replacing
                // the stored row.
                return "INSERT OR ABORT INTO `spot` (`id`,`name`,`name_for_search`,`lat`,`lon`,`favorite_count`,`is_deleted`,`geo_cell_index`,`is_private`,`spot_types`,`aliases`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportStatement statement,
                                   SpotEntity entity) {
                // All eleven parameters are bound on every call, either to a value or to NULL, so
                // a reused statement never carries values over from the previous row.
                statement.bindLong(1, entity.getId());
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
                // Flags are stored as plain integers, and getAll treats 0 as not deleted.
                statement.bindLong(7, entity.isDeleted());
                statement.bindLong(8, entity.getGeoCellIndex());
                statement.bindLong(9, entity.isPrivate());
                // Spot types are stored as one comma-separated string
                String tmp = q_2.q0(entity.getTypes(), ",", null, null, null, 62);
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
        // Room guard: this blocking call must not run inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole batch. If any row throws, setTransactionSuccessful is
        // skipped and every row is rolled back. For example, with three spots where the second has
        // an existing id, none are stored.
        database.beginTransaction();
        try {
            SupportStatement statement = insertionAdapter.acquire();
            try {
                for (SpotEntity spot : spots) {
                    insertionAdapter.bind(statement, spot);
                    statement.executeInsert();
                }
            } finally {
                // Released even when a row fails, so the shared statement can be acquired again.
                insertionAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no spot has this id.
     */
    @Override
    public final int deleteById(long id) {
        database.assertNotSuspendingTransaction();
        SupportStatement statement = deleteAdapter.acquire();
        statement.bindLong(1, id);
        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            // Ending the transaction before releasing returns the statement even if the delete
            // throws.
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    /**
     * Returns an empty list when nothing matches. Unlike getAll, it also returns rows with
     * is_deleted set.
     */
    @Override
    public final List<SpotEntity> findById(long id) {
        String sql = "SELECT * FROM spot WHERE id=?";
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.f(1, sql);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DbQueryUtil.query(database, statement, false);
        try {
            // Looking columns up by name keeps the mapping independent of the column order of
            // SELECT *.
            int idIndex = ColumnIndexUtil.getColumnIndex(cursor, "id");
            int nameIndex = ColumnIndexUtil.getColumnIndex(cursor, "name");
            int nameForSearchIndex = ColumnIndexUtil.getColumnIndex(cursor, "name_for_search");
            int latIndex = ColumnIndexUtil.getColumnIndex(cursor, "lat");
            int lonIndex = ColumnIndexUtil.getColumnIndex(cursor, "lon");
            int favoriteCountIndex = ColumnIndexUtil.getColumnIndex(cursor, "favorite_count");
            int isDeletedIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_deleted");
            int geoCellIndexIndex = ColumnIndexUtil.getColumnIndex(cursor, "geo_cell_index");
            int isPrivateIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_private");
            int typesIndex = ColumnIndexUtil.getColumnIndex(cursor, "spot_types");
            int aliasesIndex = ColumnIndexUtil.getColumnIndex(cursor, "aliases");
            // Presized to the row count, since one entity is added per row.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long entityId = cursor.getLong(idIndex);
                String name;
                // Nullable text columns map to null in the entity.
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
                // Turns the stored types text back into a list, the reverse of the join in insert.
                List<String> types = SmsEncoder.splitCommas(typesString);
                String aliases;
                if (cursor.isNull(aliasesIndex)) {
                    aliases = null;
                } else {
                    aliases = cursor.getString(aliasesIndex);
                }
                SpotEntity entity = new SpotEntity(entityId, name, nameForSearch, lat, lon, favoriteCount,
                        isDeleted, geoCellIndex, isPrivate, types, aliases);
                result.add(entity);
            }
        } finally {
            // Cursor and query are released even if mapping a row throws.
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public final List<SpotEntity> getAll() {
        // Only rows with is_deleted equal to 0 are returned. Mapping matches findById.
        String sql = "SELECT * FROM spot WHERE is_deleted = 0";
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.f(0, sql);
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DbQueryUtil.query(database, statement, false);
        try {
            int idIndex = ColumnIndexUtil.getColumnIndex(cursor, "id");
            int nameIndex = ColumnIndexUtil.getColumnIndex(cursor, "name");
            int nameForSearchIndex = ColumnIndexUtil.getColumnIndex(cursor, "name_for_search");
            int latIndex = ColumnIndexUtil.getColumnIndex(cursor, "lat");
            int lonIndex = ColumnIndexUtil.getColumnIndex(cursor, "lon");
            int favoriteCountIndex = ColumnIndexUtil.getColumnIndex(cursor, "favorite_count");
            int isDeletedIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_deleted");
            int geoCellIndexIndex = ColumnIndexUtil.getColumnIndex(cursor, "geo_cell_index");
            int isPrivateIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_private");
            int typesIndex = ColumnIndexUtil.getColumnIndex(cursor, "spot_types");
            int aliasesIndex = ColumnIndexUtil.getColumnIndex(cursor, "aliases");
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
                List<String> types = SmsEncoder.splitCommas(typesIndexString);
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
        // One placeholder per id. The rows come back in database order, not list order, and a
        // repeated id still yields its row only once.
        StringBuilder builder =
                ToStringHelper.newStringBuilder("SELECT * FROM spot WHERE id IN (");
        int size = ids.size();
        TimeUnits.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
        // The argument count must equal the number of placeholders appended, which is ids.size().
        RoomSQLiteQuery statement = RoomSQLiteQuery.f(size + 0, sql);
        int index = 1;
        for (Iterator iter = ids.iterator(); iter.hasNext(); index += 1) {
            Long item = (Long) iter.next();
            // A null id binds NULL, which matches no row because id = NULL is never true in SQL.
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, item.longValue());
            }
        }
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DbQueryUtil.query(database, statement, false);
        try {
            int idIndex = ColumnIndexUtil.getColumnIndex(cursor, "id");
            int nameIndex = ColumnIndexUtil.getColumnIndex(cursor, "name");
            int nameForSearchIndex = ColumnIndexUtil.getColumnIndex(cursor, "name_for_search");
            int latIndex = ColumnIndexUtil.getColumnIndex(cursor, "lat");
            int lonIndex = ColumnIndexUtil.getColumnIndex(cursor, "lon");
            int favoriteCountIndex = ColumnIndexUtil.getColumnIndex(cursor, "favorite_count");
            int isDeletedIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_deleted");
            int geoCellIndexIndex = ColumnIndexUtil.getColumnIndex(cursor, "geo_cell_index");
            int isPrivateIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_private");
            int typesIndex = ColumnIndexUtil.getColumnIndex(cursor, "spot_types");
            int aliasesIndex = ColumnIndexUtil.getColumnIndex(cursor, "aliases");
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
                List<String> types = SmsEncoder.splitCommas(typesIndexString);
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

    /**
     * A row is returned only if its id is in ids and its geo_cell_index is in indexes. Rows with
     * is_deleted set are not filtered out.
     */
    @Override
    public final List<SpotEntity> findByIdsAndIndexes(List<Long> ids,
                                                      List<Integer> indexes) {
        StringBuilder builder =
                ToStringHelper.newStringBuilder("SELECT * FROM spot WHERE id IN (");
        int size = ids.size();
        TimeUnits.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append(" AND geo_cell_index in (");
        int indexesSize = indexes.size();
        TimeUnits.appendPlaceholders(builder, indexesSize);
        builder.append(")");
        String sql = builder.toString();
        // Example: ids [4, 9] and indexes [12] give three arguments. The ids take positions 1 and
        // 2, and 12 takes position 3.
        int totalSize = size + 0 + indexesSize;
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.f(totalSize, sql);
        int index = 1;
        for (Iterator idIterator = ids.iterator(); idIterator.hasNext(); index += 1) {
            Long item = (Long) idIterator.next();
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, item);
            }
        }
        // Index binding continues from the id loop, matching the order of the two IN lists in the
        // SQL.
        for (Iterator idIterator = indexes.iterator(); idIterator.hasNext(); index += 1) {
            Integer item = (Integer) idIterator.next();
            if (item == null) {
                statement.bindNull(index);
            } else {
                // Integer indexes are widened to long for binding.
                statement.bindLong(index, item.intValue());
            }
        }
        database.assertNotSuspendingTransaction();
        List<SpotEntity> result;
        Cursor cursor = DbQueryUtil.query(database, statement, false);
        try {
            int idIndex = ColumnIndexUtil.getColumnIndex(cursor, "id");
            int nameIndex = ColumnIndexUtil.getColumnIndex(cursor, "name");
            int nameForSearchIndex = ColumnIndexUtil.getColumnIndex(cursor, "name_for_search");
            int latIndex = ColumnIndexUtil.getColumnIndex(cursor, "lat");
            int lonIndex = ColumnIndexUtil.getColumnIndex(cursor, "lon");
            int favoriteCountIndex = ColumnIndexUtil.getColumnIndex(cursor, "favorite_count");
            int isDeletedIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_deleted");
            int geoCellIndexIndex = ColumnIndexUtil.getColumnIndex(cursor, "geo_cell_index");
            int isPrivateIndex = ColumnIndexUtil.getColumnIndex(cursor, "is_private");
            int typesIndex = ColumnIndexUtil.getColumnIndex(cursor, "spot_types");
            int aliasesIndex = ColumnIndexUtil.getColumnIndex(cursor, "aliases");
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
                List<String> types = SmsEncoder.splitCommas(typesIndexString);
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
