/*
 * Describes a map spot whose equality and hash code depend only on its id. Two spots with the same
 * id are equal even if their name, position or favorite flag differ, and they land in the same
 * hash bucket.
 */
package app.map

class MapSpot(
    val lat: Double,
    val lon: Double,
    val id: Long,
    val name: String,
    val isFavorite: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapSpot

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String =
        "MapSpot(id=$id, name=$name, lat=$lat, lon=$lon, isFavorite=$isFavorite)"
}
