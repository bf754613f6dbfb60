/*
 * Reads map layer data stored offline as one file per timestamp, layer, model and quality in an
 * app-private directory, and lists the timestamps stored for a combination. getMapData and
 * getTimestamps share one mutex, so a file read and a directory scan never overlap. Errors are
 * logged and become null or a skipped entry.
 */
package app.map.repository

import android.content.Context
import app.debug.log.DebugLogger
import app.windy.core.weather.model.WeatherModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import layer.LayerType
import offlinecache.OfflineMapDataCacheKey
import quality2.Level

class OfflineMapDataRepository(
	private val context: Context,
	private val debug: DebugLogger
) {

	private val mutex = Mutex()

	/**
	 * The directory is created on first use, and the File is returned whether or not creation
	 * succeeded.
	 */
	private suspend fun getDirectory(): File = withContext(Dispatchers.IO) {
		val dir = File(context.filesDir, "map_offline_forecast")
		if (!dir.exists()) {
			dir.mkdirs()
		}
		dir
	}

	suspend fun getFile(
		timestamp: Long,
		layer: LayerType,
		model: WeatherModel,
		quality: Level
	): File? {
		val targetDir = getDirectory()

		return try {
			// For example, timestamp 1700000000 gives a name starting "1700000000_", followed by
			// the layer, model and quality names, each joined by an underscore.
			val file = File(
				targetDir,
				String.format(
					"%d_%s_%s_%s",
					timestamp,
					layer.name,
					model.name,
					quality.name
				)
			)
			// A missing file gives null; nothing is created, so getTimestamps never lists it.
			if (file.exists()) file else null
		} catch (e: Exception) {
			debug.error(e)
			null
		}
	}

	suspend fun getMapData(
		timestamp: Long,
		layer: LayerType,
		model: WeatherModel,
		quality: Level
	): ByteArray? {
		return mutex.withLock {
			try {
				// getFile takes no lock, which matters because Mutex is not reentrant and this
				// call runs while the mutex is held.
				val file = getFile(timestamp, layer, model, quality) ?: return@withLock null
				FileInputStream(file).use { stream ->
					BufferedInputStream(stream).use { it.readBytes() }
				}
			} catch (e: Exception) {
				debug.error(e)
				null
			}
		}
	}

	suspend fun getTimestamps(
		layer: LayerType,
		model: WeatherModel,
		quality: Level
	): List<Long> {
		val result = mutableListOf<Long>()

		mutex.withLock {
			try {

				val dir = getDirectory()

				dir.listFiles()?.forEach {
					try {
						// Each name is parsed in its own try, so a name that fails to parse is
						// logged and skipped without ending the scan.
						val owmCacheKey = OfflineMapDataCacheKey.KeyFactory.fromString(it.name)

						if (owmCacheKey.layer == layer &&
							owmCacheKey.model == model &&
							owmCacheKey.quality == quality
						) {
							result.add(owmCacheKey.timestamp)
						}

					} catch (e: Exception) {
						debug.error(e)
					}
				}
			} catch (e: Exception) {
				debug.error(e)
			}
		}

		// The order follows listFiles, which guarantees none.
		return result.toList()
	}
}
