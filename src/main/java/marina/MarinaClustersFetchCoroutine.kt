package marina

import app.windy.network.data.cluster.marina.MarinaClusters
import cache.UniversalCache
import galletro.GalleTro
import app.map.geo.WindyLatLngBounds
import map.geometry.ScreenBounds
import app.windy.marina.Marina

class MarinaClustersFetchCoroutine(
    private val repository: MarinaClusterRepository,
    private val bounds: WindyLatLngBounds,
    private val zoomLevel: Int
) {

    /**
     * Get marina data
     *
     * 1. Get request-associated marinaClusters data from the cache
     * 2. If marinaClusters data is null,
     * 3. try fetching from network
     * 4. if successful request, cache the result
     * 5. parse the marinaClusters response (or null) to a model of local representations
     */
    suspend fun run(): ArrayList<Marina>? {
        val cache: UniversalCache<MarinaClusters> = repository.clusterSource.getCache(MarinaClusters::class.java)
        // The key includes zoom, so the same bounds at another zoom level are cached separately.
        val cacheBounds = GalleTro(bounds, zoomLevel)
        var marinaClusters: MarinaClusters? = cache.get(cacheBounds)
        if (marinaClusters == null) {
            marinaClusters = repository.safeApiGet {
                // ScreenBounds takes its sides in top, left, bottom, right order.
                val boundaries = ScreenBounds(
                    bounds.top,
                    bounds.left,
                    bounds.bottom,
                    bounds.right
                )
                repository.api
                    .getMarinaClusters(
                        boundaries,
                        zoomLevel
                    ).await()
            }
            // A null response is not cached, so the next call tries the network again.
            if (marinaClusters != null) {
                cache.put(cacheBounds, marinaClusters)
            }
        }
        // The return inside the elvis exits with null when clusters are absent, so an empty list
        // means the response had no clusters.
        return ArrayList(marinaClusters?.clusters?.map {
            Marina(it.id, it.name, it.lat, it.lon)
        } ?: return null)
    }
}
