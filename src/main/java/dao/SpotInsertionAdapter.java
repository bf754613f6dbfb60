package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lansavel.db.database.imp.tables.imp.spot.SpotEntity;

/**
 * Room's insertion adapter for spots with bind made public, so SpotDaoImpl can bind a whole batch
 * on one acquired statement.
 */
public abstract class SpotInsertionAdapter extends EntityInsertionAdapter<SpotEntity> {

    public SpotInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement statement, SpotEntity entity);
}
