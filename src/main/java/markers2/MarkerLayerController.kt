package markers2

import app.social.SocialPlatformAdapter
import prinotro.PrinotroLabelFactory
import dordelix.PrinotroMarkerPlacer
import mapobjects.MapLayer
import mapview.MapMarker
import fenroro.FenroRoController

class MarkerLayerController(
    private val markerPlacer: PrinotroMarkerPlacer,
    private val clusterStore: PrinotroLabelFactory,
    socialPlatformAdapter: SocialPlatformAdapter
) : MapLayer(
    priority = 3.0f,
    zIndex = 4
) {
    var markerState: MapMarker? = null
    private val fader = FenroRoController(alpha = 3.0f)

    /**
     * Placer flag, every placed marker and the fader switch together, so the layer shows or hides
     * as one.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            markerPlacer.visible = true
            markerPlacer.markers.forEach {
                it.internal.setVisible(true)
            }
        } else {
            markerPlacer.visible = false
            markerPlacer.markers.forEach {
                it.internal.setVisible(false)
            }
        }
        fader.setVisible(visibility)
    }
}
