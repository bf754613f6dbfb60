/*
 * Writes a location and the current time into the last-known-location preferences.
 */
package location

import androidx.datastore.preferences.core.edit
import app.map.geo.WindyLatLng as GeoPoint
import util.toTimestamp

class SetLastKnownLocationJob(
    private val repository: LastKnownLocationRepository,
    private val location: GeoPoint
) {
    suspend fun save() {
        // edit applies all three writes as one transaction, so they are committed together.
        repository.keys.dataStore.edit { prefs ->
            prefs[LastKnownLocationKeys.latitudeKey] = location.lat
            prefs[LastKnownLocationKeys.longitudeKey] = location.lng
            prefs[LastKnownLocationKeys.timestampKey] = toTimestamp(System.currentTimeMillis())
        }
    }
}
