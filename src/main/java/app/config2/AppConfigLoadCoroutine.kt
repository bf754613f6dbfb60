package app.config2

import app.config3.AppConfigCache

/**
 * The cache holds only non-null results, so a null return is requested again on the next call.
 */
internal suspend fun AppConfigRepository.getAppConfig(): Map<String, Any>? {
    val cache = serviceLocator.getCache(AppConfigCache::class.java)
    val appConfigCache: AppConfigCache? = cache.get(configCache)
    if (appConfigCache != null) {
        return appConfigCache.values
    }
    // Only entries with a non-null value are kept
    @Suppress("UNCHECKED_CAST")
    val values = safeApiGet {
        // Ordinal 0 sends version name and code, ordinal 1 takes no arguments, and any other
        // ordinal throws.
        when (appInfo.getAppType().ordinal) {
            0 -> api.appConfig(
                appInfo.getVersionName(),
                appInfo.getVersionCode()
            )
            1 -> api.getLansaVelAppConfig()
            else -> throw IllegalStateException(
                "Not implemented for ${
                    appInfo.getAppType().name
                }"
            )
        }.await()
    }?.filterValues { it != null } as Map<String, Any>?
    if (values != null) {
        cache.put(configCache, AppConfigCache(values))
    }
    return values
}
