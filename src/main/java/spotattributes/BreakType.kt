package spotattributes

/**
 * Surf break types, as FilterMaps.breakTypes reads them from a spot's flags.
 */
enum class BreakType {
    Beach,
    Reef,
    Point,
    RiverMouth,
}
