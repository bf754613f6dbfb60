package z8

/** Kind of point forecast a ForecastRequest asks for. */
enum class PointForecastType {
    FORECAST
}
