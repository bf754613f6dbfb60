package app.windy.cache2

/**
 * Record telling whether the entry stored under [key] has been visited
 * @property key record key
 * @property isVisited whether the entry is visited
 */
data class CmiVisitRecord(
    val key: String,
    val isVisited: Boolean
) {
    /**
     * The logged name differs from the class name, so log searches must use this one.
     */
    override fun toString(): String =
        "DBCmiRecord(key=$key, isVisited=$isVisited)"
}
