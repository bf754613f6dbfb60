package syredex

/** The summary of a calbevex forecast is its legend. */
typealias ForecastSummary = forecast.LegendBitmaps
