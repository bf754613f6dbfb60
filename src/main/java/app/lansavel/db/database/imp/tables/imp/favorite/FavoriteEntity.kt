/*
 * Favorite row with a string id, an integer deletion flag, a modification timestamp and an integer
 * type.
 */
package app.lansavel.db.database.imp.tables.imp.favorite

import androidx.annotation.Keep

@Keep
internal class FavoriteEntity(
    val id: String,

    val isDeleted: Int,

    val modificationTimestamp: Long,

    val type: Int
)
