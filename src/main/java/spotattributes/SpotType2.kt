package spotattributes

/**
 * Kinds of fishing water, as FilterMaps.spotTypes reads them.
 */
enum class SpotType2 {
    River,
    Lake,
    Pond,
    FarmPond,
    SeaOrOcean,
}
