/*
 * Builds the colour legend for a forecast map layer. use picks a builder by layer type, and each
 * builder samples the colour provider at fixed values and pairs each colour with a text label.
 * Labels come from a string resource or from the units manager's height and speed units. Colours
 * are made opaque, either by forcing alpha to 255 or by blending over -1.
 */
package legend6

import app.state.State
import com.lansavel.marine.weather.R
import units.UnitsManager
import androidx.core.graphics.ColorUtils
import layer.LayerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.map.render.ForecastColorProvider as ForecastColorSampler
import app.map.render.ForecastColorProvider
import app.windy.resources.ResourceProvider
import kotlin.math.round

/**
 * Biznes logika za generisanje Legend-a.
 * Boje se uzimaju na osnovu vrednosti koje su prikazane kao granice (Range).
 */
class GetMapLegendUseCase(
    private val resourceManager: ResourceProvider,
    sampler: ForecastColorSampler,
    private val unitsManager: UnitsManager
) {
    private val sampler: ForecastColorProvider = sampler

    /**
     * Runs on Dispatchers.Default. A layer with no builder makes error() throw
     * IllegalStateException to the caller instead of returning a State.
     */
    suspend fun use(layer: LayerType): State<LegendData> = withContext(Dispatchers.Default) {
        val legendItems = when(layer) {
            LayerType.Wind, LayerType.Gust -> buildWindLegend(layer)
            LayerType.PrateHourly, LayerType.Prate -> buildCloudPrateLegend(layer)
            LayerType.Waves -> buildSwellLegend(layer)
            else -> error("Not implemented layer type $layer")
        }
        
        State(LegendData(legendItems))
    }

    private suspend fun buildCloudPrateLegend(layer: LayerType): List<LegendItem> {
        val values = arrayOf(0.2f, 1f, 5f, 10f)
        val list = mutableListOf<LegendItem>()

        val word = resourceManager.getString(R.string.units_short_mm)
        val txt = "0.0 $word"
        // The zero entry gets its sampled colour with alpha forced to 255. The other entries are
        // blended over the opaque value -1, so they also come out fully opaque.
        val color = ColorUtils.setAlphaComponent(sampler.getColorForValue(layer, 0f, false), 255)
        list += TextLegendItem(txt, color)

        values.forEach {
            // The zero label has a space before the unit and these labels do not, so 0.2f gives
            // "0.2" followed directly by the unit string.
            val txt = "$it$word"
            val color = ColorUtils.compositeColors(sampler.getColorForValue(layer, it, false), -1)
            list += TextLegendItem(txt, color)
        }
        return list
    }

    private suspend fun buildSwellLegend(layer: LayerType): List<LegendItem> {
        val values = arrayOf(0.4f, 0.8f, 1.6f, 2f, 3.2f)
        val list = mutableListOf<LegendItem>()

        // The first swell entry shows only the height unit symbol, in the zero-value colour. The
        // formatted zero value follows, then the five sample heights.
        val color = ColorUtils.setAlphaComponent(sampler.getColorForValue(layer, 0f, false), 255)
        list += TextLegendItem(
            unitsManager.getHeightUnit().getSymbol(),
            color
        )

        list += TextLegendItem(
            unitsManager.getHeightUnit().format(0.0, false),
            ColorUtils.setAlphaComponent(sampler.getColorForValue(layer, 0f, false), 255)
        )

        values.forEach {
            val color = ColorUtils.compositeColors(sampler.getColorForValue(layer, it, false), -1)
            val txt = unitsManager.getHeightUnit().format(it.toDouble(), false)
            list += TextLegendItem(txt, color)
        }
        return list
    }

    private suspend fun buildWindLegend(layer: LayerType): List<LegendItem> {
        val list = mutableListOf<LegendItem>()

        val valueMax = when (unitsManager.getSpeedUnit().symbol) {
            "kmh" -> 27.777  // ~100 km/h in m/s
            "mph" -> 22.3  // ~50 mph in m/s
            "bft" -> 33.0
            "kt" -> 25.77  // ~50 kts in m/s
            else -> 25.0
        }
        
        val StepCount = 10
        // With the default maximum of 25.0, the step is 2.5. Zero is skipped, so the labels come
        // from the speeds 2.5 up to 25.0, at most ten entries.
        val step = valueMax / StepCount

        generateSequence(0.0) {
            it + step
        }.takeWhile {
            it <= valueMax
        }.forEach { value ->
            if (value <= 0) return@forEach

            var labelValue = unitsManager.getSpeedUnit().convert(value)

            val color = ColorUtils.compositeColors(sampler.getColorForValue(layer, value.toFloat(), false), -1)
            // Beaufort values are truncated, other units are rounded
            if (unitsManager.getSpeedUnit().symbol != "bft") {
                labelValue = round(labelValue)
            }
            // toInt truncates toward zero, so a Beaufort value of 3.7 becomes "3".
            val txt = labelValue.toInt().toString()
            list += TextLegendItem(txt, color)
        }
        return list
    }
}
