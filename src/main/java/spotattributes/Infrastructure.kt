package spotattributes

/**
 * Infrastructure at a spot, as FilterMaps.infrastructures reads it; Nothing stands for a wild beach.
 */
enum class Infrastructure {
    Accommodation,
    SchoolRent,
    BarRestaurant,
    ShowerToilet,
    FirstAid,
    Nothing,
}
