/*
 * Bundles a forecast bitmap with its two bounds, its layer type and its opacity for overlay
 * rendering.
 */
package app.map.render

import android.graphics.Bitmap
import app.map.geo.WindyLatLngBounds as MapLatLngBounds
import layer.LayerType

class ForecastBitmap(
  val bitmap: Bitmap,
  val lowerBound: MapLatLngBounds,
  val upperBound: MapLatLngBounds,
  val layerType: LayerType,
  val opacity: Float,
)
