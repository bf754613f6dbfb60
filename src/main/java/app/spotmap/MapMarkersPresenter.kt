/*
 * Turns three pin drawables into map marker descriptors and groups them into one icon set for the
 * normal, selected and favorite spot states.
 */
package app.spotmap

import app.windy.resources.ResourceProvider
import model.WindyBitmapDescriptorFactory
import com.lansavel.marine.weather.R
import app.icons.MarkerIcons as MarkerIconSet

class MapMarkersPresenter(
    private val resourceManager: ResourceProvider,
    private val bitmapDescriptorFactory: WindyBitmapDescriptorFactory
) {

    /**
     * Built once, on first access, so each bitmap is decoded and converted only once per
     * presenter; the resource provider must be usable at that moment.
     */
    val icons by lazy {
        MarkerIconSet(
            normal = resourceManager.decodeBitmap(R.drawable.ic_pin_marine_map_default)
                    .let(bitmapDescriptorFactory::fromBitmap),
            selected = resourceManager.decodeBitmap(R.drawable.ic_pin_marine_map_active)
                    .let(bitmapDescriptorFactory::fromBitmap),
            favorite = resourceManager.decodeBitmap(R.drawable.ic_pin_marine_map_favorite)
                .let(bitmapDescriptorFactory::fromBitmap),
        )
    }
}
