/*
 * Hands out named subdirectories of an app-data-cache folder inside the app's cache directory,
 * creating each one when it is absent. A mutex serializes calls so the existence check and
 * creation of one caller do not interleave with another's.
 */
package app.cache

import android.content.Context
import app.debug.log.DebugLogger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class BaseCacheDir(
    private val context: Context,
    private val debug: DebugLogger
) {

    private val dirName = "app-data-cache"

    private val mutex = Mutex()

    suspend fun getDir(name: String): File {
        mutex.withLock {
            var result: File? = null
            try {
                val baseDir = File(context.cacheDir, dirName)
                result = File(baseDir, name)
                // An existing directory is reused as is; only a missing one is created.
                if (!result.exists()) {
                    result.mkdirs()
                }
            } catch (e: Exception) {
                debug.logError(e)
            }
            return result!!
        }
    }

}
