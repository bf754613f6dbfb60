package app.db.entity

// Entities
data class DBFavorite(
    val id: String,
    val isDeleted: Boolean,
    val modificationTimestamp: Long,
    val type: Int
)
