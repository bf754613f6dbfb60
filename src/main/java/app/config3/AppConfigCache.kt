package app.config3

/**
 * Cache object holding the app config [values].
 *
 * This class is serialized to/from json.
 */
class AppConfigCache(
    values: LinkedHashMap<String, Any?>?
) {
    val values: Map<String, Any?>? = values

    /**
     * Equality and hash use only values; Map equality ignores entry order, and a null map hashes
     * to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfigCache) return false

        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    override fun toString(): String {
        return "AppConfigCache(values=$values)"
    }
}
