package app.windy.places

import places.PlacePrediction

/**
 * Represents autocomplete data result
 * @property addresses list of autocomplete result locations
 */
data class PlacesAutocompleteCacheEntry(
    val addresses: List<PlacePrediction>
)
