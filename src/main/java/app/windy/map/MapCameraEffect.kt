package app.windy.map

import animation2.PeriodType
import mapobjects.MapBinding
import geo.GeoConverter
import ixnovo.CameraChange
import ixnovo.CameraUpdateFactory
import ixnovo.MapController
import ixnovo.WindyCameraUpdate
import mapbox.components.MapboxCameraUpdate

private typealias State = CameraUpdateFactory

internal class MapCameraEffect (
  private val state: State) : MapBinding<CameraChange>() {

  private val enabled = true
  private val cameraMode = PeriodType.MOVE

  private var applied = false

  override fun onValueSet(map: MapController, value: CameraChange) {
    // The do/while(false) runs the body exactly once and lets break@c leave it early.
    c@ do {
      // once applied, further changes are ignored while enabled
      if (enabled && applied) break@c

      val u: WindyCameraUpdate = when (value) {
        is CameraChange.Target -> {
          val latLng = value.latLng
          state.checker.check()
          val lng = GeoConverter.toLatLng(latLng)
          WindyCameraUpdate(MapboxCameraUpdate(
            com.mapbox.mapboxsdk.camera.a_2(lng, -1.0, -1.0, value.zoom, null)))
        }
        is CameraChange.Bounds -> state.unsupported(value)
        is CameraChange.Reset -> {
          state.checker.check()
          WindyCameraUpdate(MapboxCameraUpdate(com.mapbox.mapboxsdk.camera.b_2(0.0f)))
        }
      }

      // cameraMode is fixed to MOVE, so the camera jumps without animation. Any other PeriodType
      // would leave the camera unchanged.
      when (cameraMode) {
        PeriodType.MOVE -> map.nativeMap.moveCamera(u.cameraUpdate)
        PeriodType.ANIMATE -> map.nativeMap.animateCamera(u.cameraUpdate)
        else -> Unit
      }

      if(clearOnStop) {
        this.value = null
      }

      // This is set only after the camera call, so if that call throws, the next value is tried
      // again.
      applied = true
    }
    while (false)
  }

  private val clearOnStop = false
}
