package app.config3

import sport.Digestible

/**
 * Every instance reports the same text, the constant "app_cache".
 */
class AppCacheStore: Digestible() {
    override val text: String
        get() = "app_cache"
}
