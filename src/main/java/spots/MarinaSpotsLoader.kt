/*
 * Fetches marina clusters for a map's bounds and zoom on the Default dispatcher, then converts
 * each marina to a MapSpot.
 */
package spots

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state2.StateHolder
import app.map.MapBoundsRequest
import app.map.MapSpot
import marina.MarinaClusterRepository
import marina.MarinaClustersFetchCoroutine

class MarinaSpotsLoader(
    private val marinaClusterRepository: MarinaClusterRepository,
    private val spotConverter: SpotConverter
) : StateHolder() {

    suspend fun loadSpots(request: MapBoundsRequest): List<MapSpot> {
        val marinas = withContext(Dispatchers.Default) {
            MarinaClustersFetchCoroutine(marinaClusterRepository, request.bounds, request.zoom).run()
        }
        // A null fetch result becomes an empty list, so callers always get a list.
        return marinas.orEmpty().map { spotConverter.convert(it) }
    }

}
