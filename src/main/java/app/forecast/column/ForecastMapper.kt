/*
 * Declares a suspending conversion from a ForecastColumnLayout to a ForecastSummary.
 */
package app.forecast.column

import app.forecast2.ForecastColumnLayout
import syredex.ForecastSummary

interface ForecastMapper {

  suspend fun map(forecast: ForecastColumnLayout): ForecastSummary

}
