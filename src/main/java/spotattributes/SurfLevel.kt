package spotattributes

/**
 * Rider or diver levels, as FilterMaps.levels reads them.
 */
enum class SurfLevel {
    Beginner,
    Intermediate,
    Pro,
}
