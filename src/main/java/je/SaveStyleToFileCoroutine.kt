/*
 * Writes style text to the cached style file as UTF-8, overwriting earlier content, while holding
 * the preloader's mutex so concurrent saves cannot interleave.
 */
package je

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedWriter
import java.io.OutputStreamWriter

internal suspend fun MapboxInternalMapStylePreloader.saveToFile(style: String) {
    // The lock is taken before the try, so the finally block only unlocks a mutex that this call
    // holds.
    mutex.lock()
    try {
        val file = withContext(Dispatchers.IO) {
            getDataFile()
        }
        // If no file could be resolved, nothing is written.
        file?.let {
            val fos = it.outputStream()
            fos.use {
                val osw = OutputStreamWriter(fos, "UTF-8")
                BufferedWriter(osw).use {
                    it.write(style)
                }
            }
        }
    } catch (e: Exception) {
        errorReporter.report(e)
    } finally {
        mutex.unlock()
    }
}
