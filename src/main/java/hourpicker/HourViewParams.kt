package hourpicker

import android.graphics.drawable.Drawable

/**
 * Sizes, colour and drawables of one timeline hour view, resolved once by TimelineHourAdapter and
 * shared by every HourView. HourView reads them under its own names (width, sideMargin, ...).
 */
class HourViewParams(
    val itemWidth: Int,
    val textColor: Int,
    val marginHeavy: Int,
    val marginLight: Int,
    val textPadding: Int,
    val middleDelimiterDrawable: Drawable,
    val horizontalDelimiterDrawable: Drawable,
    val textAppearance: Int = android.R.style.TextAppearance_Material_Caption,
) {
    val width: Int get() = itemWidth
    val sideMargin: Int get() = textPadding
    val verticalSpacing: Int get() = marginLight
    val bottomOffset: Int get() = marginHeavy
    val baseImage: Drawable get() = horizontalDelimiterDrawable
    val middleImage: Drawable get() = middleDelimiterDrawable
}
