package app.spot

import app.debug.log.DebugLogger
import app.db.entity.DBSpot as SpotEntity2
import app.geo.GeoCellGrid
import app.map.geo.WindyLatLngBounds
import app.storage2.AlertQueryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpotRepository(
    // Tables
    private val spotTable: AlertQueryDao,

    // Components
    private val mapper: SpotMapper,
    private val spotIndex: GeoCellGrid,
    private val debug: DebugLogger
) {

    /**
     * Inserts [spots] into local storage.
     * Returns true if it succeeded.
     */
    suspend fun insertSpots(spots: List<Spot>): Boolean {
        // A failure in mapping or in the table call is logged and reported as false.
        return try {
            spotTable.observeAll(
                spots = spots.map(mapper::convertBack)
            )
            true
        } catch (e: Exception) {
            debug.logError(e)
            false
        }
    }

    /**
     * Deletes the spot identified by [id] from local storage.
     * Returns true if it succeeded.
     */
    suspend fun deleteSpotById(id: Long): Boolean {
        return try {
            spotTable.deleteById(id)
            true
        } catch (e: Exception) {
            debug.logError(e)
            false
        }
    }

    /**
     * Finds spots by their ids that are within [bounds].
     * If anything goes wrong, an empty list will be returned.
     */
    suspend fun findSpotsByIdsInBounds(bounds: WindyLatLngBounds, ids: List<Long>): List<Spot> = withContext(Dispatchers.IO) {
        // Empty bounds or ids can match nothing, so the grid lookup and query are skipped.
        if(bounds.isEmpty()) return@withContext emptyList()
        if(ids.isEmpty()) return@withContext emptyList()

        // First, we'll work out all of the GeoCell cells that intersect with [bounds]
        val cells: List<Int> = spotIndex.cellsInBounds(
            bounds.left,
            bounds.bottom,
            bounds.right,
            bounds.top
        )
        // We only care about the indices
        .map { cell ->
            cell.cellIndex
        }

        // Then, we'll get the spots with [ids] that lie in any of the cells defined above
        val spots: List<SpotEntity2> = try {
            // Grid cells only narrow the query. Spots in a matched cell but outside bounds still
            // come back here.
            spotTable.findAllByIds(ids, cells)
        } catch (e: Exception) {
            debug.logError(e)
            return@withContext emptyList()
        }

        // Finally, we'll take all the spots found above and make sure all spots actually intersect with [bounds] (these may be considered false positives, or errors if you will)
        try {
            // Any spot that fails to convert makes the whole result empty, not partial.
            // Coordinates are cut to Float, so a spot lying exactly on an edge may fall either
            // way.
            spots
            .map(mapper::convert)
            .filter { spot ->
                // [cells] may include spots that are outside the specified bounds
                bounds.contains(spot.lat.toFloat(), spot.lon.toFloat())
            }
        } catch (e: Exception) {
            debug.logError(e)
            emptyList()
        }
    }

}
