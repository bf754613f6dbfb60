/*
 * Stacks several child layer factories vertically and treats them as one layer. createFieldArea
 * lays out each child below the previous one and keeps the child areas in a CompositeCellTag as
 * the area's extra. renderFrame reads that tag back, renders each child with its own area and
 * merges all items into one column spanning the composite's bounds.
 */
package calbevex.composite

import app.forecast2.ForecastColumn
import app.windy.core.weather.model.WeatherModel
import forecast.ForecastItem
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory
import b9.Forecast

abstract class CompositeCell(
  val cells: List<WeatherLayerFactory>
) : WeatherLayerFactory {
  val tag = WeatherField.CloudsAndPrate

  override suspend fun renderFrame(
    area: WeatherFieldArea,
    context: ForecastItem,
    wireData: ForecastItem,
    pngData: ForecastItem,
    level: Int
  ): ForecastColumn = collectCells(area, context, wireData, pngData, level)

  override suspend fun createFieldArea(
    wireData: Forecast,
    pngData: WeatherModel,
    topY: Int,
    x: Int
  ): WeatherCell? =  collectWeather(wireData, pngData, topY, x)

  private suspend fun collectCells(
    area: WeatherFieldArea,
    context: ForecastItem,
    wireData: ForecastItem,
    pngData: ForecastItem,
    level: Int
  ): ForecastColumn {
    // Only areas built by collectWeather carry this tag; any other extra makes the cast throw.
    val tag = area.extra as CompositeCellTag

    val items = cells.mapIndexed { idx, cellFactory ->
      val cellParams = tag.params[idx]
      // Child areas are matched by index, so cells must be in the same order as at layout.
      cellFactory.renderFrame(cellParams, context, wireData, pngData, level).items
    }.flatten()

    return ForecastColumn(
      items = items,
      left = area.left,
      top = area.top,
      right = area.right,
      bottom = area.bottom
    )
  }

  // Stacks the child cells vertically; any child without data drops the whole composite.
  private suspend fun collectWeather(
    wireData: Forecast,
    pngData: WeatherModel,
    topY: Int,
    x: Int
  ): WeatherCell? {
    var lastBottom = topY
    val cellParams = cells.map { cellFactory ->
      val params = cellFactory.createFieldArea(wireData, pngData, lastBottom, x)
        ?: return null
      // Example: topY 10 with children ending at 30 then 45 gives child tops 10 and 30 and a
      // composite bottom of 45.
      lastBottom = params.bottom
      params
    }

    return WeatherCell(
      top = topY,
      x = x,
      bottom = lastBottom,
      weatherModel = pngData,
      field = tag,
      extra = CompositeCellTag(cellParams)
    )
  }
}
