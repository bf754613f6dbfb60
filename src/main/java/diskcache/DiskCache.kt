/*
 * Keeps serialized values as files in one directory, each named by the key's md5Hash result, with
 * limits on file age and total bytes. Writes and all deletions run under one Mutex, so put,
 * trimming, clear and the startup purge do not interleave; get reads without taking it.
 * Construction starts a background purge of expired files, and each put ends by trimming the
 * directory oldest-first once its total exceeds maxSize. A maxAge or maxSize of zero makes every
 * get a miss and every put or clear a no-op.
 */
package diskcache

import codec.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sport.Digestible
import java.io.File
import java.io.FileInputStream

/**
 * maxAge is in milliseconds, because it is added to lastModified and compared with
 * System.currentTimeMillis.
 */
class DiskCache<Value>(
    private val dir: File,
    private val maxSize: Long,
    private val maxAge: Long,
    private val serializer: Serializer<Value>
) {

    private val mutex = Mutex()

    init {
        // Fire-and-forget: the constructor returns before expired files are removed.
        GlobalScope.launch(Dispatchers.IO) {
            clearOldItems()
        }
    }

    fun clear() {
        // A zero size or age limit disables the cache
        if (maxAge == 0L || maxSize == 0L) return
        if (!dir.exists()) return
        // Deletion runs in the background, so files can still exist when clear returns.
        GlobalScope.launch(Dispatchers.IO) {
            clearAll()
        }
    }

    private suspend fun clearAll() {
        mutex.withLock {
            try {
                val files = dir.listFiles()
                // This return leaves clearAll from inside withLock, which still releases the
                // mutex.
                if (files.isNullOrEmpty()) return
                files.forEach {
                    try {
                        it.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun clearOldItems() {
        if (!dir.exists()) return
        mutex.withLock {
            try {
                dir.listFiles()?.forEach {
                    // Example: maxAge 1000, modified at 5000, now 6001 gives 6000 < 6001, so the
                    // file is deleted.
                    if (it.lastModified() + maxAge < System.currentTimeMillis()) {
                        try {
                            it.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun get(key: Digestible): Value? {
        if (maxAge == 0L || maxSize == 0L) return null
        if (!dir.exists()) return null
        // A null md5Hash is treated as a miss, and put skips the same key.
        val md5 = key.md5Hash() ?: return null
        val file = File(dir, md5)
        if (!file.exists()) return null
        // Expired files are reported as missing but stay on disk until a purge or trim removes
        // them.
        if (file.lastModified() + maxAge < System.currentTimeMillis()) return null
        var input: FileInputStream? = null
        return try {
            input = FileInputStream(file)
            serializer.deserialize(input.readBytes())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun put(key: Digestible, value: Value) {
        if (maxAge == 0L || maxSize == 0L) return
        val md5 = key.md5Hash() ?: return
        val file = File(dir, md5)
        mutex.withLock {
            try {
                var exists = true
                if (!file.exists()) {
                    // The directory is created on the first write; if mkdirs or createNewFile
                    // fails, nothing is written.
                    exists = if (!dir.exists()) {
                        dir.mkdirs() && file.createNewFile()
                    } else {
                        file.createNewFile()
                    }
                }
                if (exists) {
                    try {
                        file.outputStream().use {
                            it.write(serializer.serialize(value))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Trimming runs after the lock is released because Mutex is not reentrant and
        // trimToSizeIfNeed acquires it again.
        withContext(Dispatchers.IO) {
            trimToSizeIfNeed()
        }
    }

    private suspend fun trimToSizeIfNeed() {
        mutex.withLock {
            try {
                val files = dir.listFiles()
                if (files.isNullOrEmpty()) return
                var size = 0L
                files.forEach {
                    size += it.length()
                }
                // Example: maxSize 100 and files of 60, 50 and 30 bytes give an excess of 40;
                // deleting the oldest 60-byte file leaves -20 and ends deletion.
                var exceededSize = size - maxSize
                if (exceededSize <= 0) return
                // Oldest files are removed first
                files.sortedWith(LastModifiedComparator())
                    .forEach {
                        // return@forEach only skips this file; the loop still visits every
                        // remaining one.
                        if (exceededSize <= 0) return@forEach
                        val fileSize = it.length()
                        try {
                            it.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The length is read before delete, and it is subtracted even if delete
                        // fails.
                        exceededSize -= fileSize
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Orders files by ascending modification time, so the oldest come first.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            return compareValues(first.lastModified(), second.lastModified())
        }
    }
}
