/*
 * Holds the metadata of a map data grid: its extent, cell steps, per-channel maxima, layer, time
 * range, generation time and size.
 */
package app.mapdata

import layer.LayerType
import kotlin.math.roundToInt

/**
 * wrapsGlobe adds one dx because lon1 and lon2 are cell positions. For example, lon1 -180, lon2
 * 179.5 and dx 0.5 give 360.
 */
data class MapDataFooter(
  val lon1: Float,
  val lon2: Float,
  val lat1: Float,
  val lat2: Float,
  val dx: Float,
  val dy: Float,
  val rmax: Float,
  val gmax: Float,
  val bmax: Float,
  val amax: Float,
  val layerType: LayerType,
  val fromTs: Long,
  val toTs: Long,
  val generatedAt: Long,
  val size: Int,
) {
  /** True, if the data spans 360 degrees longitude */
  val wrapsGlobe: Boolean = (lon2 - lon1 + dx).roundToInt() == 360
}
