/*
 * Shared Room statement deleting one spot row; SpotDaoImpl binds the id as parameter 1.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {

    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM spot WHERE id=?";
    }
}
