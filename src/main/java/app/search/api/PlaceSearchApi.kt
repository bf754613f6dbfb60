/*
 * Suspending place search: a query returns autocomplete results, and fetchResults turns an item
 * into an address or null.
 */
package app.search.api

import app.autocomplete.AutocompleteItem
import app.autocomplete.AutocompleteResult
import app.autocomplete.WindyAddress as PlaceAddress

interface PlaceSearchApi {
    suspend fun searchPlace(query: String): AutocompleteResult

    suspend fun fetchResults(placeId: AutocompleteItem): PlaceAddress?

    val isAvailable: Boolean?
}
