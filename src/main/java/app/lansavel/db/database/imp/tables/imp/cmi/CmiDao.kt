/*
 * Streams all CMIEntity rows as a Flow of lists and inserts one row per call.
 */
package app.lansavel.db.database.imp.tables.imp.cmi

import androidx.annotation.Keep

import kotlinx.coroutines.flow.Flow

@Keep
internal interface CmiDao {
    fun getAll(): Flow<List<CMIEntity>>

    fun insert(cmiEntity: CMIEntity)
}
