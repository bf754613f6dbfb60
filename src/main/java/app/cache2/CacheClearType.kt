package app.cache2

/**
 * Which layers of a cache a clear empties.
 */
enum class CacheClearType {
    Memory,
    MemoryAndDisk,
    Disk,
}
