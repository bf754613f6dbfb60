/*
 * Orders marker points by their distance from a fixed origin, nearest first, using the placer's
 * distance calculator; points at equal distance compare as 0.
 */
package dordelix

import app.map.geo.WindyLatLng as MapLatLng
import lorritro.PrinotroMarkerPoint

class DistanceComparator(
    private val placer: PrinotroMarkerPlacer,
    private val origin: MapLatLng
) :
    Comparator<PrinotroMarkerPoint> {
    override fun compare(o1: PrinotroMarkerPoint, o2: PrinotroMarkerPoint): Int {
        val d1 = placer.distanceCalc.distance(o1.latLng, origin)
        val d2 = placer.distanceCalc.distance(o2.latLng, origin)
        return  d1.compareTo(d2)
    }
}
