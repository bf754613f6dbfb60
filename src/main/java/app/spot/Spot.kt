/*
 * Immutable spot record holding coordinates, favorite count, deletion and privacy flags, and typed
 * categories.
 */
package app.spot

import app.windy.network.data.spot.SpotType

data class Spot(
    val id: Long,
    val name: String,
    val nameForSearch: String,
    val lat: Double,
    val lon: Double,
    val favoriteCount: Int,
    val isDeleted: Boolean,
    val isPrivate: Boolean,
    val types: List<SpotType>,
    val aliases: String
)
