/*
 * Measures a single text with the primary paint and returns a LegendItem.TextItem whose width is
 * the text width plus padding on both sides.
 */
package app.calbevex.text

import android.graphics.Rect
import app.map.legend.LegendItem
import app.calbevex.CalbevexPaints
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class TextWidthMeasurer(resourceManager: ResourceProvider, paints: CalbevexPaints) {
	private val bounds = Rect()
	private val paint = paints.primaryTextPaint
	val padding = resourceManager.getDimension(R.dimen.material_offset_s).toInt()
	
	fun measure(line: Int, index: Int, text: String): LegendItem.TextItem {
		paint.getTextBounds(text, 0, text.length, bounds)
		// A text 50 wide with padding 8 gives a width of 66.
		return LegendItem.TextItem(bounds.width() + padding * 2, line, index, text)
		}
	}
