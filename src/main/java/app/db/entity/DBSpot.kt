/*
 * Holds one stored spot row with coordinates, search name, favorite count and flags.
 */
package app.db.entity

data class DBSpot(
    val id: Long,
    val name: String,
    val nameForSearch: String,
    val lat: Double,
    val lon: Double,
    val favoriteCount: Int,
    val isDeleted: Boolean,
    val isPrivate: Boolean,
    val types: List<String>,
    val aliases: String
)
