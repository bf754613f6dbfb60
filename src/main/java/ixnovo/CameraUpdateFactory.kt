/*
 * Builds a WindyCameraUpdate that moves the camera to a WindyLatLng. It first runs the validator's
 * initialization check. It then converts the point to a Mapbox LatLng, builds a Mapbox newLatLng
 * update from it and wraps that update twice.
 */
package ixnovo

import cameraupdate.CameraUpdateSink
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory as MapboxCameraUpdates
import app.map.geo.WindyLatLng
import conversion.GeoConverter
import mapbox.components.MapboxCameraUpdate
import camera.NativeCameraAdapter
import map.MapboxInitializer as MapValidator

class CameraUpdateFactory(
    mapboxAdapter: NativeCameraAdapter,
    private val validator: MapValidator
) {
    private val mapboxAdapter: CameraUpdateSink = mapboxAdapter

    fun toCameraUpdate(latLng: WindyLatLng): WindyCameraUpdate {
        // Runs before any Mapbox conversion or factory call.
        validator.ensureInitialized()

        val mbxLatLng = GeoConverter.toMapboxLatLng(latLng)

        val mappedCameraUpdate = MapboxCameraUpdates.newLatLng(mbxLatLng)
        val cameraUpdate = MapboxCameraUpdate(mappedCameraUpdate)
        return WindyCameraUpdate(cameraUpdate)
    }
}
