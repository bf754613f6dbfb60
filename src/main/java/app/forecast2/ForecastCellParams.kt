package app.forecast2

/**
 * Base of the parameters of one row of a forecast column (weather.layers.WeatherFieldArea is one).
 */
abstract class ForecastCellParams

/** The same base under the name the map's legend and field areas use. */
typealias LansavelForecastCellParams = ForecastCellParams
