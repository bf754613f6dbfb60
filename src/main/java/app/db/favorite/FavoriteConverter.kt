/*
 * Maps stored favorite rows to FavoriteEntity2 and back, and raw selmebex data one way into
 * AstroData; the mode fixed at construction picks the mapping.
 */
package app.db.favorite

import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity
import app.windy.network.data.forecast.selmebex.SelmebexRawData
import converter.Converter
import app.db.entity.DBFavorite as FavoriteEntity2
import app.windy.core.time.TimeRange
import app.selmebex.AstroData
import app.selmebex.MoonData
import app.selmebex.SunData

// entity 0 converts favorites, any other value converts selmebex data
class FavoriteConverter(
    @JvmField val entity: Int
) : Converter<Any, Any> {

    companion object {
        @JvmStatic
        fun mapSelmebex(input: SelmebexRawData): AstroData {
            // Each moon and sun record's rise and set times become one TimeRange, keeping list
            // order and length.
            return AstroData(
                moonData = input.moonData.map { MoonData(TimeRange(it.riseTime, it.setTime), it.phase, it.phaseName) },
                sunData = input.sunData.map { SunData(TimeRange(it.riseTime, it.setTime)) }
            )
        }
    }

    override fun convert(input: Any): Any {
        return when (entity) {
            0 -> {
                input as FavoriteEntity
                // The stored integer counts as deleted only when it equals 1, so 2 or -1 read as
                // false.
                FavoriteEntity2(input.id, modificationTimestamp = input.modificationTimestamp, type=input.type, isDeleted = input.isDeleted == 1)
            }
            else -> mapSelmebex(input as SelmebexRawData)
        }
    }

    override fun convertBack(input: Any): Any {
        return when (entity) {
            0 -> {
                input as FavoriteEntity2
                // Writes isDeleted as 1 or 0; in any other mode the reverse call throws
                // IllegalStateException.
                FavoriteEntity(input.id, isDeleted = if (input.isDeleted) 1 else 0, modificationTimestamp = input.modificationTimestamp, type=input.type)
            }
            else -> error("Not implemented")
        }
    }
}
