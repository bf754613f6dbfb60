/*
 * Turns each MapSpot into map marker options for MapMarkersManager, using id as identity,
 * isFavorite alone as content and the spot itself as the marker tag. The first marker, update and
 * restyle options all pick the icon through iconFor, which checks itemComparator's held primary
 * spot. Favorites sit at zIndex 11, above the others at 10.
 */
package app.forecast3

import app.icons.MarkerIcons
import app.map.MapSpot
import model.WindyMarkerOptions as MapMarkerOptions
import app.map.geo.WindyLatLng as MapLatLng
import app.marker.MarkerOptions
import app.marker.MarkerStyle
import markers.MapMarkersManager

internal class WeatherItemAdapter : MapMarkersManager<MapSpot>(-1f, null) {

    private val iconZIndex = 10f
    private val selectedIconZIndex = 11f
    private val equalityHelper = Any()
    val itemComparator = ItemSameChecker(equalityHelper)

    /**
     * Must be assigned before any options are built, because iconFor reads it and an unset
     * lateinit throws.
     */
    lateinit var icons: MarkerIcons

    override fun areItemsTheSame(oldItem: MapSpot, newItem: MapSpot) =
        equalityHelper.run { oldItem.id == newItem.id }

    /**
     * Position is not compared here, so only a flip of isFavorite marks the contents as different.
     */
    override fun areContentsTheSame(oldItem: MapSpot, newItem: MapSpot) =
        equalityHelper.run { oldItem.isFavorite == newItem.isFavorite }

    override fun getMarkerTag(item: MapSpot) = item

    /**
     * All three option builders apply the same favorite rule for icon and zIndex, so keep them in
     * step.
     */
    override fun createOptions(item: MapSpot) = MapMarkerOptions(
        position = MapLatLng(item.lat, item.lon),
        icon = iconFor(item),
        zIndex = if (item.isFavorite) selectedIconZIndex else iconZIndex,
        anchor = 1
    )

    override fun createUpdateOptions(oldItem: MapSpot, newItem: MapSpot) = MarkerOptions(
        latLng = MapLatLng(newItem.lat, newItem.lon),
        anchor = 1,
        icon = iconFor(newItem),
        zIndex = if (newItem.isFavorite) selectedIconZIndex else iconZIndex
    )

    override fun createReplaceOptions(oldItem: MapSpot, newItem: MapSpot) = MarkerStyle(
        icon = iconFor(newItem),
        anchor = 1,
        zIndex = if (newItem.isFavorite) selectedIconZIndex else iconZIndex
    )

    // The currently held spot gets the selected icon, other spots depend on being a favorite.
    private fun iconFor(item: MapSpot) = itemComparator.holder.primary?.let {
        // For example, with a held primary of id 7, spot 7 gets selected even if it is a favorite,
        // and favorite spot 8 gets favorite. With no primary, the elvis branch applies the
        // favorite rule alone.
        if (itemComparator.areItemsTheSame(item, it)) icons.selected
        else (if (item.isFavorite) icons.favorite else icons.normal)
    } ?: (if (item.isFavorite) icons.favorite else icons.normal)
}
