package spotinfo3

/**
 * Информация по комментарию к споту
 */
data class SpotReview(
    val reviewId: Long,
    val description: String,
    val userID: String?,
    val userName: String?,
    val userAvatar: String?,
    val createdAt: String,
    val imagePreviewUrl: String?,
    val imageUrl: String?
)
