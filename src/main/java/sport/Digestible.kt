/*
 * Provides an abstract base whose map, camera, listener and styling members throw
 * NotImplementedError unless a subclass overrides them, while title, subtitle and description
 * default to null. The one working path is md5Hash: it reads getText, hashes its UTF-8 bytes with
 * MD5 and turns the digest into lowercase hex through toHex. The companion adds small static
 * helpers for nullable values and holds a shared logger slot.
 */
package sport

import android.graphics.Path
import android.graphics.Typeface
import androidx.compose.ui.modifier.ModifierLocal
import app.map.geo.WindyLatLngBounds as GeoBounds
import camera.CameraUpdateData
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import listeners.StyleListener as LayerListener
import listeners.MapListener as MapEventListener
import listeners.MoveListener as SourceListener
import listeners.CameraListener as SymbolListener
import logging.AppLogger
import mapbox.components.MapboxVisibleRegion
import de.MapboxInternalCameraPosition as MapboxCameraPosition
import de.MapboxInternalGroundOverlay as MapboxGroundOverlay
import de.MapboxMarker
import de.MapboxTileOverlay
import me.InternalGroundOverlayOptions as GroundOverlayConfig
import me.InternalMapStyleOptions
import me.InternalMarkerOptions as MarkerConfig
import me.TileSourceConfig
import me.MarkerOptionsBase
import me.OverlayPlacement
import me.PositionProvider
import ixnovo.MarkerClickListener
import android.graphics.Point
import app.map.geo.WindyLatLng

// Members that a subclass does not override throw when called.
abstract class Digestible {
    /**
     * The default throws, and md5Hash depends on this method, so a subclass must override it
     * before md5Hash can be called.
     */
    open fun getText(): String = throw NotImplementedError()
    open fun bindEventListener(listener: MapEventListener?): Unit = throw NotImplementedError()

    constructor()
    /**
     * The locale is ignored, so this constructor behaves the same as the no-argument one.
     */
    constructor(locale: Locale) {
        // do nothing
    }

    /**
     * Returns 32 hex characters, since MD5 yields 16 bytes, and returns null only when getText or
     * hashing throws an Exception.
     */
    fun md5Hash(): String? {
        return try {
            val text = getText()
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(text.toByteArray(Charsets.UTF_8))
            toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    companion object {
        /**
         * Null and every value other than 1 give false.
         */
        fun isOne(integer: Int?): Boolean {
            return integer == 1
        }
        /**
         * Shared by all instances and null until some caller assigns it.
         */
        var logger: AppLogger.Holder? = null

        /**
         * Formats each byte as two lowercase hex digits, and a negative byte is shown unsigned, so
         * -1 becomes ff and 10 becomes 0a.
         */
        fun toHex(bytes: ByteArray): String {
            val builder = StringBuilder()
            builder.append("")
            var i = 0
            for (b in bytes) {
                if (++i > 1) {
                    builder.append("")
                }
                builder.append(String.format("%02x", b))
            }
            builder.append("")
            return builder.toString()
        }

        /**
         * Maps only the exact lowercase string "null" to a real null, and every other string,
         * including "NULL", passes through unchanged.
         */
        fun nullIfLiteralNull(value: String?): String? {
            return if (value == "null") null else value
        }
    }

    open fun createFeature(options: GroundOverlayConfig): Digestible = throw NotImplementedError()
    open fun createLayer(options: MarkerConfig): MarkerOptionsBase = throw NotImplementedError()
    open fun onResume(): Unit = throw NotImplementedError()

    open fun bindLayerListener(listener: LayerListener?): Unit = throw NotImplementedError()
    open fun createSource(config: TileSourceConfig): Digestible = throw NotImplementedError()
    open fun bindSymbolListener(listener: SymbolListener?): Unit = throw NotImplementedError()
    open fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path = throw NotImplementedError()
    open fun clear(): Unit = throw NotImplementedError()
    open fun getCameraPosition(): OverlayPlacement = throw NotImplementedError()
    /**
     * Unlike the other open members, these three text getters default to null instead of throwing.
     */
    open fun getTitle(): String? = null
    open fun getSubtitle(): String? = null
    open fun getDescription(): String? = null
    open fun bindSourceListener(listener: SourceListener?): Unit = throw NotImplementedError()
    open fun bindMarkerClickListener(listener: MarkerClickListener?): Unit = throw NotImplementedError()
    open fun animateCamera(cameraUpdate: CameraUpdateData): Unit = throw NotImplementedError()
    open fun setZoomLevel(level: Int): Unit = throw NotImplementedError()
    open fun setOptions(options: InternalMapStyleOptions): Unit = throw NotImplementedError()
    open fun copyFrom(other: Digestible): Unit = throw NotImplementedError()
    open fun setTypeface(typeface: Typeface, bold: Boolean): Unit = throw NotImplementedError()

    open fun getUiSettings(): Digestible = throw NotImplementedError()
    open fun getStyle(): Digestible = throw NotImplementedError()
    open fun computeVisibleRegion(): PositionProvider = throw NotImplementedError()
    open fun screenToLatLng(point: Point): WindyLatLng = throw NotImplementedError()
    open fun bindCameraListener(bounds: GeoBounds): Unit = throw NotImplementedError()
    open fun moveCamera(cameraUpdate: CameraUpdateData): Unit = throw NotImplementedError()
    open fun setEnabled(enabled: Boolean): Unit = throw NotImplementedError()
    open fun isVisible(value: ModifierLocal<*>): Boolean = throw NotImplementedError()
    open fun refresh(): Unit = throw NotImplementedError()
    open fun clearListeners(): Unit = throw NotImplementedError()
    open fun formatDate(date: Date): String = throw NotImplementedError()
    open fun resolveValue(value: ModifierLocal<*>): Any? = throw NotImplementedError()
}
