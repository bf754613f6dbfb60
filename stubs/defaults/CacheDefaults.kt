// Stand-in for an unidentified library defaults holder (R8-renamed to defaults.CacheDefaults) that
// the R8-merged app/windy/cache/CacheCleaner.kt reads: the cleaning period, in minutes. No served
// class is known under this name.
package defaults

object CacheDefaults {
    const val interval: Long = 60
}
