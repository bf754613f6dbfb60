/*
 * Base for tile providers: a fixed tile size of 256 with a 512-pixel drawing canvas, a Mercator
 * projection sized 256, PNG encoding of a drawn bitmap into a tile, and conversion from tile
 * indices to the corner's latitude and longitude.
 */
package fenroro

import android.graphics.Bitmap

import app.map.geo.WindyLatLng as LatLng

import java.io.ByteArrayOutputStream

import projection.MercatorProjection

import model.WindyTile as Tile
import model.WindyTileProvider as TileProvider

import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

abstract class AbstractTileProvider() : TileProvider {

	override fun getTileSize(): Int = 256
	val canvasSize: Int = 512

	val cache = MercatorProjection(256)

	companion object {
		fun encodePng(bitmap: Bitmap): Tile {
			val baos = ByteArrayOutputStream()
			val bytes = baos.use { stream ->
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				stream.toByteArray()
			}
			return Tile(bytes, bitmap.width, bitmap.height)
		}

		fun tileToLatLng(x: Int, y: Int, zoom: Int): LatLng {
			val zoomScale = 2.0.pow(zoom.toDouble())
			val lng = x / zoomScale * 360.0 - 180.0
			// Inverse Web Mercator: at zoom 0, y=0 gives atan(sinh(π)) ≈ 85.05° and y=1 gives
			// about -85.05°.
			val lat = Math.toDegrees(atan(sinh(Math.PI * (1 - 2 * y / zoomScale))))
			return LatLng(lat, lng)
		}
	}
}
