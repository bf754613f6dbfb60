package units

/**
 * Sizes for the disk caches.
 */
object TimeUnits {
    /**
     * [megabytes] in bytes, the unit DiskCache compares file lengths in.
     */
    fun cacheSize(megabytes: Int): Long = megabytes * 1024L * 1024L
}
