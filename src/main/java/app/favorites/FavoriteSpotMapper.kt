/*
 * Converts a stored Spot into a MapSpot that is always marked as a favorite. Converting back is
 * not supported and throws.
 */
package app.favorites

import converter.Converter
import app.map.MapSpot
import app.spot.Spot

class FavoriteSpotMapper : Converter<Spot, MapSpot> {
  override fun convert(input: Spot): MapSpot {
    return MapSpot(
      id = input.id,
      name = input.name,
      lat = input.lat,
      lon = input.lon,
      isFavorite = true
    )
  }

  override fun convertBack(input: MapSpot): Spot {
    throw IllegalStateException("Go Away!!!")
  }
}
