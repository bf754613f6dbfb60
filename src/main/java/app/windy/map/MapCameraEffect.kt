/*
 * Turns a CameraChange value into a camera update and applies it to the map's internal map, at
 * most once per instance. Each value is mapped to a WindyCameraUpdate, then moved or animated
 * according to cameraMode, and the applied flag then blocks later values.
 */
package app.windy.map

import animation2.PeriodType
import mapobjects.MapBinding
import geo.GeoConverter
import ixnovo.CameraChange
import ixnovo.CameraUpdateFactory
import ixnovo.MapController
import ixnovo.WindyCameraUpdate
import mapbox.components.MapboxCameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory as MapboxCameraUpdates

private typealias State = CameraUpdateFactory

internal class MapCameraEffect (
  private val state: State) : MapBinding() {

  private val enabled = true
  private val cameraMode = PeriodType.MOVE

  private var applied = false

  override fun onValueSet(map: MapController, value: Any?) {
    // The do-while(false) runs the body exactly once and lets break@c leave it early.
    c@ do {
      // once applied, further changes are ignored while enabled
      if (enabled && applied) break@c

      // A null or non-CameraChange value throws here.
      value as CameraChange
      val u: WindyCameraUpdate = when (value) {
        is CameraChange.LatLng -> state.toCameraUpdate(value.latLng)
        is CameraChange.LatLngZoom -> {
          val latLng = value.latLng
          val lng = GeoConverter.toLatLng(latLng)
          WindyCameraUpdate(MapboxCameraUpdate(
            MapboxCameraUpdates.newLatLngZoom(lng, value.zoom.toDouble())))
        }
        is CameraChange.ZoomTo -> {
          WindyCameraUpdate(MapboxCameraUpdate(MapboxCameraUpdates.zoomTo(value.zoom.toDouble())))
        }
      }

      // With cameraMode fixed at MOVE, only moveCamera runs.
      when (cameraMode) {
        PeriodType.MOVE -> map.internalMap.moveCamera(u.cameraUpdate)
        PeriodType.ANIMATE -> map.internalMap.animateCamera(u.cameraUpdate)
        else -> Unit
      }

      if(clearOnStop) {
        this.value = null
      }

      // Set last, so a throwing camera call leaves later values still accepted.
      applied = true
    }
    while (false)
  }

  private val clearOnStop = false
}
