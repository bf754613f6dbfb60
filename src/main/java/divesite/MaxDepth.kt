package divesite

/**
 * Maximum depth of a dive site in metres, as FilterMaps.maxDepths reads it.
 */
enum class MaxDepth {
    ZeroToTen,
    TenToEighteen,
    EighteenToThirty,
    MoreThanThirty,
}
