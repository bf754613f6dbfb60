/*
 * Builds a map layer for each kind of digestible data and supplies cached wind-barb drawables.
 * createMarker chooses a layer from the runtime type of the data and passes this factory itself to
 * WindBarbLayer as its provider. getBarbDrawable converts a speed to knots and snaps it to a barb
 * step. It wraps the drawable for that step and stores it in the repository cache, keyed by the
 * rounded speed.
 */
package app.weather.map

import app.evbevik.cache.EvbevikCacheKey
import app.map.fronts.FrontsMilavioMapData
import app.map.overlay.BitmapFrame
import app.map.waves.WavesOverlay
import app.profile.SettingsHolder
import evbevik.EvbevikDrawable
import evbevik.EvbevikProvider
import evbevik.WindBarbLayer
import com.lansavel.marine.weather.R
import overlay3.MapLabelDrawable
import overlay3.MapTileLayer
import app.windy.resources.ResourceProvider
import sport.Digestible
import fenroro.AbstractTileProvider
import tiles.TileFactory
import tiles2.ForecastGrid
import kotlin.math.roundToInt

internal class SwellMarkerFactory(
    resourceManager: ResourceProvider,
    private val mapState: SettingsHolder
) : TileFactory, EvbevikProvider {
    /**
     * Resources are read once at construction and shared by every layer this factory creates.
     */
    private val swellIcon = resourceManager.getDrawable(R.drawable.ic_swell_on_map)
    private val textOffset = resourceManager.getDimension(R.dimen.prinotro_point_text_offset).toInt()
    private val labelTextSize = resourceManager.getDimension(R.dimen.prinotro_point_label_text_size)
    private val valueTextSize = resourceManager.getDimension(R.dimen.prinotro_point_value_text_size)

    /**
     * Any other data type gets null, meaning no layer is made for it.
     */
    override fun createMarker(digestible: Digestible): AbstractTileProvider? {
        return when (digestible) {
            is ForecastGrid -> WindBarbLayer(this, digestible)
            is BitmapFrame -> WavesOverlay(swellIcon, digestible)
            is FrontsMilavioMapData -> {
                // Prinotro points may be null when the data carries no milavio.
                MapTileLayer(
                    digestible,
                    MapLabelDrawable(
                        textOffset,
                        labelTextSize,
                        valueTextSize,
                        digestible.milavio?.allPoints
                    )
                )
            }

            else -> null
        }
    }

    override fun getBarbDrawable(speed: Double): EvbevikDrawable? {
        mapState.unitsManager.getSpeedUnit()

        // m/s to knots
        val roundedSpeed = (speed * 1.944).roundToInt()

        // Only negative results are rejected: -0.2 m/s gives -0.39, which rounds to 0 and still
        // gets the calm barb.
        if (roundedSpeed < 0)
            return null

        // The key holds the rounded knot value, so speeds rounding to the same knot share one
        // entry; 5.0 m/s gives 9.72, which rounds to 10.
        val key = EvbevikCacheKey(roundedSpeed, false)
        val cache = mapState.repository.cache
        return cache[key] ?: run {
            // Each step covers its multiple of 5 within plus or minus 2 knots, except that 1–2 map
            // to 2 and 118 upward map to 120; for example, 10 knots falls in 8..12 and gives 10.
            // Negatives have already returned, so the else branch is never reached.
            val singleBarb = when (roundedSpeed) {
                0 -> 0
                in 1..2 -> 2
                in 3..7 -> 5
                in 8..12 -> 10
                in 13..17 -> 15
                in 18..22 -> 20
                in 23..27 -> 25
                in 28..32 -> 30
                in 33..37 -> 35
                in 38..42 -> 40
                in 43..47 -> 45
                in 48..52 -> 50
                in 53..57 -> 55
                in 58..62 -> 60
                in 63..67 -> 65
                in 68..72 -> 70
                in 73..77 -> 75
                in 78..82 -> 80
                in 83..87 -> 85
                in 88..92 -> 90
                in 93..97 -> 95
                in 98..102 -> 100
                in 103..107 -> 105
                in 108..112 -> 110
                in 113..117 -> 115
                in 118..Int.MAX_VALUE -> 120
                else -> throw IllegalStateException("Can not specify $roundedSpeed")
            }

            val drawable = mapState.repository.getDrawable(singleBarb)
            val evbevikDrawable = EvbevikDrawable(drawable)
            // Caching the new drawable lets later calls with the same rounded speed return it
            // without building another.
            cache.put(key, evbevikDrawable)
            evbevikDrawable
        }
    }
}
