/*
 * Builds a SelectedLocation from a WindyAddress, using the Geocoder only to format latitude and
 * longitude as text. The reverse conversion always throws IllegalStateException.
 */
package mapping

import app.autocomplete.WindyAddress
import app.map.geo.WindyLatLng
import app.map.geocoder.Geocoder
import converter.Converter
import selection.SelectedLocation

class LocationMapper(
  private val geocoder: Geocoder
) : Converter<WindyAddress, SelectedLocation> {

  override fun convertBack(output: SelectedLocation): WindyAddress {
    error("Don't even think about it!")
  }

  override fun convert(input: WindyAddress): SelectedLocation {
    return toLocation(input)
  }

  // Without a name the coordinates become the title; otherwise they are shown as subtitle.
  fun toLocation(input: WindyAddress): SelectedLocation {
    // Only an empty name counts as coordinates only. A name of just spaces is not empty, so it is
    // kept as the title.
    val hasCoordinatesOnly = input.name.isEmpty()
    val lat = input.lat
    val lon = input.lon

    val name = if (hasCoordinatesOnly) {
      geocoder.coordinatesText(lat, lon)
    } else {
      input.name
    }
    val subtitle = if (hasCoordinatesOnly) {
      null
    } else {
      geocoder.coordinatesText(lat, lon)
    }

    // position always keeps the raw lat and lon, whichever text became the title.
    return SelectedLocation(title = name, subtitle, position = WindyLatLng(lat, lon))
  }
}
