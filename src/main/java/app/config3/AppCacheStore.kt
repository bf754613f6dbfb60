/*
 * Gives Digestible the fixed text app_cache through its getText override.
 */
package app.config3

import sport.Digestible

class AppCacheStore: Digestible() {
    override fun getText(): String = "app_cache"
}
