package app.weather.marker

import android.graphics.Rect

/**
 * Where the parts of a weather station marker go inside its bitmap.
 */
class StationLayout(val bounds: Rect, val fill: Rect, val icon: Rect, val label: Rect)
