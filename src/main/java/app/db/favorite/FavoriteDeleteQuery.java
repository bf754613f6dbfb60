/*
 * Supplies the one-parameter delete statement that FavoriteDaoImpl.deleteById acquires, binds to
 * an id and releases.
 */
package app.db.favorite;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteQuery extends SharedSQLiteStatement {
    public FavoriteDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM favorite WHERE id=?";
    }
}
