/*
 * Cleans a file cache and resets a cache controller through one untyped target that each method
 * casts to the type it needs. execute needs a FileCache target and reset needs a CacheController
 * target; any other target makes that method throw ClassCastException.
 */
package app.windy.cache

import controller.CacheController
import defaults.CacheDefaults
import filecache.FileCache
import java.util.concurrent.TimeUnit
import h7.CmiRepository
import reset.Resettable
import task.CacheTask
import timer.CacheTimer

class CacheCleaner(var target: Any) : CacheTask, Resettable {
    constructor(repository: CmiRepository) : this(repository as Any)
    constructor() : this(CacheTimer(CacheDefaults.interval, TimeUnit.MINUTES))

    // Deletes cached files that are not in the given list of names and belong to another version.
    override fun execute(data: Any) {
        // Example: with names ["a"] and current version 3, file "a" is kept whatever its version,
        // file "b" of version 3 is kept, and file "b" of version 2 is deleted.
        val cache = target as FileCache
        // The cast is unchecked, and elements are only compared by name through contains.
        val validNames = data as List<String>
        val currentVersion = cache.versionProvider.current()
        val files = cache.files()
        for (file in files) {
            val valid = validNames.contains(file.name)
            if (!valid) {
                val version = FileCache.versionOf(file, true)
                val match = version == currentVersion
                if (!match) {
                    FileCache.delete(file)
                }
            }
        }
    }

    override fun reset() {
        val controller = target as CacheController
        // The controller is cleared with a null argument rather than any specific key.
        controller.clear(null)
    }
}
