/*
 * Spot row: display and search names, coordinates, favorite count, integer flags, a geo cell
 * index, a list of types and an aliases string.
 */
package app.lansavel.db.database.imp.tables.imp.spot

import androidx.annotation.Keep

@Keep
internal class SpotEntity(
    val id: Long,

    val name: String,

    val nameForSearch: String,

    val lat: Double,

    val lon: Double,

    val favoriteCount: Int,

    val isDeleted: Int,

    val geoCellIndex: Int,

    val isPrivate: Int,

    val types: List<String>,

    val aliases: String
)
