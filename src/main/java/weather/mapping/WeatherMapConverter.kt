/*
 * Maps forecast states between the calbevex and remote models in both directions. Loading and
 * Error pass straight across, with Error keeping its latLng; Success rebuilds the forecast tree
 * day by day and column by column, keeping dayName, width and timeRange.
 */
package weather.mapping

import syredex.CalbevexColumn
import syredex.CalbevexDay
import syredex.CalbevexForecast
import syredex.CalbevexState
import remote.RemoteColumn
import remote.RemoteDay
import remote.RemoteForecast
import remote.RemoteState
import image.BitmapImage
import util.BitmapCodec
import converter.Converter

/**
 * Two-way mapping between calbevex and remote states; both directions keep day and column order
 * unchanged.
 */
class WeatherMapConverter : Converter<CalbevexState, RemoteState> {

    override fun convertBack(output: RemoteState): CalbevexState {
        // The when must cover every RemoteState subtype to compile as an expression, so a new
        // subtype needs a branch here and in convert.
        return when (output) {
            RemoteState.Loading -> {
                CalbevexState.Loading
            }

            is RemoteState.Error -> {
                CalbevexState.Error(latLng = output.latLng)
            }

            is RemoteState.Success -> {
                // Remote days become calbevex columns and summary becomes legend; each remote
                // bitmap is turned back through BitmapCodec.decode.
                CalbevexState.Success(forecast = CalbevexForecast(
                    columns = output.forecast.days.map { day ->
                        CalbevexDay(dayName = day.dayName,
                            hours = day.hours.map { column ->
                                CalbevexColumn(timeRange = column.timeRange,
                                    bitmap = BitmapCodec.decode(column.bitmap))
                            },
                            width = day.width)
                    },
                    legend = output.forecast.summary))
            }
        }
    }

    override fun convert(input: CalbevexState): RemoteState {
        return when (input) {
            CalbevexState.Loading -> {
                RemoteState.Loading
            }

            is CalbevexState.Error -> {
                RemoteState.Error(latLng = input.latLng)
            }

            is CalbevexState.Success -> {
                // The inverse of convertBack: calbevex columns become remote days, legend becomes
                // summary, and each bitmap is wrapped in BitmapImage.
                RemoteState.Success(forecast = RemoteForecast(
                    days = input.forecast.columns.map { day ->
                        RemoteDay(dayName = day.dayName,
                            hours = day.hours.map { column ->
                                RemoteColumn(timeRange = column.timeRange,
                                    bitmap = BitmapImage(column.bitmap))
                            },
                            width = day.width)
                    },
                    summary = input.forecast.legend))
            }
        }
    }
}
