/*
 * Looks up addresses through the Places SDK client and caches both autocomplete predictions and
 * resolved place details, so repeated requests skip the network. searchPlace turns a query into
 * predictions, and fetchResults resolves one of those predictions by place id into a WindyAddress.
 * Both calls share one TokenHolder for session tokens and take their caches from the injected
 * factory. SDK failures are logged and give an empty list or null instead of throwing.
 */
package u9

import sport.StringDigestible
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import app.json.UniversalCacheFactoryImpl
import app.autocomplete.AutocompleteItem
import app.autocomplete.AutocompleteResult
import app.autocomplete.WindyAddress
import app.debug.log.DebugLogger
import app.search.api.PlaceSearchApi
import app.windy.places.PlacesAutocompleteCacheEntry
import places.PlacePrediction
import token.TokenHolder
import app.windy.di.ClientProvider
import cache.CacheFactory
import kotlinx.coroutines.tasks.await

class PlacesAddressRepository(
    sdkClientProvider: ClientProvider,
    cacheFactory: UniversalCacheFactoryImpl,
    private val logger: DebugLogger,
) : PlaceSearchApi {

    private val taskRunner: CacheFactory = cacheFactory
    private val clientProvider = sdkClientProvider.getWrapper(PlacesClient::class.java)
    private val tokenProvider = TokenHolder()
    /**
     * Limits what fetchPlace returns; NAME, ADDRESS and LAT_LNG feed the WindyAddress built below.
     */
    private val placeFields = listOf(
        Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.NAME
    )

    override suspend fun searchPlace(query: String): AutocompleteResult {
        val cache = taskRunner.getCache(PlacesAutocompleteCacheEntry::class.java)
        // The raw query text is the cache key, so queries differing only in case or spacing are
        // cached separately.
        val stringKey = StringDigestible(query)
        val cachedResult = cache.get(stringKey)
        // Any stored entry, even one holding an empty list, short-circuits the SDK call.
        if (cachedResult != null) {
            return AutocompleteResult(query, cachedResult.addresses)
        }
        val request = clientProvider.getClient().findAutocompletePredictions(
            FindAutocompletePredictionsRequest.builder().setSessionToken(tokenProvider.getToken())
                .setQuery(query).build()
        )

        val addresses = try {
            request.await()
        } catch (error: Exception) {
            logger.logError(error)
            null
        }

        // When the request failed, addresses is null, so an empty list is returned and nothing is
        // cached, letting the same query retry later.
        return mutableListOf<PlacePrediction>().also { addresses?.let { hits ->
            it += hits.autocompletePredictions.map { r -> PlacePrediction(r) }
            cache.put(stringKey, PlacesAutocompleteCacheEntry(it))
        }}.let { AutocompleteResult(query, it) }
    }

    override suspend fun fetchResults(item: AutocompleteItem): WindyAddress? {
        val cache = taskRunner.getCache(WindyAddress::class.java)
        // Only a PlacePrediction carries a place id; any other AutocompleteItem yields null.
        if(item !is PlacePrediction) return null
        val placeId = item.placeId

        val stringKey = StringDigestible(placeId)

        val cachedAddress = cache.get(stringKey)
        if(cachedAddress != null) return cachedAddress

        val client = clientProvider.getClient()
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(tokenProvider.getToken())
            .build()
        val task = client.fetchPlace(request)
        val place = try {
            task.await()
        } catch (error: Exception) {
            logger.logError(error)
            // A failed fetch returns null and stores nothing, so the next selection asks the SDK
            // again.
            null
        }?.let {
            val address = WindyAddress(
                it.place.name,
                it.place.address,
                it.place.latLng.latitude,
                it.place.latLng.longitude
            )
            // Cached by place id, so picking the same prediction again skips fetchPlace.
            cache.put(stringKey, address)
            address
        }
        return place
    }

    override val isAvailable: Boolean
        get() = true
}
