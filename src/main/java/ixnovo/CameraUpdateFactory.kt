package ixnovo

import cameraupdate.CameraUpdateSink
import com.mapbox.mapboxsdk.camera.a_2
import app.map.geo.WindyLatLng
import geoconvert.GeoConverter
import mapbox.components.MapboxCameraUpdate
import nativecamera.NativeCameraAdapter
import validation.MapValidator

class CameraUpdateFactory(
    mapboxAdapter: NativeCameraAdapter,
    private val validator: MapValidator
) {
    private val mapboxAdapter: CameraUpdateSink = mapboxAdapter

    fun toCameraUpdate(latLng: WindyLatLng): WindyCameraUpdate {
        // Validation runs before the coordinate is converted.
        validator.validate()

        val mbxLatLng = GeoConverter.toMapboxLatLng(latLng)

        // Only the target coordinate comes from the caller; the other arguments are fixed for
        // every update built here.
        val mappedCameraUpdate = a_2(
            mbxLatLng,
            -1.0,
            -1.0,
            -1.0,
            null
        )
        val cameraUpdate = MapboxCameraUpdate(mappedCameraUpdate)
        return WindyCameraUpdate(cameraUpdate)
    }
}
