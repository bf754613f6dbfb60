/*
 * Turns each map-bounds request from the source flow into a spot list and emits it. Requests are
 * handled one at a time, since collect waits for each load and emit.
 */
package spots

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.map.MapBoundsRequest
import app.map.MapSpot

internal class MapSpotsTransform(
    private val source: Flow<MapBoundsRequest>,
    private val spotsLoader: MarinaSpotsLoader
) {

    suspend fun transform(collector: FlowCollector<List<MapSpot>>) {
        this.source.collect {
            collector.emit(spotsLoader.loadSpots(it))
        }
    }

}
