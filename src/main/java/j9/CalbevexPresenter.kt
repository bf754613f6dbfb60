/*
 * Turns forecast state into display state. present hands the unwrapped value to
 * PresentStateAction, which calls back into presentForecast for a forecast. createForecast builds
 * a layout and its cells, gives each cell a day label and a rendered bitmap, then groups columns
 * into days with summed widths. An optional mapper adds a summary.
 */
package j9

import app.forecast.column.ForecastColumnFactory
import app.forecast.column.ForecastMapper
import app.datetime.LabelFormatter as DateLabelFormatter
import b9.Forecast
import app.state.State
import app.datetime.LabelFormatter
import calbevex.render.ColumnParams
import calbevex.render.ForecastColumnRender
import syredex.CalbevexColumn
import syredex.CalbevexDay
import syredex.CalbevexForecast
import syredex.CalbevexState
import java.util.Locale

class CalbevexPresenter(
    private val forecastSource: ForecastColumnFactory,
    private val bitmapLoader: ForecastColumnRender,
    private val summaryLoader: ForecastMapper?,
    timeFormatter: DateLabelFormatter,
) {
    /**
     * Both imported names refer to the same class, so the aliased parameter is stored here
     * unchanged.
     */
    private val timeFormatter: LabelFormatter = timeFormatter

    /** Presents a forecast state: loading, error (its location) or the forecast itself. */
    suspend fun present(state: State<Forecast>): CalbevexState =
        PresentStateAction(state.value!!, this).invoke() as CalbevexState

    suspend fun presentForecast(input: Forecast): CalbevexState {
        return CalbevexState.Success(createForecast(input))
    }

    suspend fun createForecast(source: Forecast): CalbevexForecast {
        // The layout is used twice: once to build the cells and again for the summary.
        val layout = forecastSource.layoutFactory.createLayout(source)
        val cells = forecastSource.create(source, layout)
        val forecastContext = ArrayList<String>()
        val days = ArrayList<CalbevexColumn>(cells.size)
        for ((index, forecastCell) in cells.withIndex()) {
            val cell = forecastCell
            val time = cell.timestamp
            // Day label with its first letter in title case
            val localizedLabel = timeFormatter.formatMillis(time * 1000).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            forecastContext.add(localizedLabel)
            // The flag is true for the first column and whenever the label changes, so it marks
            // where a new day starts; for the labels Mon, Mon, Tue it gives true, false, true.
            val params = ColumnParams(cell, index == 0 || forecastContext.get(index - 1) != localizedLabel)
            val bitmap = bitmapLoader.render(params)
            days.add(CalbevexColumn(cell.timeRange, bitmap))
        }
        // A LinkedHashMap keeps labels in first-seen order, and equal labels merge into one day
        // even when they are not adjacent.
        val daysMap = LinkedHashMap<String, ArrayList<CalbevexColumn>>()
        var i = 0
        for (column in days) {
            // The index i matches the days list because both lists were filled in the same loop.
            val key = forecastContext.get(i)
            i++
            val value = daysMap.getOrPut(key) { ArrayList() }
            value.add(column)
        }
        val items = ArrayList<CalbevexDay>(daysMap.size)
        for ((key2, value2) in daysMap) {
            var width = 0
            for (column2 in value2) {
                // A day's width is the sum of its bitmap widths; for example, three columns of 40
                // px give 120.
                width += column2.bitmap.width
            }
            items.add(CalbevexDay(key2, value2, width))
        }
        // The summary is null when no mapper was supplied.
        val summary = summaryLoader?.map(layout)
        return CalbevexForecast(items, summary)
    }
}
