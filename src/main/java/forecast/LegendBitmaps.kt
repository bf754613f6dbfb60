package forecast

import androidx.compose.ui.graphics.ImageBitmap

/**
 * The forecast legend drawn twice at the same height: compact (units and icons) and full (labels).
 */
data class LegendBitmaps(
    val compact: ImageBitmap,
    val full: ImageBitmap,
)
