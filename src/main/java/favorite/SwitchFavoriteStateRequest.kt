/*
 * Carries the inputs for switching a spot's favorite status: target flag, identity, name and
 * coordinates.
 */
package favorite

data class SwitchFavoriteStateRequest(
        val isFavorite: Boolean,
        val id: Long,
        val name: String,
        val lat: Double,
        val lon: Double,
)
