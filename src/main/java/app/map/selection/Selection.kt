/*
 * Kinds of marker selection; SelectionHandler's click callback returns the negation of consumed.
 */
package app.map.selection

import app.map.MapSpot

sealed class Selection(val consumed: Boolean) {

    data class Spot(val spot: MapSpot) : Selection(consumed = false)

    object WeatherStationSelection : Selection(consumed = false)

    object CurrentPinSelection: Selection(consumed = true)

}
