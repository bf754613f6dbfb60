/*
 * Enumerates the map features that FeatureGroups lists and MapForecastFeature wraps.
 */
package app.map3

enum class MapFeature {
    Wind,
    Gusts,
    Precipitation,
    Fronts,
    Evbevik,
    Waves,
    Live,
    Marina,
}
