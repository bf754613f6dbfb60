package app.db.favorite;

import androidx.room.n_2;
import androidx.room.r_2;

/**
 * The single placeholder is bound at index 1 by deleteById.
 */
public final class FavoriteDeleteQuery extends r_2 {
    public FavoriteDeleteQuery(n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes the row outright rather than setting is_deleted.
        return "DELETE FROM favorite WHERE id=?";
    }
}
