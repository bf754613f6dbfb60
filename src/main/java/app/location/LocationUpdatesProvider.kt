package app.location

import kotlinx.coroutines.flow.SharedFlow

interface LocationUpdatesProvider {
    /**
     * Returns SharedFlow with a star-projected type argument, so callers get no element type.
     */
    fun getLocationUpdates(): SharedFlow<*>
}
