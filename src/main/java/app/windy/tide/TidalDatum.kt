package app.windy.tide

/**
 * Type of the tidal datums
 */
enum class TidalDatum {

    /**
     * Lowest Astronomical Tide
     */
    Lat,

    /**
     * Mean Lower Low Water
     */
    Mllw,

    /**
     * Mean Sea Level
     */
    Msl
}
