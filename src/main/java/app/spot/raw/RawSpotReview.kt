/*
 * Gson mapping for one raw spot review, carrying the review text, optional author details,
 * optional image URLs and a creation time.
 */
package app.spot.raw

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Only the user and URL fields are nullable.
 */
data class RawSpotReview(

    @field:FieldKey("review_id")
    val reviewId: Long,

    @field:FieldKey("descr")
    val description: String,

    @field:FieldKey("user_id")
    val userID: String?,

    @field:FieldKey("user_name")
    val userName: String?,

    @field:FieldKey("user_avatar")
    val userAvatar: String?,

    @field:FieldKey("created_at")
    val createdAt: Long,

    @field:FieldKey("original_url")
    val originalUrl: String?,

    @field:FieldKey("preview_url")
    val previewUrl: String?

)
