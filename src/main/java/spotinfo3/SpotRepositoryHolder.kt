package spotinfo3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spotinfo2.SpotMetaDataRepository

/**
 * Holds the repository passed to getMetaData.
 */
class SpotRepositoryHolder(val repository: SpotMetaDataRepository) {
    // A cold flow: each collection makes one request and emits its result once.
    fun getMetaData(request: MetaDataRequest): Flow<SpotMetaData?> = flow { getMetaData(this, request, this@SpotRepositoryHolder) }
}
