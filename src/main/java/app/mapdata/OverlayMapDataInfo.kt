/*
 * Describes where overlay data sits on the map: the bitmap's bounds, the data's own bounds, the
 * grid step in each direction, and whether the data wraps the globe. MapDataTile uses dataBounds,
 * dx, dy and isGlobal to convert coordinates into pixels. equals and hashCode are written by hand
 * over all five fields.
 */
package app.mapdata

import app.map.geo.WindyLatLngBounds

class OverlayMapDataInfo(
  val bitmapBounds: WindyLatLngBounds,
  val dataBounds: WindyLatLngBounds,
  val dx: Float,
  val dy: Float,
  val isGlobal: Boolean,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OverlayMapDataInfo) return false
    if (bitmapBounds != other.bitmapBounds) return false
    if (dataBounds != other.dataBounds) return false
    // compareTo makes NaN equal to NaN and 0.0 differ from -0.0, which matches Float.hashCode,
    // keeping equality and hashing consistent.
    if (dx.compareTo(other.dx) != 0) return false
    if (dy.compareTo(other.dy) != 0) return false
    return isGlobal == other.isGlobal
  }

  override fun hashCode(): Int {
    var result = bitmapBounds.hashCode()
    result = 31 * result + dataBounds.hashCode()
    result = 31 * result + dx.hashCode()
    result = 31 * result + dy.hashCode()
    // The Boolean maps to 1 or 0 for the final combine step.
    result = 31 * result + if (isGlobal) 1 else 0
    return result
  }

  override fun toString(): String {
    return "OverlayMapDataInfo(bitmapBounds=$bitmapBounds, dataBounds=$dataBounds, dx=$dx, dy=$dy, isGlobal=$isGlobal)"
  }
}
