/*
 * Adapts a flow of DataStore preference snapshots into a flow of LastCameraPosition values. Each
 * collect call wraps the downstream collector in a CameraPositionCollector and starts a fresh
 * collection of the upstream flow, so nothing is shared between collectors. For every snapshot the
 * wrapper reads the three camera keys. It emits a position only when all three keys hold values.
 * Snapshots that lack any key are dropped without emitting.
 */
package app.camera

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPositionFlow(
    val upstream: Flow<Preferences>,
    val keys: CameraPositionKeys,
) : Flow<LastCameraPosition> {
    class CameraPositionCollector(
        val collector: FlowCollector<LastCameraPosition>,
        val keys: CameraPositionKeys,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(
            value: Preferences,
        ) {
            val lat = value[CameraPositionKeys.LAT_KEY]
            val lon = value[CameraPositionKeys.LON_KEY]
            val zoom = value[CameraPositionKeys.ZOOM_KEY]

            // All three keys must be set. For example, a snapshot holding lat and lon but no zoom
            // produces null here, and nothing is emitted for that snapshot.
            val position = if (lat != null && lon != null && zoom != null) {
                LastCameraPosition(lat = lat, lon = lon, zoom = zoom)
            } else {
                null
            }

            position?.let { collector.emit(it) }
        }
    }
    override suspend fun collect(
        collector: FlowCollector<LastCameraPosition>,
    ) {
        this.upstream.collect(
            CameraPositionCollector(collector, this.keys)
        )
    }
}
