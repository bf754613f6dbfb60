/*
 * Fixed groupings of MapFeature values for callers to read.
 */
package app.map3

class FeatureGroups {

    /**
     * Lists all eight enum constants in declaration order. Precipitation and Waves belong to
     * neither subset below.
     */
    val allFeatures = listOf(
        MapFeature.Wind,
        MapFeature.Gusts,
        MapFeature.Precipitation,
        MapFeature.Fronts,
        MapFeature.Evbevik,
        MapFeature.Waves,
        MapFeature.Live,
        MapFeature.Marina,
    )

    val secondaryFeatures = listOf(
        MapFeature.Fronts,
        MapFeature.Evbevik,
    )

    val primaryFeatures = listOf(
        MapFeature.Wind,
        MapFeature.Gusts,
        MapFeature.Live,
        MapFeature.Marina,
    )

}
