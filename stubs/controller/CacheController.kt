// Stand-in for an unidentified library cache controller (R8-renamed to controller.CacheController)
// that the R8-merged app/windy/cache/CacheCleaner.kt clears on reset: clear(null) drops every entry.
// No served class is known under this name.
package controller

interface CacheController {
    fun clear(key: String?)
}
