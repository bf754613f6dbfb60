/*
 * Builds the relative humidity row of the forecast table. createFieldArea decides whether a
 * weather model gets a row and sets its height. renderFrame is then called for each column with
 * that area and draws the rounded value centred in its rectangle. Both methods read the same
 * relativeHumidity map, which is keyed by weather model.
 */
package mitatix

import app.windy.core.weather.model.WeatherModel
import com.lansavel.marine.weather.R
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import forecast.ForecastItem
import b9.Forecast
import java.text.DecimalFormat
import app.calbevex.CalbevexPaints
import app.windy.resources.ResourceProvider
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class CalbevexItemFactory(
    private val resourceManager: ResourceProvider,
    paints: CalbevexPaints
) : WeatherLayerFactory {
    /**
     * Rounds half-even to a whole number, so 62.5 prints as 62 and 63.5 prints as 64.
     */
    private val decimalFormat = DecimalFormat("#") // No decimal number format
    private val paint = paints.createHeaderPaint()

    override suspend fun renderFrame(
        rowField: WeatherFieldArea,
        previousColumn: ForecastItem,
        currentColumn: ForecastItem,
        nextColumn: ForecastItem,
        positionInRow: Int
    ): ForecastColumn {
        val value = currentColumn.relativeHumidity[rowField.weatherModel]
        // When a column has no value for this model, the text is null, but the draw command is
        // still emitted.
        val data = value?.let { decimalFormat.format(it) }
        val rect = rowField.rect
        return ForecastColumn(
            items = listOf(
                DrawCommand.TextCommand(
                    text = data,
                    x = rect.exactCenterX(),
                    y = rect.exactCenterY(),
                    paint = paint
                )
            ),
            left = rowField.left,
            top = rowField.top,
            right = rowField.right,
            bottom = rowField.bottom
        )
    }

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        top: Int,
        left: Int
    ): WeatherFieldArea? {
        // If fields is empty do not create field
        val hasData = forecast.items.map {
            it.value.relativeHumidity[weatherModel]
        }.filterNotNull().isNotEmpty()
        // Returning null means no row is laid out for this model.
        if (!hasData) return null

        // The dimension is truncated to whole pixels, so with top 100 and a height of 48.7 the row
        // ends at 148.
        val rowHeight = resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(
            top = top,
            bottom = top + rowHeight,
            right = left,
            weatherModel = weatherModel,
            field = WeatherField.RelativeHumidity
        )
    }
}
