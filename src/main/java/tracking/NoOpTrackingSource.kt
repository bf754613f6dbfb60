/*
 * Implements TrackingSource with empty methods, so starting, stopping and listener registration
 * have no effect.
 */
package tracking

class NoOpTrackingSource : TrackingSource {

    override fun start() {
    }

    override fun stop() {
    }

    override fun addListener(listener: TrackingSource.Listener) {
    }

    override fun removeListener(listener: TrackingSource.Listener) {
    }

}
