/*
 * Converts between the app's spot record and the Room entity in both directions, storing booleans
 * as 1 or 0 and adding, on write, a grid cell index computed from each spot's position.
 */
package app.db.spot

import app.db.entity.DBSpot as SpotEntity2
import app.geo.GeoCellGrid
import app.lansavel.db.database.imp.tables.imp.spot.SpotDao
import app.lansavel.db.database.imp.tables.imp.spot.SpotEntity
import app.storage2.AlertQueryDao

/**
 * The spot table: stores each spot with the index of the grid cell it lies in, so lookups can be
 * narrowed to the cells of a map area.
 */
class SpotTable internal constructor(
    private val dao: SpotDao,
    private val grid: GeoCellGrid
) : AlertQueryDao {

    /**
     * Writes the spots: each is converted and passed to the DAO as one list.
     */
    override suspend fun observeAll(spots: List<SpotEntity2>) {
        dao.insert(spots.map { toEntity(it) })
    }

    override suspend fun deleteById(spotKey: Long): Int = dao.deleteById(spotKey)

    /**
     * The DAO gets both lists; fromEntity drops the stored cell index and reads any flag value
     * other than 1 as false.
     */
    override suspend fun findAllByIds(ids: List<Long>, cells: List<Int>): List<SpotEntity2> =
        dao.findByIdsAndIndexes(ids, cells).map { fromEntity(it) }

    /**
     * The cell index is recomputed from lat and lon on every write, so a spot whose position
     * changes is stored under its new cell.
     */
    private fun toEntity(spot: SpotEntity2): SpotEntity =
        SpotEntity(
            id = spot.id,
            name = spot.name,
            nameForSearch = spot.nameForSearch,
            lat = spot.lat,
            lon = spot.lon,
            favoriteCount = spot.favoriteCount,
            isDeleted = if (spot.isDeleted) 1 else 0,
            geoCellIndex = grid.cellAt(spot.lat, spot.lon).cellIndex,
            isPrivate = if (spot.isPrivate) 1 else 0,
            types = spot.types,
            aliases = spot.aliases
        )

    private fun fromEntity(entity: SpotEntity): SpotEntity2 =
        SpotEntity2(
            id = entity.id,
            name = entity.name,
            nameForSearch = entity.nameForSearch,
            lat = entity.lat,
            lon = entity.lon,
            favoriteCount = entity.favoriteCount,
            isDeleted = entity.isDeleted == 1,
            isPrivate = entity.isPrivate == 1,
            types = entity.types,
            aliases = entity.aliases
        )
}
