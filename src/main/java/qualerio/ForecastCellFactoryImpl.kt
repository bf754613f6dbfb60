/*
 * Builds the forecast column layout by asking each renderer for a field area and stacking the
 * areas vertically. Cells are then rendered by looking up the renderer for each cell's field.
 * createLayout fetches the weather model once and passes it, with a fixed column width, to every
 * renderer. createPoint expects params that come from such a layout.
 */
package qualerio

import app.forecast.column.ForecastPointFactory
import app.forecast2.ForecastCellParams
import app.forecast2.ForecastColumnLayout
import app.calbevex.CalbevexRenderers
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import b9.Forecast
import forecast.ForecastItem
import calbevex.render.WeatherModelProvider
import weather.layers.WeatherFieldArea as WindhubForecastCellParams
import app.forecast2.ForecastColumn

class ForecastCellFactoryImpl(
    private val weatherModelProvider: WeatherModelProvider,
    resourceManager: ResourceProvider,
    private val cellFactories: CalbevexRenderers
) : ForecastPointFactory {

    private val columnWidth = resourceManager.getDimension(R.dimen.calbevex_column_width).toInt()

    override suspend fun createPoint(
        params: ForecastCellParams,
        dataPoint: ForecastItem,
        previousPoint: ForecastItem,
        nextPoint: ForecastItem,
        index: Int
    ): ForecastColumn {
        // The cast throws ClassCastException for params of any other type.
        val cellParams = params as WindhubForecastCellParams
        // !! throws if no renderer is registered for the cell's field.
        val renderer = cellFactories.renderers[cellParams.field]!!
        return renderer.renderFrame(cellParams, dataPoint, previousPoint, nextPoint, index)
    }

    override suspend fun createLayout(forecast: Forecast): ForecastColumnLayout {
        val rows = mutableListOf<WindhubForecastCellParams>()
        var top = 0
        val model = weatherModelProvider.getWeatherModel()
        // Each renderer stacks its cells below the previous one
        for ((_, columnFactory) in cellFactories.renderers) {
            // A null area adds no row and leaves top unchanged.
            columnFactory.createFieldArea(forecast, model, top, columnWidth)?.also {
                rows.add(it)
                // Example: areas ending at 120 and then 260 give the next area a top of 260.
                top = it.bottom
            }
        }
        return ForecastColumnLayout(params = rows)
    }
}
