/*
 * Joins the base repository's API access with the app info and a cache factory, which the
 * menu-item loaders in this package read.
 */
package h7

import app.json.UniversalCacheFactoryImpl

import app.info.AppInfo

import app.debug.log.DebugLogger

import apibase.ApiProvider
import apibase.BaseApiRepository

import cache.CacheFactory

class CmiRepository(
    val appInfo: AppInfo,
    debug: DebugLogger,
    apiProvider: ApiProvider,
    cacheFactory: UniversalCacheFactoryImpl
) : BaseApiRepository(apiProvider, debug) {
    val cmiService: CacheFactory = cacheFactory
}
