package melratia

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import measure.MeasureFormatter
import unitformat.UnitMapper
import unitformat.UnitValueFormatter
import units.UnitsManager

/**
 * What the selected pin's forecast bubble (iu.PinBubbleBitmapPresenter) is drawn with: resources,
 * the user's units, the formatters, the paints and the pin bitmap.
 */
class MelraTiaPresenter(
    val resourceProvider: ResourceProvider,
    val units: UnitsManager,
    val resourceWrapper: UnitMapper,
    val temperatureFormatter: MeasureFormatter,
    val resourceHolder: UnitValueFormatter,
    private val debugLogger: DebugLogger,
) {

    val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resourceProvider.getDimension(R.dimen.material_text_size_15)
        typeface = resourceProvider.getFont2(R.font.graphik_lcg_medium)
        color = resourceProvider.getColor(R.color.color_control_primary)
    }

    val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resourceProvider.getDimension(R.dimen.material_text_size_12)
        typeface = resourceProvider.getFont2(R.font.graphik_lcg_regular)
        color = resourceProvider.getColor(R.color.color_control_secondary)
    }

    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resourceProvider.getColor(R.color.color_white)
    }

    @Volatile
    private var pin: Bitmap? = null

    /**
     * ic_map_pin scaled to map_pin_width x map_pin_height, built once and reused, as the map's
     * plain pin is.
     */
    fun pinBitmap(): Bitmap = pin ?: Bitmap.createScaledBitmap(
        (resourceProvider.getDrawable(R.drawable.ic_map_pin) as BitmapDrawable).bitmap,
        resourceProvider.getDimension(R.dimen.map_pin_width).toInt(),
        resourceProvider.getDimension(R.dimen.map_pin_height).toInt(),
        false
    ).also { pin = it }
}
