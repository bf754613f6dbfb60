/*
 * Converts a Marina to a MapSpot, widening lat and lon to Double and always marking it not
 * favorite.
 */
package spots

import converter.Converter
import app.map.MapSpot
import app.windy.marina.Marina

class SpotConverter : Converter<Marina, MapSpot> {

    override fun convert(input: Marina): MapSpot {
        return MapSpot(
            id = input.id,
            name = input.name,
            lat = input.lat.toDouble(),
            lon = input.lon.toDouble(),
            isFavorite = false
        )
    }

    /**
     * The reverse direction is not supported; error() throws IllegalStateException.
     */
    override fun convertBack(input: MapSpot): Marina {
        error("Go Away!!!")
    }

}
