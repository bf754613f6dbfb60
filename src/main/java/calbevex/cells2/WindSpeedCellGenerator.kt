/*
 * Builds the wind speed row of the calbevex. createFieldArea returns null, so the row is left out,
 * when no forecast item has a speed for the weather model. Otherwise renderFrame is called for
 * each column with the previous, current and next items. It maps their three speeds to colours
 * through the colour provider and draws a gradient that spans the cell plus half its width on each
 * side. The current speed, formatted in the user's speed unit, is drawn at the cell centre.
 */
package calbevex.cells2

import android.graphics.Paint
import android.graphics.Rect
import app.astro.AstroUtils
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.map.render.ForecastColorProvider
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import b9.Forecast
import layer.LayerType
import units.UnitsManager
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

/**
 * Builds the wind speed row of the calbevex: one cell per forecast item, with a colour gradient
 * and the formatted speed.
 */
class WindSpeedCellGenerator(
  private val resourceManager: ResourceProvider,
  paints: CalbevexPaints,
  private val formatter: ForecastColorProvider,
  private val unitsManager: UnitsManager
) : WeatherLayerFactory {

  private val paint = paints.createHeaderPaint()
  /**
   * Positions for the three colours in renderFrame: previous item at the left end, current item at
   * the centre, next item at the right end.
   */
  private val stops = floatArrayOf(0f, 0.5f, 1f)

  override suspend fun createFieldArea(
    data: Forecast,
    weatherModel: WeatherModel,
    left: Int,
    top: Int
  ): WeatherFieldArea? {
    // mapNotNull drops items with no wind entry for this model or no speed, so a single non-null
    // speed keeps the row.
    val isAnyValueExist = data.items.values.mapNotNull { it.wind[weatherModel]?.speed }.isNotEmpty()

    if (!isAnyValueExist) return null

    // The dimension comes back as a Float, and toInt truncates it.
    val height = resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()

    return WeatherFieldArea(
      left,
      top,
      left + height,
      weatherModel,
      WeatherField.WindSpeed
    )
  }

  override suspend fun renderFrame(
    row: WeatherFieldArea,
    from: ForecastItem,
    current: ForecastItem,
    next: ForecastItem,
    alpha: Int
  ): ForecastColumn {
    val windSpeedFrom = from.wind[row.weatherModel]?.speed
    val windSpeedCurrent = current.wind[row.weatherModel]?.speed
    val windSpeedTo = next.wind[row.weatherModel]?.speed

    val alphaFrom = getWindLevel(windSpeedFrom)
    val alphaCurrent = getWindLevel(windSpeedCurrent)
    val alphaTo = getWindLevel(windSpeedTo)

    val colors = intArrayOf(alphaFrom, alphaCurrent, alphaTo)

    // Null when the current item has no speed, so the text command gets no string.
    val text = windSpeedCurrent?.let { unitsManager.getSpeedUnit().format(it.toDouble(), false) }

    val rowRect = row.rect

    // Widens the gradient by half the cell width on each side. For a cell from 100 to 140,
    // halfExpand is 20 and the gradient runs from 80 to 160, so the end colours sit half a cell
    // beyond each edge.
    val halfExpand = rowRect.width() / 2

    val rect = Rect(
      rowRect.left - halfExpand,
      rowRect.top,
      rowRect.right + halfExpand,
      rowRect.bottom
    )

    val centerX = rowRect.exactCenterX()
    val centerY = rowRect.exactCenterY()

    return ForecastColumn(
      AstroUtils.listOfAll(
        DrawCommand.GradientCommand(rect, stops, colors),
        DrawCommand.TextCommand(
          text = text,
          x = centerX,
          y = centerY,
          paint = paint
        )
      ),
      row.left,
      row.top,
      row.right,
      row.bottom
    )
  }

  /**
   * Turns a speed into a colour from the wind layer scale; a null speed gives 0, which is a fully
   * transparent colour int.
   */
  suspend fun getWindLevel(windSpeed: Float?): Int {
    return windSpeed?.let {
      formatter.getColorForValue(
        LayerType.Wind,
        windSpeed,
        false
      )
    } ?: 0
  }
}
