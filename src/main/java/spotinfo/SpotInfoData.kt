package spotinfo

import app.spot.raw.RawSpotMetaData
import app.spot.raw.RawSpotReview
import app.windy.network.data.spot.info.Photo
import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so readers must handle any of them missing.
 */
data class SpotInfoData(
        @b_2("attrs") val rawSpotMeta: RawSpotMetaData?,
        @b_2("photos") val spotPhotos: List<Photo>?,
        @b_2("reviews") val spotReviews: List<RawSpotReview>?
)
