/*
 * Draws gridded map data into tiles. Each request snaps the tile's geographic edges to the data
 * grid and widens them by one cell. It then walks the grid points, maps each through the Mercator
 * projection onto the 512-pixel canvas, and hands it to the subclass's drawCell. projectCell, also
 * supplied by the subclass, provides the per-point values, and the finished bitmap is PNG-encoded.
 */
package fenroro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import app.map.geo.WindyLatLngBounds as GeoBounds

import app.mapdata.MapDataTile

import model.WindyTile as Tile
import model.WindyTileProvider as TileProvider

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round

abstract class GridTileProvider constructor(
	val scale: Int,
	val gridConfig: MapDataTile,
) : AbstractTileProvider() {

	/**
	 * Maps zoom levels 1 to 20 to a whole-number multiplier on the grid spacing; any other zoom
	 * produces an empty tile.
	 */
	val zoomScales: Map<Int, Double>

	abstract fun projectCell(lat: Double, lng: Double, point: FloatArray)

	override fun getTile(x: Int, y: Int, zoom: Int): Tile {
		val emptyTile = TileProvider.EmptyTileHolder.emptyTile
		if (!zoomScales.containsKey(zoom)) {
			return emptyTile
		}
		val downscale = zoomScales[zoom]!!
		val info = gridConfig.info
		val dx = info.dx * downscale
		val dy = info.dy * downscale
		// Scales by 2^zoom and by 2 more to fill the 512-pixel canvas, matching the translation by
		// x and y times 512 below.
		val zoomScale = 2.0.pow(zoom.toDouble()).toFloat() * 2
		val topLeft = AbstractTileProvider.tileToLatLng(x, y, zoom)
		val bottomRight = AbstractTileProvider.tileToLatLng(x + 1, y + 1, zoom)
		val left = topLeft.lng.toFloat()
		val top = topLeft.lat.toFloat()
		val right = bottomRight.lng.toFloat()
		val bottom = bottomRight.lat.toFloat()
		val bounds = info.dataBounds
		// Snap the tile edges to the data grid
		val gridLeft = (floor((left - bounds.west) / dx) * dx + bounds.west).toFloat()
		val gridTop = ceil((top - bounds.south) / dy) * dy + bounds.south
		val gridRight = (ceil((right - bounds.west) / dx) * dx + bounds.west).toFloat()
		val gridBottom = (floor((bottom - bounds.south) / dy) * dy + bounds.south).toFloat()
		val stepX = dx.toFloat()
		val stepY = dy.toFloat()
		// Adds one extra cell on each side so grid points just outside the tile still get drawn
		// along its borders.
		val startLng = gridLeft - stepX
		val endLat = gridTop.toFloat() + stepY
		val endLng = gridRight + stepX
		val startLat = gridBottom - stepY
		// If non-global data does not overlap the widened area, an empty tile is returned before
		// any bitmap is allocated.
		if (!info.isGlobal) {
			if (bounds == null ||
				startLat >= bounds.north ||
				bounds.south >= endLat ||
				!GeoBounds.BoundsIntersection.intersects(startLng, endLng, bounds.west, bounds.east)
			) {
				return emptyTile
			}
		}
		val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		val source = FloatArray(2)
		val result = FloatArray(2)
		val transform = Matrix()
		transform.setScale(zoomScale, zoomScale)
		transform.postTranslate(
			(-x * canvasSize).toFloat(),
			(-y * canvasSize).toFloat()
		)
		val projected = FloatArray(2)
		var lng = startLng
		while (lng <= endLng) {
			var lat = startLat
			while (lat <= endLat) {
				val latitude = lat.toDouble()
				val longitude = lng.toDouble()
				val point = cache.toPoint(latitude, longitude)
				source[0] = point.x.toFloat()
				source[1] = point.y.toFloat()
				transform.mapPoints(result, source)
				// Points outside the data bounds are skipped, and projectCell marks a point with
				// nothing to draw by putting NEGATIVE_INFINITY in either slot.
				if (bounds.contains(lat, lng)) {
					projectCell(latitude, longitude, projected)
					val px = projected[0]
					if (px != Float.NEGATIVE_INFINITY) {
						val py = projected[1]
						if (py != Float.NEGATIVE_INFINITY) {
							drawCell(result[0], result[1], px, py, canvas)
						}
					}
				}
				lat += stepY
			}
			lng += stepX
		}
		return AbstractTileProvider.encodePng(bitmap)
	}

	abstract fun drawCell(x: Float, y: Float, px: Float, py: Float, canvas: Canvas)

	init {
		zoomScales = run {
			// Example: scale 2 gives latScale 128. At z=3, lonScale is 45, so with dx 0.1 the
			// resolution is 45/128 ≈ 0.35 and downscale is round(3.5) = 4, meaning every fourth
			// grid step is drawn. Downscale never drops below 1.
			val latScale = floor(256.0 / scale)
			val zoomScales = LinkedHashMap<Int, Double>()
			for (z in 1..20) {
				val lonScale = 360 / 2.0.pow(z.toDouble())
				val resolution = max(gridConfig.info.dx.toDouble(), lonScale / latScale)
				val downscale = max(1.0, round(resolution / gridConfig.info.dx))
				zoomScales[z] = downscale
			}
			zoomScales
		}
	}
}
