package app.windy.tide

/**
 * A list of all tide points for a certain period of time.
 *
 * @property points list of tide points
 * @property period of the forecast
 * @property tidialDatum that all points are relative to
 */
data class TideForecast (
    val points: List<TidePoint>,
    val period: Long,
    val tidialDatum: TidalDatum
)
