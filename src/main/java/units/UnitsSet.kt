package units

/**
 * A snapshot of symbols that later unit changes do not update.
 */
data class UnitsSet(
    /* Speed unit symbol */
    val speedUnit: String,
    /* Height unit symbol */
    val heightUnit: String,
    /* Pressure unit symbol */
    val pressureUnit: String,
    /* Temperature unit symbol */
    val temperatureUnit: String,
    /* Tidal datum symbol */
    val tidalDatumUnit: String,
)
