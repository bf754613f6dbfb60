/*
 * Pairs one MapFeature with an isOnlyForPro flag and a selection flag.
 */
package app.map3

data class MapForecastFeature(
    val mapFeature: MapFeature,
    val isOnlyForPro: Boolean,
    val isSelected: Boolean,
)
