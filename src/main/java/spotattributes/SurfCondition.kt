package spotattributes

/**
 * Windsurf riding styles a spot suits, as FilterMaps.conditions reads them.
 */
enum class SurfCondition {
    FreeStyle,
    Slalom,
    WaveRide,
    FreeRide,
}
