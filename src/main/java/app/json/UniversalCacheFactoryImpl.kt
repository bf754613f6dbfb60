/*
 * Builds a typed UniversalCache for each supported value class by pairing a storage config from
 * CacheConfigFactory with a serializer or adapter that reads gson from one shared GsonHolder.
 * createCache is the single entry point: it tests the requested class against a fixed list and
 * hands off to a private builder, which constructs a new cache on every call. Builders use either
 * createConfig, with a name, a count, a TimeUnits.cacheSize value and sometimes a fourth number,
 * or diskCacheConfig, with a name, a size and either configFactory.maxAgeMillis or a literal
 * number.
 */
package app.json

import network.GsonTypeAdapter
import android.content.Context
import app.autocomplete.WindyAddress
import app.cache.CacheConfigFactory
import cache.CacheFactory
import cache.UniversalCache
import codec.ByteArraySerializer
import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.cluster.marina.MarinaClusters
import app.windy.network.data.cluster.weather.station.WeatherStationClusters
import app.windy.network.data.cmi.CmiMenuItems
import app.windy.network.data.forecast.PointForecast
import app.windy.network.data.milavio.Milavio
import app.windy.network.data.map.TimePeriod
import app.windy.places.PlacesAutocompleteCacheEntry
import app.windy.places.WeatherStationClusterAdapter
import config.ConfigGsonSource
import fronts.CacheFronts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import memory.LowMemoryController
import timeperiod.GsonSource
import spotinfo.SpotInfoData
import units.TimeUnits

/**
 * The scope given to CacheFactory combines SupervisorJob with Dispatchers.IO, so a failing child
 * coroutine in it does not cancel its siblings, and its work runs on the IO dispatcher.
 */
class UniversalCacheFactoryImpl(
    context: Context,
    onLowMemoryController: LowMemoryController,
    private val configFactory: CacheConfigFactory,
) : CacheFactory(
    onLowMemoryController,
    CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {

    /**
     * Supplies the gson that every builder below passes to its serializer; as a val set once in
     * init, it is never reassigned.
     */
    val resources: GsonHolder

    init {
        resources = GsonHolder()
    }

    /**
     * Tests valueClass.isAssignableFrom against each listed class in order, and the first match
     * wins. The test is true when valueClass is that class or one of its supertypes, so a request
     * for a shared supertype such as Any gets the fronts cache. A class matching no branch throws
     * IllegalStateException. Because of type erasure, the casts to UniversalCache<T> do not check
     * T at runtime.
     */
    override suspend fun <T: Any> createCache(valueClass: Class<T>): UniversalCache<T> {
        return when {
            valueClass.isAssignableFrom(CacheFronts::class.java) -> {
                createFrontsCache() as UniversalCache<T>
            }

            valueClass.isAssignableFrom(Milavio::class.java) -> {
                createMilavioCache() as UniversalCache<T>
            }
            // ByteArray::class.java is the JVM byte[] class, and it is the only type here stored
            // through ByteArraySerializer instead of a gson-based adapter.
            valueClass.isAssignableFrom(ByteArray::class.java) -> {
                createByteArrayCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(TimePeriod::class.java) -> {
                createTimePeriodCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(PointForecast::class.java) -> {
                createForecastCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(ProductsConfig::class.java) -> {
                createProductsConfigCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(app.config3.AppConfigCache::class.java) -> {
                createAppConfigCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(WeatherStationClusters::class.java) -> {
                createWeatherStationClusterCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(MarinaClusters::class.java) -> {
                createMarinaClusterCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(SpotInfoData::class.java) -> {
                createSpotInfoDataCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(PlacesAutocompleteCacheEntry::class.java) -> {
                createAutocompleteCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(WindyAddress::class.java) -> {
                createWindyAddressCache() as UniversalCache<T>
            }
            valueClass.isAssignableFrom(CmiMenuItems::class.java) -> {
                createCmiCache() as UniversalCache<T>
            }

            else -> throw IllegalStateException("Unknown valueClass: $valueClass")
        }
    }

    /**
     * The name, the count 5 and TimeUnits.cacheSize(1) go to createConfig unchanged, and
     * GsonTypeAdapter gets the shared gson plus 1.
     */
    private suspend fun createFrontsCache(
    ): UniversalCache<CacheFronts> {
        return UniversalCache<CacheFronts>(
            configFactory.createConfig(
                "fronts", 5,
                TimeUnits.cacheSize(1)
            ),
            GsonTypeAdapter(resources.gson, 1),
        )
    }

    /**
     * Uses the same createConfig arguments as the fronts cache apart from the name, but serializes
     * through ConfigGsonSource.
     */
    private suspend fun createMilavioCache(
    ): UniversalCache<Milavio> {
        return UniversalCache<Milavio>(
            configFactory.createConfig(
                "milavio", 5,
                TimeUnits.cacheSize(1)
            ),
            ConfigGsonSource(resources.gson, 1),
        )
    }

    /**
     * GsonSource gets gson alone here, while the autocomplete and cmi builders also pass a second
     * number.
     */
    private suspend fun createTimePeriodCache(
    ): UniversalCache<TimePeriod> {
        return UniversalCache<TimePeriod>(
            configFactory.createConfig(
                "time_period", 20,
                TimeUnits.cacheSize(1)
            ),
            GsonSource(resources.gson),
        )
    }

    /**
     * Like products_config and app_config, this cache takes the factory-wide maxAgeMillis through
     * diskCacheConfig. Its cacheSize(20) matches only the forecast cache.
     */
    private suspend fun createByteArrayCache(
    ): UniversalCache<ByteArray> {
        return UniversalCache<ByteArray>(
            configFactory.diskCacheConfig(
                "map_data",
                TimeUnits.cacheSize(20),
                configFactory.maxAgeMillis,
            ),
            ByteArraySerializer()
        )
    }

    /**
     * Uses the same cacheSize(20) as map_data but goes through createConfig with count 10.
     * GsonTypeAdapter gets 0 here, where the fronts cache passes 1.
     */
    private suspend fun createForecastCache(
    ): UniversalCache<PointForecast> {
        return UniversalCache<PointForecast>(
            configFactory.createConfig(
                "forecast", 10,
                TimeUnits.cacheSize(20)
            ),
            GsonTypeAdapter(resources.gson, 0),
        )
    }

    /**
     * ConfigGsonSource gets 0 here and 1 for milavio.
     */
    private suspend fun createProductsConfigCache(
    ): UniversalCache<ProductsConfig> {
        return UniversalCache<ProductsConfig>(
            configFactory.diskCacheConfig(
                "products_config",
                TimeUnits.cacheSize(1),
                configFactory.maxAgeMillis
            ),
            ConfigGsonSource(resources.gson, 0),
        )
    }

    /**
     * Like the time_period GsonSource, its adapter receives gson with no second number.
     */
    private suspend fun createAppConfigCache(
    ): UniversalCache<app.config3.AppConfigCache> {
        return UniversalCache<app.config3.AppConfigCache>(
            configFactory.diskCacheConfig(
                "app_config",
                TimeUnits.cacheSize(1),
                configFactory.maxAgeMillis
            ),
            app.config3.AppConfigCacheAdapter(resources.gson),
        )
    }

    /**
     * This call, like cmi, passes a fourth createConfig argument that the fronts, milavio,
     * time_period and forecast calls omit. Its second argument is 0, where the other createConfig
     * calls pass 1 to 20.
     */
    private suspend fun createSpotInfoDataCache(
    ): UniversalCache<SpotInfoData> {
        // ConfigGsonSource gets 2 here, while milavio and products_config pass 1 and 0.
        return UniversalCache<SpotInfoData>(
            configFactory.createConfig(
                "spot_meta_data", 0,
                TimeUnits.cacheSize(2),
                432000,
            ),
            ConfigGsonSource(resources.gson, 2),
        )
    }

    /**
     * The literal 600 takes the place that map_data, products_config and app_config fill with
     * configFactory.maxAgeMillis.
     */
    private suspend fun createWeatherStationClusterCache(
    ): UniversalCache<WeatherStationClusters> {
        return UniversalCache<WeatherStationClusters>(
            configFactory.diskCacheConfig(
                "weather_station_cluster",
                TimeUnits.cacheSize(2),
                600
            ),
            WeatherStationClusterAdapter(resources.gson, 1),
        )
    }

    /**
     * GsonTypeAdapter gets 2, alongside 1 for fronts and 0 for forecast.
     */
    private suspend fun createMarinaClusterCache(
    ): UniversalCache<MarinaClusters> {
        return UniversalCache<MarinaClusters>(
            configFactory.diskCacheConfig(
                "marina_cluster",
                TimeUnits.cacheSize(2),
                172800
            ),
            GsonTypeAdapter(resources.gson, 2),
        )
    }

    /**
     * The literal 864000 is shared with windy_address. Both go through diskCacheConfig, with sizes
     * 3 and 2.
     */
    private suspend fun createAutocompleteCache(
    ): UniversalCache<PlacesAutocompleteCacheEntry> {
        return UniversalCache<PlacesAutocompleteCacheEntry>(
            configFactory.diskCacheConfig(
                "places_autocomplete",
                TimeUnits.cacheSize(3),
                864000,
            ),
            GsonSource(resources.gson, 1),
        )
    }

    /**
     * WindyAddress values use WeatherStationClusterAdapter, the same adapter class as the weather
     * station cluster cache, with 0 in place of 1.
     */
    private suspend fun createWindyAddressCache(
    ): UniversalCache<WindyAddress> {
        return UniversalCache<WindyAddress>(
            configFactory.diskCacheConfig(
                "windy_address",
                TimeUnits.cacheSize(2),
                864000,
            ),
            WeatherStationClusterAdapter(resources.gson, 0),
        )
    }

    /**
     * Like the spot info builder with 432000, this passes createConfig a fourth argument, here
     * 3600. GsonSource gets 0.
     */
    private suspend fun createCmiCache(
    ): UniversalCache<CmiMenuItems> {
        return UniversalCache<CmiMenuItems>(
            configFactory.createConfig(
                "cmi", 1,
                TimeUnits.cacheSize(1),
                3600,
            ),
            GsonSource(resources.gson, 0),
        )
    }
}
