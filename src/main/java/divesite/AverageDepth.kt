package divesite

/**
 * Average depth of a dive site, as FilterMaps.avgDepths reads it.
 */
enum class AverageDepth {
    ThreeMeters,
    FourToFiveMeters,
    FiveToFifteenMeters,
    FifteenToThirtyMeters,
    MoreThanThirtyMeters,
}
