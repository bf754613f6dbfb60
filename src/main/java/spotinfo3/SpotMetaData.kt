/*
 * Bundles a spot's metadata entries with optional reviews and photos.
 */
package spotinfo3

import app.windy.network.data.spot.info.Photo
import sport.Digestible

data class SpotMetaData(
    val metaData: List<Digestible>,
    val reviews: List<SpotReview>?,
    val photos: List<Photo>?
)
