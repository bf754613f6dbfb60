/*
 * Returns raw map layer bytes for one timestamp, quality, model and layer, taking them from a
 * byte-array cache when present and otherwise requesting them from the API. STATS uses a separate
 * stats endpoint, and every other model goes through the WebP map-data call. Only successful
 * responses with a body are cached, so failed requests are retried on the next call.
 */
package app.map.repository

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.converters.MapLayerConverter
import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import app.mapdata.MapDataCacheKey
import app.windy.core.weather.model.WeatherModel
import app.windy.network.data.map.MapDataFormat
import cache.CacheFactory
import layer.LayerType
import quality.QualityCodec
import quality2.Level
import weather.WeatherModelKeyMapper

class MapDataRepository(
	private val labelFormatter: WeatherModelKeyMapper,
	private val layerKey: MapLayerConverter,
	private val qualityKey: QualityCodec,
	universalCacheFactory: UniversalCacheFactoryImpl,
	apiProvider: ApiProvider,
	debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

	private val mapDataClient: CacheFactory = universalCacheFactory

	suspend fun getMapData(
		timestamp: Long,
		quality: Level,
		model: WeatherModel,
		layer: LayerType,
		forecastFlag: Boolean
	): ByteArray? {
		val cache = mapDataClient.getCache(ByteArray::class.java)
		// The forecast flag is not part of the key, so calls that differ only in that flag share
		// one cached entry.
		val cacheKey = MapDataCacheKey(timestamp, model, quality, layer)

		cache.get(cacheKey)?.let { return it }

		val labelKey = labelFormatter.convert(model)
		val layerKey = layerKey.convert(layer)
		val qualityKey = QualityCodec.toQualityName(quality)

		// Precipitation rate of non-STATS models is requested by an Int timestamp, everything else by a Long one
		val timestampLong = if (model != WeatherModel.STATS && layer == LayerType.Prate) null else timestamp
		val timestampInt = if (model != WeatherModel.STATS && layer == LayerType.Prate) timestamp.toInt() else null

		// Only the layer with ordinal 2 sends the forecast flag
		val forecastFlagInt = when (layer.ordinal) {
			2 -> if (forecastFlag) 1 else 0
			else -> null
		}

		val response = try {
			if (model == WeatherModel.STATS) {
				// For STATS the rule above always sets the Long timestamp, so this non-null
				// assertion cannot throw.
				api.getMapDataStat(timestampLong!!, qualityKey).await()
			} else {
				api.getMapDataPng(
					timestampLong,
					qualityKey,
					labelKey,
					layerKey,
					timestampInt,
					forecastFlagInt,
					MapDataFormat.Webp
				).await()
			}
		} catch (e: Exception) {
			// Any request failure is logged and gives null, with nothing cached.
			debug.error(e)
			return null
		}

		val result = response.body()?.let {
			// A body that arrives with a non-2xx status is discarded and yields null.
			if (response.raw().isSuccessful) {
				it.bytes()
			} else {
				null
			}
		}

		result?.let {
			cache.put(cacheKey, it)
		}

		return result
	}
}
