// Stand-in for an unidentified library file cache (R8-renamed to filecache.FileCache) that the
// R8-merged app/windy/cache/CacheCleaner.kt cleans: a directory of files named "<name>_<version>"
// (with an optional extension) and the current version. No served class is known under this name.
package filecache

import java.io.File

class FileCache(val directory: File, val versionProvider: VersionProvider) {

    interface VersionProvider {
        fun current(): String
    }

    fun files(): List<File> = directory.listFiles()?.filter { it.isFile } ?: emptyList()

    companion object {
        /**
         * The version part of a file's name, after its last '_'; withoutExtension drops a trailing
         * ".ext" first. A name with no '_' has no version (null).
         */
        fun versionOf(file: File, withoutExtension: Boolean): String? {
            val name = if (withoutExtension) file.name.substringBeforeLast('.') else file.name
            val index = name.lastIndexOf('_')
            return if (index < 0) null else name.substring(index + 1)
        }

        fun delete(file: File): Boolean = file.delete()
    }
}
