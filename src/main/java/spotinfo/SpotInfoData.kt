/*
 * Gson maps the JSON keys attrs, photos and reviews onto these fields; each is nullable, so absent
 * keys yield null.
 */
package spotinfo

import app.spot.raw.RawSpotMetaData
import app.spot.raw.RawSpotReview
import app.windy.network.data.spot.info.Photo
import com.google.gson.annotations.SerializedName

data class SpotInfoData(
        @SerializedName("attrs") val rawSpotMeta: RawSpotMetaData?,
        @SerializedName("photos") val spotPhotos: List<Photo>?,
        @SerializedName("reviews") val spotReviews: List<RawSpotReview>?
)
