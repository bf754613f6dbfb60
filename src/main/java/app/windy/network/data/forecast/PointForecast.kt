package app.windy.network.data.forecast

import androidx.annotation.Keep
import app.windy.network.data.forecast.selmebex.SelmebexRawData
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Only forecast, tides and selmebexData may be null. The timestamp, altitude, model list and update
 * times are non-null.
 */
@Keep
public data class PointForecast(
    @field:FieldKey("forecast") val forecast: List<ForecastRawData>?,
    @field:FieldKey("tides") val tides: TideRawData?,
    @field:FieldKey("selmebexData") val selmebexData: SelmebexRawData?,
    @field:FieldKey("forecastTimestamp") val forecastTimestamp: Long,
    @field:FieldKey("altitude") val altitude: Int,
    @field:FieldKey("available_models") val availableModels: List<String>,
    @field:FieldKey("modelsUpdateTime") val modelsUpdateTime: ForecastUpdateTime,
)
