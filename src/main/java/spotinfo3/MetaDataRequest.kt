/*
 * Describes one metadata request; by default it asks for review page 1 with 10 reviews and allows
 * the cache.
 */
package spotinfo3

import app.windy.network.data.spot.SpotType

data class MetaDataRequest(
    val spotID: Long,
    val spotTypes: List<SpotType>,
    val reviewsPage: Int = 1,
    val reviewsCount: Int = 10,
    val skipCache: Boolean = false
)
