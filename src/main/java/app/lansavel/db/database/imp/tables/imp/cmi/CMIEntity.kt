/*
 * Row pairing a string key with an integer isVisited value.
 */
package app.lansavel.db.database.imp.tables.imp.cmi

import androidx.annotation.Keep

@Keep
internal class CMIEntity(
    val key: String,

    val isVisited: Int
)
