/*
 * Declares the abstract database type, whose three abstract methods hand out the DAOs for the cmi,
 * favorite and spot tables.
 */
package app.lansavel.db.database.imp

import androidx.annotation.Keep
import androidx.room.RoomDatabase

import app.lansavel.db.database.imp.tables.imp.cmi.CmiDao
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao
import app.lansavel.db.database.imp.tables.imp.spot.SpotDao

@Keep
internal abstract class Database: RoomDatabase() {
    abstract fun cmiDao(): CmiDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun spotDao(): SpotDao
}
