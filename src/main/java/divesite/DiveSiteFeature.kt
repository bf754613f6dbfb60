package divesite

/**
 * Sights at a dive site, as FilterMaps.diveSiteFeatures reads them.
 */
enum class DiveSiteFeature {
    Cave,
    Grotto,
    Canyon,
    Wreck,
    Corrals,
}
