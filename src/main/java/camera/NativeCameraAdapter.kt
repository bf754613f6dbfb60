package camera

import cameraupdate.CameraUpdateSink
import me.MarkerAnchor
import rk.toIconAnchor

/**
 * Translates the app's camera and marker values to Mapbox's.
 */
class NativeCameraAdapter : CameraUpdateSink {
    companion object {
        /** The Mapbox icon-anchor value of a marker anchor. */
        fun toNativeAnchor(anchor: MarkerAnchor): String = toIconAnchor(anchor)
    }
}
