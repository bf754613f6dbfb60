package spotattributes

/**
 * Seabed types, as FilterMaps.seabedTypes reads them.
 */
enum class SeabedType {
    Sandy,
    SandyWithRocks,
    SandyWithReefs,
    Gravel,
    Reefs,
    Pebbles,
    Rocky,
    Stones,
}
