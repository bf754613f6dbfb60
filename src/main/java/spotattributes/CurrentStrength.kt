package spotattributes

/**
 * Current strength at a dive site, as FilterMaps.currents reads it.
 */
enum class CurrentStrength {
    Strong,
    Medium,
    Light,
}
