package spotattributes

/**
 * Water depth ranges of a windsurf spot, as FilterMaps.depths reads them.
 */
enum class DepthRange {
    Less1Meter,
    From1to2Meters,
    MoreThan2Meters,
}
