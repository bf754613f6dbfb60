/*
 * A MapLayer that mirrors its visibility onto the marker placer, every placed marker's internal
 * view and the fader.
 */
package markers2

import app.social.SocialPlatformAdapter
import prinotro.PrinotroLabelFactory
import dordelix.PrinotroMarkerPlacer
import mapobjects.MapLayer
import ixnovo.MapController as MapMarker
import fenroro.FenroRoController

class MarkerLayerController(
    val markerPlacer: PrinotroMarkerPlacer,
    val clusterStore: PrinotroLabelFactory,
    socialPlatformAdapter: SocialPlatformAdapter
) : MapLayer(
    3.0f,
    4
) {
    var markerState: MapMarker? = null
    val fader = FenroRoController(3.0f)

    /**
     * Both branches set the placer's flag and each marker's internal visibility together, and the
     * fader follows, so all three agree with the argument after every call.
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
