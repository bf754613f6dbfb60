/*
 * Returns the app config map from the AppConfigCache entry stored under configCache, or fetches it
 * by app type and caches a copy.
 */
package app.config2

import app.config3.AppConfigCache

internal suspend fun AppConfigRepository.getAppConfig(): Map<String, Any>? {
    val cache = serviceLocator.getCache(AppConfigCache::class.java)
    val appConfigCache: AppConfigCache? = cache.get(configCache)
    if (appConfigCache != null) {
        @Suppress("UNCHECKED_CAST")
        return appConfigCache.values as Map<String, Any>?
    }
    // Only entries with a non-null value are kept
    @Suppress("UNCHECKED_CAST")
    val values = safeApiGet {
        // Ordinal 0 sends the version name and code, ordinal 1 uses another endpoint, and any
        // other ordinal throws.
        when (appInfo.appType.ordinal) {
            0 -> api.getAppConfig(
                appInfo.versionName,
                appInfo.versionCode
            )
            1 -> api.getLansaVelAppConfig()
            else -> throw IllegalStateException(
                "Not implemented for ${
                    appInfo.appType.name
                }"
            )
        }.await()
    }?.filterValues { it != null } as Map<String, Any>?
    if (values != null) {
        cache.put(configCache, AppConfigCache(LinkedHashMap(values)))
    }
    // A null result isn't cached, so the next call fetches again.
    return values
}
