/*
 * Binds a FavoriteEntity into Room's compiled insert statement for the favorite table, which
 * FavoriteDaoImpl.insert runs inside a transaction.
 */
package app.db.favorite;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity;

public final class FavoriteInsertAdapter extends EntityInsertionAdapter<FavoriteEntity> {
    public FavoriteInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FavoriteEntity favoriteEntity) {
        // Positions follow the column list in createQuery: 1 id, 2 is_deleted, 3
        // modification_timestamp, 4 type; only id can be bound as NULL.
        if (favoriteEntity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, favoriteEntity.getId());
        }
        statement.bindLong(2, favoriteEntity.isDeleted());
        statement.bindLong(3, favoriteEntity.getModificationTimestamp());
        statement.bindLong(4, favoriteEntity.getType());
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes any constraint conflict throw instead of replacing or ignoring the row.
        return "INSERT OR ABORT INTO `favorite` (`id`,`is_deleted`,`modification_timestamp`,`type`) VALUES (?,?,?,?)";
    }
}
