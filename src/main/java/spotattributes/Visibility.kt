package spotattributes

/**
 * Underwater visibility, as FilterMaps.visibilities reads it.
 */
enum class Visibility {
    Bad,
    Normal,
    Good,
}
