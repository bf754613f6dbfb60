/*
 * Builds the location keys once at construction, from the DataStore the storage provides.
 */
package location

class LastKnownLocationRepository(storage: LastKnownLocationStorage) {

    val keys = LastKnownLocationKeys(storage.lastKnownLocationDataStore)
}
