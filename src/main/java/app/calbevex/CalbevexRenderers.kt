/*
 * Collects the injected cell generators and row renderers into one table keyed by WeatherField, so
 * callers can look up the WeatherLayerFactory for a field. Each constructor parameter has its own
 * type. Each type must still be a WeatherLayerFactory, or the map would not match its declared
 * type. RelativeHumidityCellGenerator is an import alias for the mitatix type it renames.
 */
package app.calbevex

import app.chain.ChainedFetcher
import app.calbevex.pressure.PressureCellGenerator
import app.norvazo.NorvaZoCellGenerator
import temperature.TemperatureCellGenerator
import mitatix.CalbevexItemFactory as RelativeHumidityCellGenerator
import calbevex.CalbevexPainter
import calbevex.cells.CurrentsArrowCellGenerator
import calbevex.cells.CurrentsSpeedCellGenerator
import calbevex.cells2.WindDirectionCellGenerator
import calbevex.cells2.WindGustCellGenerator
import calbevex.cells2.WindSpeedCellGenerator
import tortemex.SwellChartRowRenderer
import tortemex.SwellHeightRowRenderer
import tortemex.SwellPeriodRowRenderer
import weather.layers.WeatherField
import weather.layers.WeatherLayerFactory

class CalbevexRenderers(
    iWindDirection: WindDirectionCellGenerator,
    iWindSpeed: WindSpeedCellGenerator,
    iWindGust: WindGustCellGenerator,
    iPressure: PressureCellGenerator,
    iTemperature: TemperatureCellGenerator,
    iCloudsAndPrate: ChainedFetcher,
    iCurrentsDirection: CurrentsArrowCellGenerator,
    iCurrentsSpeed: CurrentsSpeedCellGenerator,
    iSwellChart: SwellChartRowRenderer,
    iSwellHeight: SwellHeightRowRenderer,
    iSwellPeriod: SwellPeriodRowRenderer,
    iNorvaZoCellGenerator: NorvaZoCellGenerator,
    iRelativeHumidity: RelativeHumidityCellGenerator,
    iTime: CalbevexPainter,
) {

    /**
     * Built once at construction. Lookup with get returns null for a field that has no entry.
     * mapOf keeps insertion order, so iterating the entries starts with Time and ends with
     * RelativeHumidity. If a key were repeated, the later pair would replace the earlier one.
     */
    val renderers: Map<WeatherField, WeatherLayerFactory> = mapOf(
        WeatherField.Time to iTime,
        WeatherField.WindDirection to iWindDirection,
        WeatherField.WindSpeed to iWindSpeed,
        WeatherField.WindGust to iWindGust,
        WeatherField.Temperature to iTemperature,
        WeatherField.Pressure to iPressure,
        WeatherField.CloudsAndPrate to iCloudsAndPrate,
        WeatherField.CurrentsDirection to iCurrentsDirection,
        WeatherField.CurrentsSpeed to iCurrentsSpeed,
        WeatherField.NorvaZo to iNorvaZoCellGenerator,
        WeatherField.SwellChart to iSwellChart,
        WeatherField.SwellHeight to iSwellHeight,
        WeatherField.SwellPeriod to iSwellPeriod,
        WeatherField.RelativeHumidity to iRelativeHumidity,
    )

}
