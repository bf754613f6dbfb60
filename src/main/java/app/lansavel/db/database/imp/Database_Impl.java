/*
 * Sets up the Room database behind the three DAOs. createOpenHelper gives Room a version 1
 * delegate that creates the tables and records the identity hash, and onOpen connects the
 * invalidation tracker that the DAOs' Flows rely on. Each DAO getter builds its implementation
 * lazily on first call and returns the same instance afterwards. clearAllTables empties every
 * table in one transaction before compacting the file.
 */
package app.lansavel.db.database.imp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.cmi.CmiDaoImpl;
import app.db.favorite.FavoriteDaoImpl;
import app.lansavel.db.database.imp.tables.imp.cmi.CmiDao;
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao;
import app.lansavel.db.database.imp.tables.imp.spot.SpotDao;

import dao.SpotDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room's databaseBuilder looks up for {@link Database} (Database_Impl next to
 * it), written the way Room generates it because the project has no annotation processing. It
 * creates the cmi, favorite and spot tables the DAOs read and write, and hands out one DAO of each
 * kind.
 */
public final class Database_Impl extends Database {
    /**
     * Written into room_master_table on create and passed to RoomOpenHelper as both the identity
     * and legacy hash, which it compares against the stored value when the file is opened.
     */
    private static final String IDENTITY_HASH = "lansavel-database-1";

    /**
     * Volatile, so the double-checked locking in the getters below publishes a fully built DAO to
     * other threads.
     */
    private volatile CmiDao cmiDao;

    private volatile FavoriteDao favoriteDao;

    private volatile SpotDao spotDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version RoomOpenHelper checks against the file.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `cmi` (`key` TEXT NOT NULL, `is_visited` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `modification_timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `spot` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_for_search` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `favorite_count` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `geo_cell_index` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `spot_types` TEXT NOT NULL, `aliases` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Row id 42 holds the identity hash that a later open reads back.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Called when Room discards the schema to rebuild it, for example on a destructive
                // migration; createAllTables runs afterwards.
                db.execSQL("DROP TABLE IF EXISTS `cmi`");
                db.execSQL("DROP TABLE IF EXISTS `favorite`");
                db.execSQL("DROP TABLE IF EXISTS `spot`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the tracker are set before the user callbacks run, so a callback
                // that queries sees change tracking already active.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every opened schema is reported valid; no columns are compared.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no view-to-table links. The names are the
        // tables whose changes reach Flows such as CmiDaoImpl.getAll.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "cmi", "favorite", "spot");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and the vacuum block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `cmi`");
            db.execSQL("DELETE FROM `favorite`");
            db.execSQL("DELETE FROM `spot`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
            // skipped while an outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Each DAO needs no type converters.
        converters.put(CmiDao.class, Collections.<Class<?>>emptyList());
        converters.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
        converters.put(SpotDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public CmiDao cmiDao() {
        // Double-checked locking: the first, unlocked read avoids locking after the first call,
        // and the second read inside the lock stops two threads from each building a DAO.
        if (cmiDao == null) {
            synchronized (this) {
                if (cmiDao == null) {
                    cmiDao = new CmiDaoImpl(this);
                }
            }
        }
        return cmiDao;
    }

    @Override
    public FavoriteDao favoriteDao() {
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
            }
        }
        return favoriteDao;
    }

    @Override
    public SpotDao spotDao() {
        if (spotDao == null) {
            synchronized (this) {
                if (spotDao == null) {
                    spotDao = new SpotDaoImpl(this);
                }
            }
        }
        return spotDao;
    }
}
