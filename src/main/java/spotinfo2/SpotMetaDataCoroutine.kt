package spotinfo2

import kotlinx.coroutines.CoroutineScope
import spotinfo3.SpotMetaData

/**
 * The block getMetaData runs off the main thread: one request for the spot's metadata of the given
 * comma-joined types, with one page of reviews. skipCache asks the server for fresh data.
 */
class SpotMetaDataCoroutine(
    private val repository: SpotMetaDataRepository,
    private val spotId: Long,
    private val types: String,
    private val skipCache: Boolean,
    private val reviewsPage: Int,
    private val reviewsCount: Int
) : suspend (CoroutineScope) -> SpotMetaData? {
    override suspend fun invoke(p1: CoroutineScope): SpotMetaData? =
        repository.getSpotMetaData(spotId, types, skipCache, reviewsPage, reviewsCount)
}
