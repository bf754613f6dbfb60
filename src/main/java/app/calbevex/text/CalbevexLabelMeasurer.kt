/*
 * Works out the pixel width of a legend label and, when a weather model is given, the size of a
 * badge showing the model's API name, then packs both into a FullLegendItem with its line and
 * index. Every text measurement writes into one shared Rect, so each result is read right after
 * its own getTextBounds call.
 */
package app.calbevex.text

import android.graphics.Rect
import app.calbevex.CalbevexPaints
import app.weather.models.WeatherModelMapper
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import legend5.FullLegendItem
import legend5.WeatherModelIcon

class CalbevexLabelMeasurer(
	paints: CalbevexPaints,
	resourceManager: ResourceProvider,
	private val weatherModelHelper: WeatherModelMapper,
) {
	private val linePaint = paints.primaryTextPaint
	private val bounds = Rect()
	private val padding = resourceManager.getDimension(R.dimen.material_offset_s).toInt()
	private val margin = resourceManager.getDimension(R.dimen.material_offset_s).toInt()
	private val labelPaint = paints.secondaryTextPaint
	
	fun measureLabel(
		label: String,
		model: WeatherModel?,
		line: Int,
		index: Int
	): FullLegendItem {
		val bounds = this.bounds
		val modelIcon = model?.let {
			val name = weatherModelHelper.toApiName(model)
			labelPaint.getTextBounds(name, 0, name.length, bounds)
			// The badge is the name's text bounds plus a margin on every side: text 40×12 with
			// margin 8 gives 56×28.
			WeatherModelIcon(name, bounds.width() + margin * 2, bounds.height() + margin * 2)
			}
		
		// A multi-line label is as wide as its widest line.
		val width = if (label.contains("\n")) {
			var max = 0
			label.split("\n").forEach {
				linePaint.getTextBounds(it, 0, it.length, bounds)
				max = Math.max(max, bounds.width())
				}
			max
			} else {
			linePaint.getTextBounds(label, 0, label.length, bounds)
			bounds.width()
			}
		
		// A badge adds a third padding between text and badge: padding 8, text 100 and badge 56
		// give 180, and without a badge the width is 116.
		val totalWidth = if (modelIcon != null) padding * 3 + width + modelIcon.width
		else padding * 2 + width
		
		return FullLegendItem(label, modelIcon, totalWidth, line, index)
		}
	}
