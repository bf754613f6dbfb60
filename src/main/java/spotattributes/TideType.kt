package spotattributes

/**
 * Tides a surf spot works on, as FilterMaps.tides reads them; All is a value of its own.
 */
enum class TideType {
    All,
    Low,
    Middle,
    High,
    LowToMiddle,
    MiddleToHigh,
}
