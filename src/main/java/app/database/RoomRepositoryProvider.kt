/*
 * Builds one Room database named "lansavel-database" and hands out repositories that wrap its
 * DAOs, giving the GeoCellGrid only to the spot repository. Each getter makes a new repository
 * object on every call, but all of them share this provider's single database instance.
 */
package app.database

import android.content.Context
import androidx.room.Room
import app.db.cmi.CmiRepository
import app.db.favorite.FavoriteTable
import app.db.spot.SpotTable
import app.geo.GeoCellGrid
import app.map.provider.MapProviders
import app.lansavel.db.database.imp.Database

class RoomRepositoryProvider(context: Context, private val provider: GeoCellGrid) : MapProviders {
    /**
     * Built once per provider, so a second provider builds its own Database on the same file name.
     */
    private val database: Database =
        Room.databaseBuilder(context, Database::class.java, "lansavel-database").build()

    override fun getCmiRepository(): CmiRepository {
        return CmiRepository(database.cmiDao())
    }

    override fun getSpotRepository(): SpotTable {
        return SpotTable(database.spotDao(), provider)
    }

    override fun getFavoriteRepository(): FavoriteTable {
        return FavoriteTable(database.favoriteDao())
    }
}
