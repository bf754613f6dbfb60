package divesite

/**
 * Where a dive starts from, as FilterMaps.divingLocations reads it.
 */
enum class DivingLocation {
    Shore,
    Boat,
}
