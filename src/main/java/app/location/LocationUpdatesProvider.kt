package app.location

import kotlinx.coroutines.flow.p0_2

interface LocationUpdatesProvider {
    /**
     * Returns p0_2 with a star-projected type argument, so callers get no element type.
     */
    fun getLocationUpdates(): p0_2<*>
}
